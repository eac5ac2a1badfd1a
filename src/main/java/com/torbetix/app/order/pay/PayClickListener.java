package com.torbetix.app.order.pay;

import android.view.View;

import shellsuperv.vmppro;

/**
 * Pay-button click listener. Each instance is bound to a single activity.
 */
public final class PayClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    static {
        vmppro.init(1362);
    }

    @Override
    public final native void onClick(View view);

    public PayClickListener(PaymentActivity activity) {
        this.activity = activity;
    }
}
