/*
 * Receives the payment status answer that PaymentActivity.o() requests. On a paid status it marks
 * the activity paid, stores "成功", reports analytics and hides the loading view. It then posts the
 * refresh and finish events, opens PayResultSuccessActivity and closes the cashier. A pending
 * status schedules another o() call on the main looper, and every other outcome goes through a new
 * OrderPaymentErrorConsumer with "失败".
 */
package com.torbetix.app.order.pay;

import androidx.lifecycle.Observer;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.torbetix.app.order.pay.model.PaymentStatusResponse;

import shellsuperv.vmppro;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.torbetix.app.widget.LoadingView;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.torbetix.app.order.detail.model.TicketInfoData;
import com.torbetix.app.order.pay.commen.FinishOrderEdit;
import com.torbetix.app.order.pay.commen.RefreshGoodsDetail;
import com.torbetix.app.order.pay.model.CashierPromotionResponse;
import org.greenrobot.eventbus.EventBus;
public final class PaymentStatusObserver<T> implements Observer {
    public final PaymentActivity activity;

    static {
        vmppro.init(6406);
        vmppro.init(6405);
    }

    public final void a(ApiResponse<PaymentStatusResponse> response) {
        // pay_status 1 is paid, 0 is still being paid (asked again a second later while the screen is
        // shown), anything else is not paid.
        PaymentActivity activity = this.activity;
        if (response instanceof ApiSuccessResponse) {
            PaymentStatusResponse body = ((ApiSuccessResponse<PaymentStatusResponse>) response).getBody();
            // A missing body, data or status gives null, which falls through to the failure
            // branch.
            Integer status = body != null && body.getData() != null ? body.getData().getPay_status() : null;
            if (status != null && status.intValue() == 1) {
                PaymentActivity._access$setPaySuccess$p(activity, true);
                // Stored before clickPayBtnCDP so the event reports it.
                PaymentActivity._access$setPayResultStatus$p(activity, "成功");
                PaymentActivity._access$clickPayBtnCDP(activity);
                LoadingView loadingView = activity.getMLoadingView();
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                CashierPromotionResponse.CashierPromotionData data = PaymentActivity._access$getMNetData$p(activity);
                TicketInfoData info = data != null ? data.getOrder_detail() : null;
                // A missing amount or product id becomes an empty string for the result screen.
                String money = info != null && info.getOrder_amount() != null ? info.getOrder_amount() : "";
                String productId = info != null && info.getProduct_id() != null ? info.getProduct_id() : "";
                // The same two events that PaymentActivity.v() posts when leaving without payment.
                EventBus.getDefault().post(new RefreshGoodsDetail());
                EventBus.getDefault().post(new FinishOrderEdit());
                PayResultSuccessActivity.Companion.start(activity, PaymentActivity._access$getMId$p(activity), money,
                        PaymentActivity._access$getMType$p(activity).getValue(), productId);
                activity.finish();
            } else if (status != null && status.intValue() == 0) {
                // While the screen is paused no check is scheduled, and onResume only clears the
                // flag, so polling ends until o() is called again.
                if (!PaymentActivity._access$isStop$p(activity)) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again once the second has passed, since the screen may have
                            // been paused or finished in the meantime.
                            if (!PaymentActivity._access$isStop$p(activity) && !activity.isFinishing()) {
                                PaymentActivity._access$paymentStatus(activity);
                            }
                        }
                    }, 1000L);
                }
            } else {
                // A new observer is built only to give the consumer its activity.
                new OrderPaymentErrorConsumer(new OrderPaymentObserver(activity)).a("失败");
            }
        } else {
            new OrderPaymentErrorConsumer(new OrderPaymentObserver(activity)).a("失败");
        }
    }

    @Override
    public void onChanged(Object apiResponse) {
        a((ApiResponse<PaymentStatusResponse>) apiResponse);
    }

    public PaymentStatusObserver(PaymentActivity activity) {
        this.activity = activity;
    }
}
