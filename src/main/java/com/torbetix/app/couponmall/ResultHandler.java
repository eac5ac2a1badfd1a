package com.torbetix.app.couponmall;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Callback taking three values (code, state, bankInstitutionId), holding the refresh action it may
 * use to reload the screen.
 */
public final class ResultHandler extends Lambda implements Function3 {
    public final OnRefreshAction onRefreshAction;

    static {
        vmppro.init(4797);
        vmppro.init(4796);
    }

    public ResultHandler(OnRefreshAction onRefreshAction) {
        super(3);
        this.onRefreshAction = onRefreshAction;
    }

    /**
     * Typed form of invoke. The three Object arguments of invoke map to these parameters in this
     * order.
     */
    public final native void a(int code, int state, String bankInstitutionId);

    @Override
    public native Object invoke(Object first, Object second, Object third);

}
