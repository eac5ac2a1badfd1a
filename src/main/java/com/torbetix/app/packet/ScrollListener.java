/*
 * Scroll callback bound to one PacketDetailActivity; View.OnScrollChangeListener requires API
 * level 23 or later.
 */
package com.torbetix.app.packet;

import android.view.View;

import shellsuperv.vmppro;

public final class ScrollListener implements View.OnScrollChangeListener {
    public final PacketDetailActivity activity;

    static {
        vmppro.init(2381);
    }

    public ScrollListener(PacketDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Receives both the new and the old offsets, so the change is scrollY minus oldScrollY; for
     * example, 340 minus 300 gives 40 pixels scrolled down.
     */
    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        PacketDetailActivity._access$scrollRefreshNavigationTag(this.activity);
    }
}
