package com.torbetix.app.couponmall;

import i.e0.c.Function0;
import i.e0.d.Lambda;

import shellsuperv.vmppro;

/**
 * Zero-argument callback bound to a single activity.
 */
public final class ActivityLambda extends Lambda implements Function0 {
    public final CouponMallActivity activity;

    static {
        // Registers the native bodies before first use.
        vmppro.init(4683);
        vmppro.init(4682);
    }

    public ActivityLambda(CouponMallActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public native Object invoke();

    public final native void invoke_2();
}
