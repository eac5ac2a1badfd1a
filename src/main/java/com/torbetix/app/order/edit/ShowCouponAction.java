package com.torbetix.app.order.edit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * A no-argument action bound to one activity. invoke() is the generic Function0 entry point, and
 * invoke_2 has no return value.
 */
public final class ShowCouponAction extends Lambda implements Function0 {

    /**
     * The lambda holds the activity strongly, so it must not outlive the screen.
     */
    public final OrderEditActivity activity;

    static {
        vmppro.init(3221);
        vmppro.init(3220);
    }

    @Override
    public native Object invoke();

    public final native void invoke_2();

    public ShowCouponAction(OrderEditActivity activity) {
        super(0);
        this.activity = activity;
    }
}
