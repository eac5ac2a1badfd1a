/*
 * Retry callback that OrderPaymentObserver sets on the loading view when the payOrder response is
 * neither a success nor an error response. Invoking it sends the payment request again through
 * PaymentActivity.a, with the order id and the type of the method chosen at that moment.
 */
package com.torbetix.app.order.pay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
import com.torbetix.app.order.pay.model.PaymentMethod;
public final class OrderPaymentFetchAction extends Lambda implements Function0 {
    public final OrderPaymentObserver observer;

    static {
        vmppro.init(2501);
        vmppro.init(2500);
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        // Asks for a new payment of the same order with the method still chosen.
        PaymentActivity activity = this.observer.activity;
        int chosen = PaymentActivity._access$getMChooseMethod$p(activity);
        java.util.ArrayList<PaymentMethod> methods = PaymentActivity._access$getPaymentMethod$p(activity);
        // Nothing is sent when no method is chosen (-1) or the index lies outside the list.
        if (chosen >= 0 && chosen < methods.size()) {
            activity.a(PaymentActivity._access$getMId$p(activity), methods.get(chosen).getMethodType());
        }
    }

    public OrderPaymentFetchAction(OrderPaymentObserver observer) {
        super(0);
        this.observer = observer;
    }
}
