/*
 * Zero-argument callback that initListener sets as the title bar's back listener. Invoking it runs
 * PaymentActivity.u(), the same path onBackPressed takes, so the on-screen back arrow and the
 * system back key behave alike.
 */
package com.torbetix.app.order.pay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class BackPressAction extends Lambda implements Function0 {
    public final PaymentActivity activity;

    static {
        vmppro.init(487);
        vmppro.init(486);
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        PaymentActivity._access$showBackDialog(this.activity);
    }

    public BackPressAction(PaymentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
