/*
 * Confirms by delegating to a fresh OnReasonSubmitClick, so it follows exactly the submit path,
 * including the check that a reason was chosen. With chooseType -1 nothing happens.
 */
package com.torbetix.app.order.coupon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class OnConfirmClick extends Lambda implements Function0 {
    public final CouponChooseReasonActivity activity;

    static {
        vmppro.init(4377);
        vmppro.init(4376);
    }

    public OnConfirmClick(CouponChooseReasonActivity couponChooseReasonActivity) {
        super(0);
        this.activity = couponChooseReasonActivity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // Confirming the dialog submits the chosen reason.
        new OnReasonSubmitClick(activity).invoke();
    }
}
