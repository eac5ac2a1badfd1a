/*
 * Handles the answer from the cancel-order dialog. On SURE it sends a cancel request for the order
 * through the activity's fetchData under request code 1, and for every answer it closes the
 * dialog. A successful cancel is picked up by the activity's setupView, and a failure goes to
 * NetErrorHandler.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.widget.CancelOrderDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import com.torbetix.app.order.center.model.OrderCancelRequest;
import app.network.ApiClient;

/**
 * 取消订单行为入口。
 *
 * @param orderId 订单id
 */
public final class CancelOrderResultHandler extends Lambda implements Function1 {
    static {
        vmppro.init(1491);
        vmppro.init(1490);
    }

    @Override
    public Object invoke(Object first) {
        onCancelOrderSelected((CancelOrderDialog.Action) first);
        return Unit.INSTANCE;
    }

    public final HotelOrderDetailActivity activity;
    public final String orderId;

    public CancelOrderResultHandler(HotelOrderDetailActivity activity, String orderId) {
        super(1);
        this.activity = activity;
        this.orderId = orderId;
    }

    public final void onCancelOrderSelected(CancelOrderDialog.Action reason) {
        if (reason == CancelOrderDialog.Action.SURE) {
            OrderCancelRequest request = new OrderCancelRequest();
            request.option_type = "cancel";
            // The request body carries the activity's mId, while the request path uses the orderId
            // given to this handler, so the two can differ when the dialog was opened with the
            // server's order id.
            request.order_id = this.activity.mId;
            // Request 1 is the cancel; its errors go to NetErrorHandler.
            this.activity.fetchData(1, true, ApiClient.INSTANCE.getApi().cancelOrder(this.orderId == null ? "" : this.orderId, request), true,
                    new NetErrorHandler(this.activity));
        }
        // Runs for every answer, SURE included, so the dialog closes as soon as the request is
        // sent rather than when it returns.
        CancelOrderDialog.Companion.dismiss();
    }
}
