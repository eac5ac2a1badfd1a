package com.torbetix.app.order.pay;

import android.view.View;

import shellsuperv.vmppro;

import android.widget.ImageView;
import com.torbetix.app.R;
/**
 * Click listener for checkout. The activity it acts on is fixed at construction.
 */
public final class CheckoutClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    static {
        vmppro.init(4364);
    }

    @Override
    public final void onClick(View view) {
        // The agreement checkbox keeps its state in the view tag; only Boolean true counts as agreed.
        boolean agreed = Boolean.TRUE.equals(view.getTag());
        view.setTag(Boolean.valueOf(!agreed));
        ((ImageView) view).setImageResource(agreed ? R.drawable.ic_payment_unchoose : R.drawable.ic_payment_choose);
    }

    public CheckoutClickListener(PaymentActivity activity) {
        this.activity = activity;
    }
}
