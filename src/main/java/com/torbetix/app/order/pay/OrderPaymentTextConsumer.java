/*
 * Third callback that OrderPaymentObserver passes to CashierManager.INSTANCE.a. It stores the
 * status text, allows the pay button again and reports the tap to analytics. Unlike
 * OrderPaymentErrorConsumer, it neither hides the loading view nor shows a failure text.
 */
package com.torbetix.app.order.pay;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class OrderPaymentTextConsumer extends Lambda implements Function1 {
    public final OrderPaymentObserver observer;

    static {
        vmppro.init(92);
        vmppro.init(91);
    }

    public final void a(String it) {
        // The user left the payment: only the status is kept, the screen stays as it is.
        PaymentActivity activity = this.observer.activity;
        // Set before clickPayBtnCDP, which reads it into the event.
        PaymentActivity._access$setPayResultStatus$p(activity, it);
        PaymentActivity._access$setClickBtn$p(activity, true);
        PaymentActivity._access$clickPayBtnCDP(activity);
    }

    @Override
    public Object invoke(Object obj) {
        a((String) obj);
        return Unit.INSTANCE;
    }

    public OrderPaymentTextConsumer(OrderPaymentObserver orderPaymentObserver) {
        super(1);
        this.observer = orderPaymentObserver;
    }
}
