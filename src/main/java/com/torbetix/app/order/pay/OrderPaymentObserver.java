/*
 * Receives the payOrder answer that PaymentActivity.a observes and routes it by response kind,
 * hiding the loading dialog opened by a() first in every case. A success response passes the pay
 * info to CashierManager.INSTANCE.a with the settled, failure and text callbacks. An error
 * response allows the pay button again, then either handles code 20001 with a logout and a reload
 * offer or shows the server message. Any other response shows the network error, with a retry that
 * sends the payment again.
 */
package com.torbetix.app.order.pay;

import androidx.lifecycle.Observer;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.torbetix.app.order.pay.model.OrderPaymentInfoResponse;

import shellsuperv.vmppro;

import android.view.View;
import android.widget.TextView;
import com.torbetix.app.R;
import com.torbetix.app.widget.CameraLoadingView;
import com.torbetix.app.widget.LoadingView;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.tencent.wltsdk.base.network.ApiErrorResponse;
import app.payment.cashier.CashierManager;
import app.login2.LoginManager;
public final class OrderPaymentObserver<T> implements Observer {
    public final PaymentActivity activity;

    static {
        vmppro.init(4743);
        vmppro.init(4742);
    }

    public final void a(ApiResponse<OrderPaymentInfoResponse> response) {
        // The server has made the payment: its pay info goes to the payment plugin, whose answer comes
        // back through the three callbacks (settled, failed, left).
        PaymentActivity activity = this.activity;
        CameraLoadingView loading = (CameraLoadingView) activity._$_findCachedViewById(R.id.dialog_loading);
        if (loading != null) {
            loading.hideLoading();
            loading.setVisibility(View.GONE);
        }
        if (response instanceof ApiSuccessResponse) {
            OrderPaymentInfoResponse body = ((ApiSuccessResponse<OrderPaymentInfoResponse>) response).getBody();
            // A missing body or data gives null pay info, which is passed on as it is.
            OrderPaymentInfoResponse.OrderPaymentInfoData data = body != null ? body.getData() : null;
            CashierManager.INSTANCE.a(activity, data != null ? data.getPay_info() : null, new PaySettledAction(activity),
                    new OrderPaymentErrorConsumer(this), new OrderPaymentTextConsumer(this));
        } else if (response instanceof ApiErrorResponse) {
            // PayClickListener cleared clickBtn before the request; on the success path it stays
            // cleared until one of the callbacks or the status check sets it again.
            PaymentActivity._access$setClickBtn$p(activity, true);
            ApiErrorResponse<OrderPaymentInfoResponse> error = (ApiErrorResponse<OrderPaymentInfoResponse>) response;
            if (error.getErrorCode() == 20001) {
                // Logged out meanwhile: log in again, then the cashier data is asked for again.
                LoginManager.getInstance().logout();
                LoadingView loadingView = activity.getMLoadingView();
                if (loadingView != null) {
                    // This retry reloads the cashier data through reSubmitData rather than
                    // repeating the payment.
                    loadingView.setRetryListener(new OrderPaymentRetryAction(this));
                    loadingView.showCommonError(error.getErrorMessage(), Integer.valueOf(error.getErrorCode()), false);
                }
            } else {
                // Any other error code puts the server message in the pay info text, which a()
                // hides again on the next attempt.
                TextView info = (TextView) activity._$_findCachedViewById(R.id.payment_pay_info);
                if (info != null) {
                    info.setVisibility(View.VISIBLE);
                    info.setText(error.getErrorMessage());
                }
            }
        } else {
            PaymentActivity._access$setClickBtn$p(activity, true);
            LoadingView loadingView = activity.getMLoadingView();
            if (loadingView != null) {
                // Here the retry repeats the payment request itself, with the method chosen at
                // that time.
                loadingView.setRetryListener(new OrderPaymentFetchAction(this));
                loadingView.showNetError();
            }
        }
    }

    @Override
    public void onChanged(Object apiResponse) {
        a((ApiResponse<OrderPaymentInfoResponse>) apiResponse);
    }

    public OrderPaymentObserver(PaymentActivity activity) {
        this.activity = activity;
    }
}
