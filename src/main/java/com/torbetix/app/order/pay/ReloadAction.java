/*
 * Retry callback that initListener sets on the loading view. Invoking it calls requestData(true),
 * which loads the cashier data for the order again, the same work reSubmitData does.
 */
package com.torbetix.app.order.pay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class ReloadAction extends Lambda implements Function0 {
    public final PaymentActivity activity;

    static {
        vmppro.init(2273);
        vmppro.init(2272);
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        this.activity.requestData(true);
    }

    public ReloadAction(PaymentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
