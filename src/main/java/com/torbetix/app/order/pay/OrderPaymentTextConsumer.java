package com.torbetix.app.order.pay;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Handles a text result for the observer that created it. That observer is fixed at construction.
 */
public final class OrderPaymentTextConsumer extends Lambda implements Function1 {
    public final OrderPaymentObserver observer;

    static {
        vmppro.init(92);
        vmppro.init(91);
    }

    public final native void a(String it);

    @Override
    public native Object invoke(Object obj);

    public OrderPaymentTextConsumer(OrderPaymentObserver orderPaymentObserver) {
        super(1);
        this.observer = orderPaymentObserver;
    }
}
