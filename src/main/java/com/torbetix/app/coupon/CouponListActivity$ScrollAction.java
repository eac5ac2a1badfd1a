/*
 * Wraps a CouponListActivity as a no-argument Function0 with native invoke and invoke_2 bodies;
 * the stored activity reference lives as long as this action object does.
 */
package com.torbetix.app.coupon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
import androidx.viewpager.widget.ViewPager;
import com.torbetix.app.R;
public final class CouponListActivity$ScrollAction extends Lambda implements Function0 {
    public final CouponListActivity activity;

    static {
        vmppro.init(4038);
        vmppro.init(4037);
    }

    public CouponListActivity$ScrollAction(CouponListActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        ((ViewPager) activity._$_findCachedViewById(R.id.coupon_list_viewpager)).setCurrentItem(activity.m());
    }
}
