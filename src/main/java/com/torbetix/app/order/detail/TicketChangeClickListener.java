package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.order.detail.widget.TicketOrderDetailView;

import shellsuperv.vmppro;

/**
 * Listener that keeps the activity and the order data captured at creation.
 */
public final class TicketChangeClickListener implements TicketOrderDetailView.OnActionListener {
    public final OrderDetailActivity activity;
    public final OrderDetailResponse.OrderDetailData data;

    @Override
    public native void a();

    /**
     * Both references are fixed for the life of the listener.
     */
    public TicketChangeClickListener(OrderDetailActivity orderDetailActivity, OrderDetailResponse.OrderDetailData orderDetailData) {
        this.activity = orderDetailActivity;
        this.data = orderDetailData;
    }

    static {
        vmppro.init(698);
    }
}
