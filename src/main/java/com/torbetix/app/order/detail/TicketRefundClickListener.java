/*
 * Calendar callback of the ticket view for order type 3. It records the click, sets the activity's
 * memberId to "AnnualPass" and requests the calendar through _access$memberCalendar. Only the
 * activity is kept, and the request window comes from the activity's loaded detail.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.order.detail.widget.TicketOrderDetailView;

import shellsuperv.vmppro;
import app.order.detail.track.OrderTracker;

public final class TicketRefundClickListener implements TicketOrderDetailView.OnActionListener {
    public final OrderDetailActivity activity;

    @Override
    public void onAction() {
        OrderTracker.INSTANCE.trackOrderDetailEvent("click_change_upgrade_order_details_see_calendar");
        // Annual pass calendar.
        this.activity.memberId = "AnnualPass";
        OrderDetailActivity._access$memberCalendar(this.activity);
    }

    public TicketRefundClickListener(OrderDetailActivity orderDetailActivity, OrderDetailResponse.OrderDetailData orderDetailData) {
        this.activity = orderDetailActivity;
    }

    static {
        vmppro.init(4369);
    }
}
