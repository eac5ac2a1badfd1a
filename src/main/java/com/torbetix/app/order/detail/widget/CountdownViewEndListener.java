/*
 * Posts an OrderCancelledEvent on the default EventBus when the attached countdown finishes, but
 * only while that view is visible, so a hidden countdown ends without posting.
 */
package com.torbetix.app.order.detail.widget;

import android.view.View;
import app.order.event.OrderCancelledEvent;
import com.torbetix.app.widget.coundownview.CountdownView;

import org.greenrobot.eventbus.EventBus;

public final class CountdownViewEndListener implements CountdownView.CountdownListener {
    public final CountdownView countdownView;

    public CountdownViewEndListener(CountdownView countdownView) {
        this.countdownView = countdownView;
    }

    @Override
    public final void onCountdownEnd(CountdownView countdownView) {
        boolean visible;
        // Checks the view given at construction, not the callback argument; OrderStatusView passes
        // the same view to both.
        CountdownView countdownView2 = this.countdownView;
        if (countdownView2.getVisibility() == View.VISIBLE) {
            visible = true;
        } else {
            visible = false;
        }
        if (visible) {
            EventBus.getDefault().post(new OrderCancelledEvent());
        }
    }
}
