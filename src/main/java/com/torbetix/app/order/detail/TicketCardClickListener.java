package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.order.detail.widget.TicketOrderDetailView;

import shellsuperv.vmppro;
import app.order.detail.track.OrderTracker;

/**
 * Calendar callback of the ticket view for order type 2. It records the click, sets the activity's
 * memberId to "SeasonalPass" and asks the activity for the calendar; submitSucess shows the reply
 * with that kind. The detail passed in is kept, but the request window comes from the activity's
 * own loaded detail.
 */
public final class TicketCardClickListener implements TicketOrderDetailView.OnActionListener {
    public final OrderDetailActivity activity;
    public final OrderDetailResponse.OrderDetailData data;

    static {
        vmppro.init(6123);
    }

    @Override
    public void onAction() {
        OrderTracker.INSTANCE.trackOrderDetailEvent("click_change_upgrade_order_details_see_calendar");
        // Season pass calendar; the kind is set before the request, the reply is shown by it.
        this.activity.memberId = "SeasonalPass";
        OrderDetailActivity._access$memberCalendar(this.activity);
    }

    public TicketCardClickListener(OrderDetailActivity orderDetailActivity, OrderDetailResponse.OrderDetailData orderDetailData) {
        this.activity = orderDetailActivity;
        this.data = orderDetailData;
    }
}
