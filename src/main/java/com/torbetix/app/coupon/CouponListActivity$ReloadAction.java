/*
 * Wraps a CouponListActivity as a Function0 of arity zero whose invoke and invoke_2 are native;
 * the activity stays reachable through the final field while the action lives.
 */
package com.torbetix.app.coupon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class CouponListActivity$ReloadAction extends Lambda implements Function0 {
    public final CouponListActivity activity;

    static {
        vmppro.init(352);
        vmppro.init(351);
    }

    public CouponListActivity$ReloadAction(CouponListActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        activity.reSubmitData();
    }
}
