/*
 * Continuation that OnBuyAction hands to the login guard. Its call starts the activity's captcha
 * check (code 18), whose answer decides whether the captcha appears before the order is placed.
 */
package com.torbetix.app.couponmall;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class OnLoginAction extends Lambda implements Function0 {
    public final CouponMallBuyDetailActivity activity;

    static {
        vmppro.init(508);
        vmppro.init(507);
    }

    public OnLoginAction(CouponMallBuyDetailActivity activity) {
        super(0);
        this.activity = activity;

    }


    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // Logged in: ask whether a captcha is needed, then order.
        CouponMallBuyDetailActivity._access$checkingSmsIsOpen(activity);
    }

}
