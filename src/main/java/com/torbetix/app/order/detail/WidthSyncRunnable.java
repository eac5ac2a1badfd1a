package com.torbetix.app.order.detail;

import android.widget.TextView;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

/**
 * Must run after layout: getMeasuredWidth returns 0 before the usage label has been measured,
 * which would collapse both titles.
 */
public final class WidthSyncRunnable implements Runnable {
    public final OrderDetailActivity activity;

    // Gives the title labels the measured width of the "usage" label.
    @Override
    public final void run() {
        TextView view = (AppTextView) activity._$_findCachedViewById(R.id.travel_time_title);
        // Each title is sized only if it is present in the current layout; the two checks are
        // independent.
        if (view != null) {
            TextView view1 = (AppTextView) activity._$_findCachedViewById(R.id.usage);
            view.setWidth(view1.getMeasuredWidth());
        }
        TextView view1 = (AppTextView) activity._$_findCachedViewById(R.id.openTime);
        if (view1 != null) {
            TextView view2 = (AppTextView) activity._$_findCachedViewById(R.id.usage);
            view1.setWidth(view2.getMeasuredWidth());
        }
    }

    public WidthSyncRunnable(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }
}
