package com.torbetix.app.couponmall;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * No-argument callback bound to one activity. It is the refresh action shared by ResultHandler and
 * ErrorHandler.
 */
public final class OnRefreshAction extends Lambda implements Function0 {
    public final CouponMallBuyDetailActivity activity;

    static {
        vmppro.init(3520);
        vmppro.init(3519);
    }

    public OnRefreshAction(CouponMallBuyDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public native Object invoke();

    /**
     * Typed body called from invoke; it keeps a strong reference to the activity while held.
     */
    public final native void invoke_2();

}
