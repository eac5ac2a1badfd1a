/*
 * Tab-message callback tied to one PacketDetailActivity; it implements the same TabSelectListener
 * interface as TabMessageListenerB.
 */
package com.torbetix.app.packet;

import com.torbetix.app.packet.widget.PacketTabMsgView;

import shellsuperv.vmppro;

public final class TabMessageListenerA implements PacketTabMsgView.TabSelectListener {
    public final PacketDetailActivity activity;

    static {
        vmppro.init(5335);
    }

    public TabMessageListenerA(PacketDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The value arrives as a boxed Integer, so it may be null and must not be unboxed without a
     * check.
     */
    @Override
    public void onTabSelected(Integer index) {
        PacketDetailActivity._access$changeTab(this.activity, index == null ? 0 : index.intValue());
    }
}
