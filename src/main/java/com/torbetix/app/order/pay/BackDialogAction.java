package com.torbetix.app.order.pay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Action for the back-confirmation dialog. It holds the activity passed at construction.
 */
public final class BackDialogAction extends Lambda implements Function0 {
    public final PaymentActivity activity;

    static {
        vmppro.init(5596);
        vmppro.init(5595);
    }

    @Override
    public native Object invoke();

    public final native void execute();

    public BackDialogAction(PaymentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
