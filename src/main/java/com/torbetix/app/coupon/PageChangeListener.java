package com.torbetix.app.coupon;

import androidx.viewpager.widget.ViewPager;

import shellsuperv.vmppro;

/**
 * Holds the activity while attached to a ViewPager; ViewPager calls these methods on the UI
 * thread.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final CouponListActivity activity;

    static {
        vmppro.init(3616);
        vmppro.init(3615);
        vmppro.init(3614);
    }

    public PageChangeListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onPageScrollStateChanged(int state);

    @Override
    public native void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    @Override
    public native void onPageSelected(int position);
}
