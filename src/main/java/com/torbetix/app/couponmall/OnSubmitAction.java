/*
 * Zero-argument callback that calls the purchase screen's order step directly; that step still
 * returns without ordering unless body and the loaded detail are both present.
 */
package com.torbetix.app.couponmall;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class OnSubmitAction extends Lambda implements Function0 {
    public final CouponMallBuyDetailActivity activity;

    static {
        vmppro.init(5486);
        vmppro.init(5485);
    }

    public OnSubmitAction(CouponMallBuyDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        CouponMallBuyDetailActivity._access$getCouponSave(activity);
    }

}
