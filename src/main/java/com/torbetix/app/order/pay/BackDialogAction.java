/*
 * Zero-argument callback that PaymentActivity.u() passes to CashierManager.INSTANCE.a along with
 * the order info. Invoking it runs execute(), which leaves the payment screen through
 * PaymentActivity.v(), then returns Unit.
 */
package com.torbetix.app.order.pay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class BackDialogAction extends Lambda implements Function0 {
    public final PaymentActivity activity;

    static {
        vmppro.init(5596);
        vmppro.init(5595);
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        PaymentActivity._access$toOrderDetail(this.activity);
    }

    public BackDialogAction(PaymentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
