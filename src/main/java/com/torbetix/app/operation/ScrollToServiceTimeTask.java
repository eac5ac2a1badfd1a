/*
 * Scrolls the page down by the height of the service-time block, so the event list comes into
 * view. The activity posts it to the scroll view so it runs after the current layout pass.
 */
package com.torbetix.app.operation;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.torbetix.app.R;

public final class ScrollToServiceTimeTask implements Runnable {
    public final OperationTimeActivity activity;

    @Override
    public final void run() {
        ((NestedScrollView) activity._$_findCachedViewById(R.id.nestedScrollView)).scrollTo(0, ((ConstraintLayout) activity._$_findCachedViewById(R.id.service_time)).getHeight());
    }

    public ScrollToServiceTimeTask(OperationTimeActivity activity) {
        this.activity = activity;
    }
}
