/*
 * Re-book handler of cancelled orders and of refunded orders with sub type "11". When clicked it
 * reads the current detail from the activity and opens the product page that matches order_type.
 * Only the activity is kept from the constructor, and with no detail loaded the click does
 * nothing.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import app.order.detail.track.OrderTracker;
import app.order.detail.track.OrderDetailHelper;
import com.torbetix.app.ticket.TicketDetailActivity;
import com.torbetix.app.ticket.SeasonalTicketDetailActivity;
import com.torbetix.app.ticket.YearTicketDetailActivity;
import com.torbetix.app.ticket.VipTicketDetailActivity;
import com.torbetix.app.ticket.MeldaLinDetailActivity;

public final class ShowMapAction extends Lambda implements Function0 {
    public final OrderDetailActivity activity;

    static {
        vmppro.init(6626);
    }

    public final void invoke_2() {
        // Book again: the product page of the order's ticket type.
        OrderDetailResponse.OrderDetailData data = OrderDetailActivity._access$getMNetData$p(this.activity);
        if (data == null) {
            return;
        }
        // A null product id is passed as "".
        String productId = data.getProduct_id() == null ? "" : data.getProduct_id();
        Integer orderType = data.getOrder_type();
        // A null order_type becomes 0, which matches no branch, so the click then does nothing.
        int type = orderType == null ? 0 : orderType.intValue();
        // Types 1, 2, 4 and 5 each record a tracking event and open their product page with
        // productId and false. Type 3 opens the annual page without a tracking event, and type 11
        // goes through OrderDetailHelper.rebook without a product id.
        if (type == 1) {
            OrderTracker.INSTANCE.trackOrderEvent("click_tickets_refund_form_rebooking");
            TicketDetailActivity.Companion.start(this.activity, productId, false);
        } else if (type == 2) {
            OrderTracker.INSTANCE.trackOrderEvent("click_seasoncard_refund_form_rebooking");
            SeasonalTicketDetailActivity.Companion.start(this.activity, productId, false);
        } else if (type == 3) {
            YearTicketDetailActivity.Companion.start(this.activity, productId, false);
        } else if (type == 4) {
            OrderTracker.INSTANCE.trackOrderEvent("click_viptickets_refund_form_rebooking");
            VipTicketDetailActivity.Companion.start(this.activity, productId, false);
        } else if (type == 5) {
            OrderTracker.INSTANCE.trackOrderEvent("click_expresspasses_refund_form_rebooking");
            MeldaLinDetailActivity.Companion.start(this.activity, productId, false);
        } else if (type == 11) {
            OrderTracker.INSTANCE.trackOrderDetailEvent("click_multiple_tickets_refund_form_book_again");
            OrderDetailHelper.rebook(this.activity);
        }
    }

    static {
        vmppro.init(6625);
    }

    public ShowMapAction(OrderDetailActivity orderDetailActivity, OrderDetailResponse.OrderDetailData orderDetailData) {
        super(0);
        this.activity = orderDetailActivity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
