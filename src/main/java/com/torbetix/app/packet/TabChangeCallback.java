/*
 * Kotlin one-argument lambda that forwards a tab index to the activity's _access$changeTab and
 * returns Unit.
 */
package com.torbetix.app.packet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class TabChangeCallback extends Lambda implements Function1 {
   public final PacketDetailActivity activity;

   static {
      vmppro.init(6265);
      vmppro.init(6264);
   }

   public TabChangeCallback(PacketDetailActivity activity) {
      super(1);
      this.activity = activity;
   }

   public final void a(int tabIndex) {
       PacketDetailActivity._access$changeTab(this.activity, tabIndex);
   }

   @Override
   public Object invoke(Object value) {
       // There is no null check here, unlike in the tab select listeners. A null value throws
       // NullPointerException when unboxed, and a non-Integer value throws ClassCastException.
       a(((Integer) value).intValue());
       return Unit.INSTANCE;
   }
}
