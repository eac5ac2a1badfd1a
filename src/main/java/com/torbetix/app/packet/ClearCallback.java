/*
 * Kotlin no-argument lambda that calls the activity's s() and then finish(), in that order;
 * invoke() runs invoke_2() and returns Unit for Kotlin callers.
 */
package com.torbetix.app.packet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class ClearCallback extends Lambda implements Function0 {
   public final PacketDetailActivity activity;

   static {
      vmppro.init(485);
      vmppro.init(484);
   }

   public ClearCallback(PacketDetailActivity activity) {
      super(0);
      this.activity = activity;
   }

   public final void invoke_2() {
       this.activity.s();
       this.activity.finish();
   }

   @Override
   public Object invoke() {
       invoke_2();
       return Unit.INSTANCE;
   }
}
