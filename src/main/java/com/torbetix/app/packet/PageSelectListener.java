/*
 * Pager callback bound to one PacketDetailActivity; onPageSelected receives the position of the
 * newly selected page.
 */
package com.torbetix.app.packet;

import app.alarm.cycle.OnCyclePageChangedListener;

import shellsuperv.vmppro;

public final class PageSelectListener implements OnCyclePageChangedListener {
    public final PacketDetailActivity activity;

    static {
        vmppro.init(197);
    }

    /**
     * Holds a strong reference to the activity for as long as the pager keeps this listener.
     */
    public PageSelectListener(PacketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        PacketDetailActivity._access$changeTab(this.activity, position);
    }
}
