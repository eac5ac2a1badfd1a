package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.widget.CancelOrderDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * 取消订单行为入口。
 *
 * @param orderId 订单id
 */
public final class CancelOrderResultHandler extends Lambda implements Function1 {
    static {
        // Must run before invoke or onCancelOrderSelected is called.
        vmppro.init(1491);
        vmppro.init(1490);
    }

    /**
     * Single-argument entry point, matching the arity 1 passed to the superclass.
     */
    @Override
    public native Object invoke(Object first);

    public final HotelOrderDetailActivity activity;
    public final String orderId;

    /**
     * Keeps the order id so the selected cancel reason can be tied to this order.
     */
    public CancelOrderResultHandler(HotelOrderDetailActivity activity, String orderId) {
        super(1);
        this.activity = activity;
        this.orderId = orderId;
    }

    public final native void onCancelOrderSelected(CancelOrderDialog.CancelReason reason);
}
