package com.torbetix.app.order.coupon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Submit callback tied to a single activity instance, kept for as long as the view that owns the
 * click.
 */
public final class OnReasonSubmitClick extends Lambda implements Function0 {
    public final CouponChooseReasonActivity activity;

    static {
        vmppro.init(2887);
        vmppro.init(2886);
    }

    public OnReasonSubmitClick(CouponChooseReasonActivity couponChooseReasonActivity) {
        super(0);
        this.activity = couponChooseReasonActivity;
    }

    @Override
    public native Object invoke();

    /**
     * Holds the submit logic; invoke() is the Function0 entry that adapts it and returns Unit.
     */
    public final native void invoke_2();
}
