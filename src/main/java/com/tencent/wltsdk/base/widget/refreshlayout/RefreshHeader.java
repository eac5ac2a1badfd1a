package com.tencent.wltsdk.base.widget.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Header that a RefreshLayout pulls down above its content: it can be pulled to its maximum
 * height, rests at its loading height while refreshing, and animates back when done.
 */
public abstract class RefreshHeader extends FrameLayout {

    public RefreshHeader(Context context) {
        super(context);
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How far the header can be pulled, in pixels. */
    public abstract int getMaxHeight();

    /** Height the header keeps while refreshing, in pixels. */
    public abstract int getLoadingHeight();

    /** Back to the idle look, before the next pull. */
    public abstract void reset();

    /** Refresh finished: starts the closing animation. */
    public abstract void startReset();

    /** Refresh started. */
    public abstract void loading();

    /** Clears the child-view cache of subclasses that keep one. */
    public void _$_clearFindViewByIdCache() {
    }

    /** Child lookup that subclasses may cache. */
    public View _$_findCachedViewById(int id) {
        return findViewById(id);
    }
}
