/*
 * Handler of the change/upgrade button on confirmed, exchanged and upgraded orders; it holds the
 * detail that was bound together with the button. Depending on order_type it calls
 * OrderDetailHelper.changeTicket directly, or asks through ChooseUpdateTicketTypeDialog which part
 * to change. In the VIP_PRI case it requests the upgrade guest list instead, and
 * OrderDetailActivity.submitSucess turns that reply into the change screen. TicketTypeChooser
 * keeps this object and reaches the activity through its field.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import app.order.detail.track.OrderTracker;
import app.order.detail.track.OrderDetailHelper;
import com.torbetix.app.order.detail.model.TicketInfoData;
import com.torbetix.app.order.detail.model.Tickets;
import com.torbetix.app.ticket.model.Ticket;
import java.util.ArrayList;
import com.torbetix.app.order.detail.widget.ChooseUpdateTicketTypeDialog;
import app.network.ApiClient;

public final class ShowInvoiceAction extends Lambda implements Function0 {
    public final OrderDetailActivity activity;
    public final OrderDetailResponse.OrderDetailData data;

    static {
        vmppro.init(1632);
    }

    public final void invoke_2() {
        // Change or upgrade: type 1 with express tickets asks which part, VIP_PRI checks the upgrade first.
        OrderTracker.INSTANCE.trackChangeClick();
        Integer orderType = this.data.getOrder_type();
        // A null order_type counts as 0 and so falls to the last branch.
        int type = orderType == null ? 0 : orderType.intValue();
        if (type == 1) {
            TicketInfoData ticketInfo = this.data.getTicket_info();
            Tickets tickets = ticketInfo != null ? ticketInfo.getTickets() : null;
            ArrayList<Ticket> express = tickets != null ? tickets.getExpress_ticket() : null;
            // Example: type 1 with two express tickets shows the chooser; type 1 with an empty or
            // null express list changes the ticket with true.
            if (express != null && express.size() > 0) {
                ChooseUpdateTicketTypeDialog.companion.show(this.activity, new TicketTypeChooser(this));
            } else {
                OrderDetailHelper.changeTicket(this.activity, true);
            }
        } else if (type == 5 || type == 7) {
            // Types 5 and 7 change with false, the same flag the chooser uses for express tickets.
            OrderDetailHelper.changeTicket(this.activity, false);
        } else if (type == 4 && this.data.getTicket_type() != null && !this.data.getTicket_type().isEmpty()
                && "VIP_PRI".equals(this.data.getTicket_type().get(0))) {
            // Only the first ticket_type is checked. submitSucess does not look at request type
            // 100 and recognises the reply as an OrderUpgradeGuestResponse by class. A null id is
            // sent as "".
            this.activity.submitData(100, ApiClient.INSTANCE.getApi().getOrderUpgradeGuest(this.data.getId() == null ? "" : this.data.getId(), 1),
                    (code, resultCode, errMsg) -> Unit.INSTANCE);
        } else {
            // Every other type, including 4 whose first ticket type is not VIP_PRI, changes with
            // true.
            OrderDetailHelper.changeTicket(this.activity, true);
        }
    }

    public ShowInvoiceAction(OrderDetailActivity orderDetailActivity, OrderDetailResponse.OrderDetailData orderDetailData) {
        super(0);
        this.activity = orderDetailActivity;
        this.data = orderDetailData;
    }

    static {
        vmppro.init(1631);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
