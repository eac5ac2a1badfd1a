package com.torbetix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import app.alarm.DurationScroller;

/**
 * ViewPager whose page change animation lasts a set time (used by the banners).
 */
public class ViewPagerEx extends ViewPager {
    private DurationScroller scroller;

    public ViewPagerEx(Context context) {
        super(context);
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Page changes take this many milliseconds from now on. */
    public void setDuration(int duration) {
        if (scroller == null) {
            scroller = new DurationScroller(getContext(), new DecelerateInterpolator());
            try {
                Field field = ViewPager.class.getDeclaredField("mScroller");
                field.setAccessible(true);
                field.set(this, scroller);
            } catch (ReflectiveOperationException e) {
                // Without access to the pager's scroller the default animation time stays.
            }
        }
        scroller.setDuration(duration);
    }
}
