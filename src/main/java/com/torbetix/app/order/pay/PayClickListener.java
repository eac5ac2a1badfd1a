/*
 * Click listener of the pay button. Its checks run in order, and the first that fails ends the
 * tap: taps must be allowed with time left, a method must be chosen, the agreement must be ticked,
 * and CashierManager.INSTANCE.a must return false. Only then is clickBtn cleared and the request
 * sent through PaymentActivity.a.
 */
package com.torbetix.app.order.pay;

import android.view.View;

import shellsuperv.vmppro;

import com.torbetix.app.R;
import com.torbetix.app.order.detail.model.TicketInfoData;
import com.torbetix.app.order.pay.model.CashierPromotionResponse;
import com.torbetix.app.order.pay.model.PaymentMethod;
import app.alarm.ToastUtils;
import app.payment.cashier.CashierManager;
import app.util.AppNative;
import app.util.TextFormatter;
public final class PayClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    static {
        vmppro.init(1362);
    }

    @Override
    public final void onClick(View view) {
        // Pays only with a chosen method, an accepted agreement and, for WeChat Pay, WeChat installed.
        PaymentActivity activity = this.activity;
        // Silent return: clickBtn is false while a payment is in progress, and zeroTime is true
        // once the countdown has ended.
        if (!PaymentActivity._access$isClickBtn$p(activity) || PaymentActivity._access$isZeroTime$p(activity)) {
            return;
        }
        int chosen = PaymentActivity._access$getMChooseMethod$p(activity);
        if (chosen == -1) {
            ToastUtils.show(AppNative.getString(R.string.order_payment_choose_method));
            return;
        }
        // The tag is kept by CheckoutClickListener; null, as before any tap, counts as not agreed.
        if (!Boolean.TRUE.equals(activity._$_findCachedViewById(R.id.agree_choose).getTag())) {
            CashierPromotionResponse.CashierPromotionData data = PaymentActivity._access$getMNetData$p(activity);
            TicketInfoData info = data != null ? data.getOrder_detail() : null;
            // The protocol names come from the order detail; without cashier data a null list is
            // passed to the formatter.
            ToastUtils.show(activity.getString(R.string.login_agree_user_agreement,
                    TextFormatter.INSTANCE.buildUseProtocols(activity, info != null ? info.getUse_protocol_array() : null, false)));
            return;
        }
        java.util.ArrayList<PaymentMethod> methods = PaymentActivity._access$getPaymentMethod$p(activity);
        // A true result stops the payment with the login_no_wx toast.
        if (CashierManager.INSTANCE.a(activity, methods, chosen)) {
            ToastUtils.showRes(R.string.login_no_wx);
            return;
        }
        // Cleared before the request, so further taps are ignored until a callback sets it again.
        PaymentActivity._access$setClickBtn$p(activity, false);
        activity.a(PaymentActivity._access$getMId$p(activity), methods.get(chosen).getMethodType());
    }

    public PayClickListener(PaymentActivity activity) {
        this.activity = activity;
    }
}
