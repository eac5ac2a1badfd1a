package com.torbetix.app.order.pay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Callback run once payment is settled, for the activity it was built with.
 */
public final class PaySettledAction extends Lambda implements Function0 {
    public final PaymentActivity activity;

    static {
        vmppro.init(1769);
        vmppro.init(1768);
    }

    @Override
    public native Object invoke();

    public final native void execute();

    public PaySettledAction(PaymentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
