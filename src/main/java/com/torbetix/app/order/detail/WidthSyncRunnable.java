/*
 * Posted by initView to the usage label's queue, so it runs after layout. It copies the usage
 * label's measured width to the travel time title and to the open time label. Each target is
 * looked up and may be absent, and usage is looked up again for each. initView posts only when
 * usage exists.
 */
package com.torbetix.app.order.detail;

import android.widget.TextView;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

public final class WidthSyncRunnable implements Runnable {
    public final OrderDetailActivity activity;

    // Gives the title labels the measured width of the "usage" label.
    @Override
    public final void run() {
        TextView travelTimeTitle = (AppTextView) activity._$_findCachedViewById(R.id.travel_time_title);
        if (travelTimeTitle != null) {
            TextView usage = (AppTextView) activity._$_findCachedViewById(R.id.usage);
            // getMeasuredWidth gives the width from the last measure pass, which is why the copy
            // has to wait until after layout.
            travelTimeTitle.setWidth(usage.getMeasuredWidth());
        }
        TextView openTime = (AppTextView) activity._$_findCachedViewById(R.id.openTime);
        if (openTime != null) {
            TextView usage = (AppTextView) activity._$_findCachedViewById(R.id.usage);
            openTime.setWidth(usage.getMeasuredWidth());
        }
    }

    public WidthSyncRunnable(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }
}
