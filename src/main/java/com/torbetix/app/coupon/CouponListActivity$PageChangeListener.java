/*
 * Receives ViewPager page events for a CouponListActivity. The pager calls onPageScrolled while a
 * swipe moves, onPageScrollStateChanged when dragging or settling starts or ends, and
 * onPageSelected with the new page index. All three bodies are native.
 */
package com.torbetix.app.coupon;

import androidx.viewpager.widget.ViewPager;

import shellsuperv.vmppro;

public final class CouponListActivity$PageChangeListener implements ViewPager.OnPageChangeListener {
    public final CouponListActivity activity;

    static {
        vmppro.init(185);
        vmppro.init(184);
        vmppro.init(183);
    }

    public CouponListActivity$PageChangeListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onPageScrollStateChanged(int state);

    @Override
    public native void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    @Override
    public native void onPageSelected(int position);
}
