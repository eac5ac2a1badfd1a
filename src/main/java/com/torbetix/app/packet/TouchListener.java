/*
 * Touch callback bound to one PacketDetailActivity.
 */
package com.torbetix.app.packet;

import android.view.MotionEvent;
import android.view.View;

import shellsuperv.vmppro;

public final class TouchListener implements View.OnTouchListener {
    public final PacketDetailActivity activity;

    static {
        vmppro.init(1687);
    }

    public TouchListener(PacketDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true consumes the event, so the view's own onTouchEvent does not run; returning
     * false lets the view handle it.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // A finger on the page: from now on the scrolling, not a tab tap, picks the tab.
        PacketDetailActivity._access$setClick$p(this.activity, false);
        return false;
    }
}
