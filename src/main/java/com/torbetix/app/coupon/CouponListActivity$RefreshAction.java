/*
 * Wraps a CouponListActivity as a zero-arity Function0 with native invoke and invoke_2 bodies;
 * holding this action also holds a strong reference to the activity in its field.
 */
package com.torbetix.app.coupon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;
public final class CouponListActivity$RefreshAction extends Lambda implements Function0 {
    public final CouponListActivity activity;

    static {
        vmppro.init(608);
        vmppro.init(607);
    }

    public CouponListActivity$RefreshAction(CouponListActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        EventBus.getDefault().post(new RefreshDataEvent());
    }
}
