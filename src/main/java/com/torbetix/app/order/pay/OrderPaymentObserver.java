package com.torbetix.app.order.pay;

import androidx.lifecycle.Observer;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.torbetix.app.order.pay.model.OrderPaymentInfoResponse;

import shellsuperv.vmppro;

/**
 * The type parameter is unused. onChanged takes a raw Object, and a() takes the typed
 * order-payment response.
 */
public final class OrderPaymentObserver<T> implements Observer {
    public final PaymentActivity activity;

    static {
        vmppro.init(4743);
        vmppro.init(4742);
    }

    public final native void a(ApiResponse<OrderPaymentInfoResponse> response);

    @Override
    public native void onChanged(Object apiResponse);

    public OrderPaymentObserver(PaymentActivity activity) {
        this.activity = activity;
    }
}
