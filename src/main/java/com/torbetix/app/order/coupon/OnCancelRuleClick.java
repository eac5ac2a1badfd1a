package com.torbetix.app.order.coupon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Click callback bound to one activity; it holds that activity and so must not outlive it.
 */
public final class OnCancelRuleClick extends Lambda implements Function0 {
    public final CouponChooseReasonActivity activity;

    static {
        vmppro.init(5446);
        vmppro.init(5445);
    }

    public OnCancelRuleClick(CouponChooseReasonActivity couponChooseReasonActivity) {
        super(0);
        this.activity = couponChooseReasonActivity;
    }

    @Override
    public native Object invoke();

    /**
     * Holds the click logic; invoke() calls it and returns Unit as Function0 requires.
     */
    public final native void invoke_2();
}
