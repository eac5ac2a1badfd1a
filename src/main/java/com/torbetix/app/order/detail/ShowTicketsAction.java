/*
 * Re-apply handler for orders whose refund failed (REFUND_PRODUCT_FAIL). Like the refund button,
 * it opens ChooseReasonActivity, but it prefers original_order_id over order_id. It keeps the
 * detail bound with the button and records no tracking event.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import com.torbetix.app.order.refund.ChooseReasonActivity;
import java.util.ArrayList;

public final class ShowTicketsAction extends Lambda implements Function0 {
    public final OrderDetailActivity activity;
    public final OrderDetailResponse.OrderDetailData data;

    static {
        vmppro.init(3702);
    }

    public final void invoke_2() {
        // Apply again after a failed refund, against the original order when there is one.
        String id = this.data.getId();
        // A null id stops the click before any screen opens.
        if (id == null) {
            return;
        }
        // Example: original "A" and order "B" pass "A"; original null and order "B" pass "B"; both
        // null pass "".
        String orderId = this.data.getOriginal_order_id() != null ? this.data.getOriginal_order_id() : this.data.getOrder_id();
        ArrayList<String> ticketTypes = this.data.getTicket_type();
        // Only the first ticket type goes on, or null when the list is empty or missing.
        ChooseReasonActivity.Companion.a(this.activity, id, orderId == null ? "" : orderId, this.data.getCancel_rule_array(),
                ticketTypes == null || ticketTypes.isEmpty() ? null : ticketTypes.get(0));
    }

    public ShowTicketsAction(OrderDetailActivity orderDetailActivity, OrderDetailResponse.OrderDetailData orderDetailData) {
        super(0);
        this.activity = orderDetailActivity;
        this.data = orderDetailData;
    }

    static {
        vmppro.init(3701);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
