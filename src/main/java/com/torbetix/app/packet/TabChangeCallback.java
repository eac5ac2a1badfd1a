package com.torbetix.app.packet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * One-argument callback that receives a tab index for its activity.
 */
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

   public final native void a(int tabIndex);

   /**
    * Function1 entry point; value carries the tab index passed to a.
    */
   @Override
   public native Object invoke(Object value);
}
