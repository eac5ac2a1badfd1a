/*
 * Refund button handler for confirmed, exchanged and upgraded orders: it records the click and
 * opens ChooseReasonActivity with the order's id, order id, cancel rules and first ticket type. It
 * uses the detail bound with the button, so the values come from the load that set up the button.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import app.order.detail.track.OrderTracker;
import com.torbetix.app.order.refund.ChooseReasonActivity;
import java.util.ArrayList;

public final class ShowRefundAction extends Lambda implements Function0 {
    public final OrderDetailActivity activity;
    public final OrderDetailResponse.OrderDetailData data;

    static {
        vmppro.init(6271);
    }

    public final void invoke_2() {
        OrderTracker.INSTANCE.trackRefundClick();
        String id = this.data.getId();
        // Without an id nothing opens, though the click has already been tracked.
        if (id == null) {
            return;
        }
        ArrayList<String> ticketTypes = this.data.getTicket_type();
        // A null order_id becomes "", and an empty or null ticket_type list passes null.
        ChooseReasonActivity.Companion.a(this.activity, id, this.data.getOrder_id() == null ? "" : this.data.getOrder_id(),
                this.data.getCancel_rule_array(), ticketTypes == null || ticketTypes.isEmpty() ? null : ticketTypes.get(0));
    }

    public ShowRefundAction(OrderDetailActivity orderDetailActivity, OrderDetailResponse.OrderDetailData orderDetailData) {
        super(0);
        this.activity = orderDetailActivity;
        this.data = orderDetailData;
    }

    static {
        vmppro.init(6270);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
