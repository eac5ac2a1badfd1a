/*
 * Kotlin no-argument lambda that sends the activity back to tab index 0 through _access$changeTab.
 * invoke() runs invoke_2() and returns Unit.
 */
package com.torbetix.app.packet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class ResetCallback extends Lambda implements Function0 {
   public final PacketDetailActivity activity;

   static {
      vmppro.init(4741);
      vmppro.init(4740);
   }

   public ResetCallback(PacketDetailActivity activity) {
      super(0);
      this.activity = activity;
   }

   public final void invoke_2() {
       // Index 0 is the same value the tab select listeners fall back to when the index is null.
       PacketDetailActivity._access$changeTab(this.activity, 0);
   }

   @Override
   public Object invoke() {
       invoke_2();
       return Unit.INSTANCE;
   }
}
