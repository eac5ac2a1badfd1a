package com.torbetix.app.operation;

import androidx.core.widget.NestedScrollView;

import shellsuperv.vmppro;

/**
 * Receives the current and previous scroll offsets of a NestedScrollView on behalf of one
 * activity, so the change is new minus old.
 */
public final class ScrollChangeListener implements NestedScrollView.b {
    public final OperationTimeActivity activity;

    static {
        vmppro.init(6888);
    }

    /**
     * Holds the activity for as long as the listener stays attached.
     */
    public ScrollChangeListener(OperationTimeActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.core.widget.NestedScrollView.b
    public final native void a(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
