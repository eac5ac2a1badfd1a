package com.torbetix.app.couponmall;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Callback taking three values on failure, holding the refresh action it may use to reload the
 * screen.
 */
public final class ErrorHandler extends Lambda implements Function3 {
    public final OnRefreshAction onRefreshAction;

    static {
        vmppro.init(3484);
        vmppro.init(3483);
    }

    public ErrorHandler(OnRefreshAction onRefreshAction) {
        super(3);
        this.onRefreshAction = onRefreshAction;
    }

    /**
     * Typed form of invoke. The three Object arguments of invoke map to these parameters in this
     * order.
     */
    public final native void a(int errId, int intId, String id);

    @Override
    public native Object invoke(Object first, Object second, Object third);

}
