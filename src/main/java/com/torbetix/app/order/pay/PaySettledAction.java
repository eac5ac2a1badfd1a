/*
 * Settled callback that OrderPaymentObserver passes to CashierManager.INSTANCE.a. It shows the
 * loading view and asks the server for the payment status through PaymentActivity.o(), whose
 * observer decides between success, another check or failure.
 */
package com.torbetix.app.order.pay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
import com.torbetix.app.widget.LoadingView;
public final class PaySettledAction extends Lambda implements Function0 {
    public final PaymentActivity activity;

    static {
        vmppro.init(1769);
        vmppro.init(1768);
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        PaymentActivity._access$setPaySuccess$p(this.activity, false);
        LoadingView loadingView = this.activity.getMLoadingView();
        if (loadingView != null) {
            // The loading view stays up until the status check hides it, through the paid branch
            // or the failure consumer.
            loadingView.showLoading();
        }
        PaymentActivity._access$paymentStatus(this.activity);
    }

    public PaySettledAction(PaymentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
