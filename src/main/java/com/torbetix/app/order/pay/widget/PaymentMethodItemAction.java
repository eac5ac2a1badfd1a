/*
 * Click action for one payment method row. It keeps the adapter and row position, and when run it
 * passes that position to the adapter's selection listener if one is set. The holder and payment
 * method arguments are not stored.
 */
package com.torbetix.app.order.pay.widget;

import com.torbetix.app.order.pay.model.PaymentMethod;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.common.adapter.BaseViewHolder2;

import shellsuperv.vmppro;

public final class PaymentMethodItemAction extends Lambda implements Function0 {
    public final PaymentMethodView.PaymentMethodAdapter adapter;
    public final int position;

    public PaymentMethodItemAction(PaymentMethodView.PaymentMethodAdapter adapter, BaseViewHolder2 holder, PaymentMethod paymentMethod, int position) {
        super(0);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // The listener is read when the row is clicked, not when it is bound, so a listener set
        // after binding still gets the click.
        PaymentMethodView.PaymentMethodSelectListener listener = PaymentMethodView.PaymentMethodAdapter.a(this.adapter);
        if (listener != null) {
            listener.onItemSelected(this.position);
        }
    }

    static {
        vmppro.init(5455);
        vmppro.init(5454);
    }
}
