package com.torbetix.app.order.coupon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Confirm callback holding its activity, so the confirmation acts on that screen's own state.
 */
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
    public native Object invoke();

    /**
     * Holds the confirm logic; invoke() forwards to it and returns Unit for the Kotlin caller.
     */
    public final native void invoke_2();
}
