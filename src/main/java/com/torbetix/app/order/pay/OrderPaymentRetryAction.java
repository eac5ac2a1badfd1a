package com.torbetix.app.order.pay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Retry callback bound to an OrderPaymentObserver rather than directly to the activity.
 */
public final class OrderPaymentRetryAction extends Lambda implements Function0 {
    public final OrderPaymentObserver observer;

    static {
        vmppro.init(6408);
        vmppro.init(6407);
    }

    @Override
    public native Object invoke();

    public final native void execute();

    public OrderPaymentRetryAction(OrderPaymentObserver orderPaymentObserver) {
        super(0);
        this.observer = orderPaymentObserver;
    }
}
