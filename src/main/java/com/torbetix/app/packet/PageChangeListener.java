/*
 * Each time the cycling banner selects a page, this logs an exposure event. The event parameters
 * are built by the activity from the tag "banner" and the selected page position.
 */
package com.torbetix.app.packet;

import app.alarm.cycle.OnCyclePageChangedListener;

import shellsuperv.vmppro;

import app.analytics.Analytics;
public final class PageChangeListener implements OnCyclePageChangedListener {
   public final PacketDetailActivity activity;

   static {
      vmppro.init(2883);
   }

   public PageChangeListener(PacketDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPageSelected(int position) {
       Analytics.INSTANCE.onEvent("exposure_package_detail_banner", PacketDetailActivity._access$setCDPBanner(this.activity, "banner", position));
   }
}
