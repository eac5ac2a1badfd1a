package com.torbetix.app.couponmall;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Receives the two strings of an SMS send result, matching the activity's smsRandStr and
 * smsTicketCode fields.
 */
public final class OnSmsSentResult extends Lambda implements Function2 {
    public final CouponMallBuyDetailActivity activity;

    static {
        vmppro.init(2474);
        vmppro.init(2473);
    }

    public OnSmsSentResult(CouponMallBuyDetailActivity activity) {
        super(2);
        this.activity = activity;
    }

    /**
     * Argument order matters: the first value is smsRandStr and the second is smsTicketCode.
     */
    public final native void a(String smsRandStr, String smsTicketCode);

    @Override
    public native Object invoke(Object first, Object second);

}
