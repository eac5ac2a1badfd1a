/*
 * Retry callback set on the loading view after a payOrder error with code 20001. Invoking it calls
 * reSubmitData, which runs requestData(true) to load the cashier data again, so setupView and w()
 * rebuild the screen.
 */
package com.torbetix.app.order.pay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class OrderPaymentRetryAction extends Lambda implements Function0 {
    public final OrderPaymentObserver observer;

    static {
        vmppro.init(6408);
        vmppro.init(6407);
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        this.observer.activity.reSubmitData();
    }

    public OrderPaymentRetryAction(OrderPaymentObserver orderPaymentObserver) {
        super(0);
        this.observer = orderPaymentObserver;
    }
}
