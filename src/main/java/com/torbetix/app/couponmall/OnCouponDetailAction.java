package com.torbetix.app.couponmall;

import com.torbetix.app.couponmall.model.CouponMallDetailResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Captures the coupon data as it was when the action was built. Later changes to the activity's
 * mNetData reference do not affect this copy of the reference.
 */
public final class OnCouponDetailAction extends Lambda implements Function0 {
    public final CouponMallDetailResponse.CouponData data;
    public final CouponMallBuyDetailActivity activity;

    static {
        vmppro.init(6112);
        vmppro.init(6111);
    }

    public OnCouponDetailAction(CouponMallDetailResponse.CouponData data, CouponMallBuyDetailActivity activity) {
        super(0);
        this.data = data;
        this.activity = activity;
    }

    @Override
    public native Object invoke();

    /**
     * Typed body called from invoke, using the captured data and activity.
     */
    public final native void invoke_2();

}
