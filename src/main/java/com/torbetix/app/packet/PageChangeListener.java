package com.torbetix.app.packet;

import app.lib.core.alarm.pager.OnCyclePageChangedListener;

import shellsuperv.vmppro;

/**
 * Receives page selections from the cycling pager for its activity.
 */
public final class PageChangeListener implements OnCyclePageChangedListener {
   public final PacketDetailActivity activity;

   static {
      vmppro.init(2883);
   }

   public PageChangeListener(PacketDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final native void onPageSelected(int position);
}
