/*
 * Redraws CouponChooseReasonActivity after its chooseType changes, calling m through the static
 * _access$changeState. choose sets the index first and then invokes this, so the marks and button
 * reflect the new value.
 */
package com.torbetix.app.order.coupon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class OnReasonSelectedClick extends Lambda implements Function0 {
    public final CouponChooseReasonActivity activity;

    static {
        vmppro.init(2248);
        vmppro.init(2247);
    }

    public OnReasonSelectedClick(CouponChooseReasonActivity couponChooseReasonActivity) {
        super(0);
        this.activity = couponChooseReasonActivity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // A reason row was tapped: the rows and the submit button show the new choice.
        CouponChooseReasonActivity._access$changeState(activity);
    }
}
