/*
 * GridLayoutManager whose scrolling can be switched off. While scrollEnabled is false, both scroll
 * queries return false; while it is true, they defer to the grid's own orientation-based answer.
 */
package com.torbetix.app.photoservice.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * 可关闭滚动的 GridLayoutManager
 */
public final class PhotoGridLayoutManager extends GridLayoutManager {
    /**
     * Starts true, so the grid scrolls normally until setScrollEnabled(false) is called.
     */
    public boolean scrollEnabled = true;

    public final void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        return this.scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return this.scrollEnabled && super.canScrollVertically();
    }

    public PhotoGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
