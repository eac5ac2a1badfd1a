/*
 * Failure callback that OrderPaymentObserver passes to CashierManager.INSTANCE.a;
 * PaymentStatusObserver also calls it with "失败" when the status check fails. It reaches the
 * activity through the observer it wraps. It stores the status text, allows the pay button to be
 * tapped again, hides the loading view, shows the failure text and reports the tap to analytics.
 */
package com.torbetix.app.order.pay;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import android.view.View;
import android.widget.TextView;
import com.torbetix.app.R;
import com.torbetix.app.widget.LoadingView;
import app.util.AppNative;
import kotlin.Unit;
public final class OrderPaymentErrorConsumer extends Lambda implements Function1 {
    public final OrderPaymentObserver observer;

    static {
        vmppro.init(6458);
        vmppro.init(6457);
    }

    public final void a(String it) {
        // The payment failed: the failure text is shown and the pay button can be used again.
        PaymentActivity activity = this.observer.activity;
        // Stored before clickPayBtnCDP so the analytics event's status field carries this text.
        PaymentActivity._access$setPayResultStatus$p(activity, it);
        PaymentActivity._access$setClickBtn$p(activity, true);
        LoadingView loadingView = activity.getMLoadingView();
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        TextView info = (TextView) activity._$_findCachedViewById(R.id.payment_pay_info);
        if (info != null) {
            info.setVisibility(View.VISIBLE);
            info.setText(AppNative.getString(R.string.order_payment_pay_fail));
        }
        PaymentActivity._access$clickPayBtnCDP(activity);
    }

    @Override
    public Object invoke(Object obj) {
        a((String) obj);
        return Unit.INSTANCE;
    }

    public OrderPaymentErrorConsumer(OrderPaymentObserver orderPaymentObserver) {
        super(1);
        this.observer = orderPaymentObserver;
    }
}
