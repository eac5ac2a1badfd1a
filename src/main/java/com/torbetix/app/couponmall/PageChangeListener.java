package com.torbetix.app.couponmall;

import androidx.viewpager.widget.ViewPager;

import shellsuperv.vmppro;

/**
 * Forwards ViewPager page events to the owning activity.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final CouponMallActivity activity;

    static {
        // These calls must run before any callback fires, since all three callbacks are native.
        vmppro.init(4135);
        vmppro.init(4134);
        vmppro.init(4133);
    }

    public PageChangeListener(CouponMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onPageScrollStateChanged(int state);

    @Override
    public native void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    @Override
    public native void onPageSelected(int position);
}
