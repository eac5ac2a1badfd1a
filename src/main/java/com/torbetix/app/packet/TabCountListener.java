/*
 * Forwards tab selections from a PacketTabMsgView to the activity's _access$changeTab.
 */
package com.torbetix.app.packet;

import com.torbetix.app.packet.widget.PacketTabMsgView;

import shellsuperv.vmppro;

public final class TabCountListener implements PacketTabMsgView.TabSelectListener {
   public final PacketDetailActivity activity;

   static {
      vmppro.init(1305);
   }

   public TabCountListener(PacketDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onTabSelected(Integer index) {
       // A null index becomes 0, so unboxing never throws.
       PacketDetailActivity._access$changeTab(this.activity, index == null ? 0 : index.intValue());
   }
}
