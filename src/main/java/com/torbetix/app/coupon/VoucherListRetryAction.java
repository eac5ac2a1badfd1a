/*
 * A no-argument callback bound to one VoucherListActivity and set as the loading view's retry
 * listener: invoke runs invoke_2 and returns Unit.
 */
package com.torbetix.app.coupon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class VoucherListRetryAction extends Lambda
        implements Function0 {
    public final VoucherListActivity activity;

    static {
        vmppro.init(2719);
        vmppro.init(2718);
    }

    public VoucherListRetryAction(VoucherListActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // A retry behaves like a pull-down refresh, reloading page 1 as transaction 0.
        activity.requestData(true);
    }
}
