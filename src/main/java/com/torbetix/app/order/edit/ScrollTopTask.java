/*
 * Runnable that scrolls the given nested scroll view back to its top-left position when run.
 */
package com.torbetix.app.order.edit;

import androidx.core.widget.NestedScrollView;

public final class ScrollTopTask implements Runnable {

    public final NestedScrollView scrollView;

    @Override
    public final void run() {
        scrollView.scrollTo(0, 0);
    }

    public ScrollTopTask(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
