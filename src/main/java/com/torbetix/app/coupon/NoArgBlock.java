package com.torbetix.app.coupon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Shared no-argument callback; INSTANCE is created only after both init calls, because invoke is
 * native.
 */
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
   public native Object invoke();

   public final native void invoke_2();
}
