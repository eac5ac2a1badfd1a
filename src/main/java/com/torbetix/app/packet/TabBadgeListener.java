/*
 * Forwards tab selections from a PacketTabMsgView to the activity's _access$changeTab.
 */
package com.torbetix.app.packet;

import com.torbetix.app.packet.widget.PacketTabMsgView;

import shellsuperv.vmppro;

public final class TabBadgeListener implements PacketTabMsgView.TabSelectListener {
   public final PacketDetailActivity activity;

   static {
      vmppro.init(5433);
   }

   public TabBadgeListener(PacketDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onTabSelected(Integer index) {
       // A null index becomes tab 0, so unboxing cannot throw.
       PacketDetailActivity._access$changeTab(this.activity, index == null ? 0 : index.intValue());
   }
}
