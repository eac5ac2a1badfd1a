package com.torbetix.app.order.pay;

import androidx.lifecycle.Observer;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.torbetix.app.order.pay.model.PaymentStatusResponse;

import shellsuperv.vmppro;

/**
 * The type parameter is unused. onChanged takes a raw Object, and a() takes the typed
 * payment-status response.
 */
public final class PaymentStatusObserver<T> implements Observer {
    public final PaymentActivity activity;

    static {
        vmppro.init(6406);
        vmppro.init(6405);
    }

    public final native void a(ApiResponse<PaymentStatusResponse> response);

    @Override
    public native void onChanged(Object apiResponse);

    public PaymentStatusObserver(PaymentActivity activity) {
        this.activity = activity;
    }
}
