package com.torbetix.app.order.detail;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * 处理请求失败
 */
public final class NetErrorHandler extends Lambda implements Function3 {
    static {
        // Must run before invoke or onError is called.
        vmppro.init(5490);
        vmppro.init(5489);
    }

    /**
     * Takes three untyped arguments, matching the arity 3 passed to the superclass.
     */
    @Override
    public native Object invoke(Object first, Object second, Object third);

    public final HotelOrderDetailActivity activity;

    public NetErrorHandler(HotelOrderDetailActivity activity) {
        // The arity 3 must match the three parameters of onError.
        super(3);
        this.activity = activity;
    }

    public final native void onError(int status, int errorCode, String errorMessage);
}
