/*
 * Function object bound to a CouponListActivity that finds the coupon list ViewPager through the
 * activity's cached view lookup and moves it to the page index given by the activity's m().
 */
package com.torbetix.app.coupon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
import androidx.viewpager.widget.ViewPager;
import com.torbetix.app.R;
public final class TabAction extends Lambda<Object> implements Function0<Object> {
    public final CouponListActivity activity;

    static {
        vmppro.init(3378);
        vmppro.init(3377);
    }

    public TabAction(CouponListActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    /**
     * Needs coupon_list_viewpager to exist in the activity's current layout as a ViewPager.
     */
    public final void invokeAction() {
        ((ViewPager) activity._$_findCachedViewById(R.id.coupon_list_viewpager)).setCurrentItem(activity.m());
    }
}
