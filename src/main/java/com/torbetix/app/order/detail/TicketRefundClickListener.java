package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.order.detail.widget.TicketOrderDetailView;

import shellsuperv.vmppro;

/**
 * Listener that keeps only the activity.
 */
public final class TicketRefundClickListener implements TicketOrderDetailView.OnActionListener {
    public final OrderDetailActivity activity;

    @Override
    public native void a();

    /**
     * The data parameter is not stored, so a() works from the activity alone.
     */
    public TicketRefundClickListener(OrderDetailActivity orderDetailActivity, OrderDetailResponse.OrderDetailData orderDetailData) {
        this.activity = orderDetailActivity;
    }

    static {
        vmppro.init(4369);
    }
}
