package com.torbetix.app.order.pay;

import com.torbetix.app.order.pay.widget.PaymentMethodView;

import shellsuperv.vmppro;

/**
 * Receives the selected payment-method index from PaymentMethodView for this activity.
 */
public final class MethodSelectHandler implements PaymentMethodView.PaymentMethodSelectListener {
    public final PaymentActivity activity;

    static {
        vmppro.init(4038);
    }

    @Override
    public native void a(int i);

    public MethodSelectHandler(PaymentActivity activity) {
        this.activity = activity;
    }
}
