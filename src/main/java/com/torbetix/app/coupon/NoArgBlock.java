/*
 * Provides a shared Function0 that does nothing. INSTANCE is created in the static block after its
 * two vmppro.init calls, and invoke returns Unit.INSTANCE, so it can fill any optional no-argument
 * callback slot.
 */
package com.torbetix.app.coupon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class NoArgBlock extends Lambda implements Function0 {
   public static final NoArgBlock INSTANCE;

   static {
      vmppro.init(3567);
      vmppro.init(3566);
      INSTANCE = new NoArgBlock();
   }

   public NoArgBlock() {
      super(0);
   }

   @Override
   public Object invoke() {
       invoke_2();
       return Unit.INSTANCE;
   }

   public final void invoke_2() {
       // Default callback: nothing to do.
   }
}
