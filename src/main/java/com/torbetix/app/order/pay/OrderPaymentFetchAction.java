package com.torbetix.app.order.pay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Bound to an OrderPaymentObserver rather than the activity, so it works through that observer.
 */
public final class OrderPaymentFetchAction extends Lambda implements Function0 {
    public final OrderPaymentObserver observer;

    static {
        vmppro.init(2501);
        vmppro.init(2500);
    }

    @Override
    public native Object invoke();

    public final native void execute();

    public OrderPaymentFetchAction(OrderPaymentObserver observer) {
        super(0);
        this.observer = observer;
    }
}
