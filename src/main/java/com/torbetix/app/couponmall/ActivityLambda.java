/*
 * A no-argument callback, used by CouponMallActivity as the loading view's retry action, that
 * reloads the activity's data with refresh set and returns Unit.
 */
package com.torbetix.app.couponmall;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class ActivityLambda extends Lambda implements Function0 {
    public final CouponMallActivity activity;

    static {
        vmppro.init(4683);
        vmppro.init(4682);
    }

    public ActivityLambda(CouponMallActivity activity) {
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
