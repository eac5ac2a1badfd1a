package com.torbetix.app.order.pay;

import android.view.View;

import shellsuperv.vmppro;

/**
 * Click listener for checkout. The activity it acts on is fixed at construction.
 */
public final class CheckoutClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    static {
        vmppro.init(4364);
    }

    @Override
    public final native void onClick(View view);

    public CheckoutClickListener(PaymentActivity activity) {
        this.activity = activity;
    }
}
