/*
 * Submit handler of the reason screen. When a reason is chosen, it reads the reason text, logs the
 * analytics event with it, then starts CouponChooseProductActivity with the order id and that same
 * text. With chooseType -1 it does nothing, matching the grey button drawn by m.
 */
package com.torbetix.app.order.coupon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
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
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // With a reason chosen, the products of the order are chosen next.
        if (CouponChooseReasonActivity._access$getChooseType$p(activity) != -1) {
            // The text is read once, so the event and the next screen get the same value; for
            // example, chooseType 0 sends the plan-change string to both.
            String reason = CouponChooseReasonActivity._access$getReasonStr(activity);
            CouponChooseReasonActivity._access$upCDP(activity, reason);
            CouponChooseProductActivity.Companion.start(activity, CouponChooseReasonActivity._access$getMOrderId$p(activity), reason);
        }
    }
}
