/*
 * A no-argument function bound to a CouponChooseReasonActivity that does nothing on invoke and
 * returns Unit. It keeps the activity reference but neither reads nor changes chooseType.
 */
package com.torbetix.app.order.coupon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class OnDialogDismissClick extends Lambda implements Function0 {
    public final CouponChooseReasonActivity activity;

    static {
        vmppro.init(736);
        vmppro.init(735);
    }

    public OnDialogDismissClick(CouponChooseReasonActivity couponChooseReasonActivity) {
        super(0);
        this.activity = couponChooseReasonActivity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // The dialog closed without a choice: the reason stays as it was.
    }
}
