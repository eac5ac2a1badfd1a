package com.torbetix.app.order.pay;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Handles an error message for the observer that created it. That observer is fixed at
 * construction.
 */
public final class OrderPaymentErrorConsumer extends Lambda implements Function1 {
    public final OrderPaymentObserver observer;

    static {
        vmppro.init(6458);
        vmppro.init(6457);
    }

    public final native void a(String it);

    @Override
    public native Object invoke(Object obj);

    public OrderPaymentErrorConsumer(OrderPaymentObserver orderPaymentObserver) {
        super(1);
        this.observer = orderPaymentObserver;
    }
}
