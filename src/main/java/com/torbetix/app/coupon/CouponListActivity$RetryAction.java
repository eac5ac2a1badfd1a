/*
 * Wraps a CouponListActivity as a no-argument Kotlin function whose invoke and invoke_2 bodies are
 * native; the final field keeps that activity reachable for as long as this action is held.
 */
package com.torbetix.app.coupon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class CouponListActivity$RetryAction extends Lambda implements Function0 {
    public final CouponListActivity activity;

    static {
        vmppro.init(1558);
        vmppro.init(1557);
    }

    public CouponListActivity$RetryAction(CouponListActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        activity.requestData(true);
    }
}
