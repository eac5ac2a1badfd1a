/*
 * Zero-argument callback that CountdownFinishHandler invokes when payment time runs out. execute()
 * leaves through PaymentActivity.v(), which opens the order detail unless the wait-pay extra is
 * set, then finishes.
 */
package com.torbetix.app.order.pay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class OrderDetailAction extends Lambda implements Function0 {
    public final PaymentActivity activity;

    static {
        vmppro.init(3551);
        vmppro.init(3550);
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        PaymentActivity._access$toOrderDetail(this.activity);
    }

    public OrderDetailAction(PaymentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
