/*
 * Delegates to a fresh OnCancelRuleClick for the same activity. The tips therefore open the
 * cancel-rule dialog only when the data extra is present, and otherwise do nothing.
 */
package com.torbetix.app.order.coupon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class OnTipsClick extends Lambda implements Function0 {
    public final CouponChooseReasonActivity activity;

    static {
        vmppro.init(5631);
        vmppro.init(5630);
    }

    public OnTipsClick(CouponChooseReasonActivity couponChooseReasonActivity) {
        super(0);
        this.activity = couponChooseReasonActivity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // The tips show the same cancel rules.
        new OnCancelRuleClick(activity).invoke();
    }
}
