/*
 * ViewPagerEx whose swipe paging is off while noScroll is true, which is the default; pages can
 * still be changed through setCurrentItem.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.torbetix.app.utils.Timber;

public class NoScrollViewPager extends ViewPagerEx {
    public boolean noScroll = true;


    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // With noScroll set, the && skips super, so the gesture is neither intercepted nor
            // tracked by the pager.
            return !noScroll && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from the base touch handling is passed to
            // Timber.INSTANCE.b and the event is treated as not handled.
            Timber.INSTANCE.b(e.getMessage());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return !noScroll && super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Timber.INSTANCE.b(e.getMessage());
        }
        return false;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    /**
     * Takes effect from the next touch event; nothing here resets a gesture already in progress.
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
