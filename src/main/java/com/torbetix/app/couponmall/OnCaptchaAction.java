/*
 * Retry callback for the purchase screen's loading view; it reloads the coupon detail with
 * requestData(true) and leaves the chosen count and pricing untouched.
 */
package com.torbetix.app.couponmall;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class OnCaptchaAction extends Lambda implements Function0 {

    static {
        vmppro.init(2476);
        vmppro.init(2475);
    }

    public final CouponMallBuyDetailActivity activity;

    public OnCaptchaAction(CouponMallBuyDetailActivity activity) {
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
