/*
 * Handles a row's pay button: it records the click with OrderListTracker, then opens the matching
 * payment screen. Type 10 orders go to PaymentOrderingActivity with the order id, a null id
 * becoming empty. Every other type is mapped to a TicketType2 value and sent to PaymentActivity.
 * $view supplies the context, $item$inlined the order id, gift flag and tracking data, and
 * $orderItem the order type.
 */
package app.order.menu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torbetix.app.order.center.model.OrderListResponse;
import app.order.detail.track.OrderListTracker;
import app.order.edit.enummap.TicketType2;
import com.torbetix.app.order.pay.PaymentActivity;
import com.torbetix.app.orderfood.PaymentOrderingActivity;

import f.g.a.g.h.h.h_2;

public final class PayClickListener implements View.OnClickListener {
    public final TextView $view;
    public final OrderListResponse.OrderListItem $item$inlined;
    public final OrderListResponse.OrderListItem $orderItem;

    public PayClickListener(TextView $view, OrderListResponse.OrderListItem $item, OrderListResponse.OrderListItem $orderItem) {
        this.$view = $view;
        this.$item$inlined = $item;
        this.$orderItem = $orderItem;
    }

    @Override
    public final void onClick(View v) {
        h_2.a(this, v);
        OrderListTracker.INSTANCE.trackPayClick($item$inlined);
        Integer order_type = $orderItem.getOrder_type();
        if (order_type != null && order_type == 10) {
            Context context = $view.getContext();
            String order_id = $item$inlined.getOrder_id();
            if (order_id == null) {
                order_id = "";
            }

            PaymentOrderingActivity.Companion.launch(context, order_id, false);
        } else {
            Context context = $view.getContext();
            String order_id = $item$inlined.getOrder_id();
            Integer order_type1 = $orderItem.getOrder_type();
            int ticketType;
            // The type numbers match those used by the adapter. Type 6 splits on the gift flag the
            // same way as the row icon: only is_gift equal to 1 gives GIFT_COUPON.
            if (order_type1 != null && order_type1 == 1) {
                ticketType = TicketType2.TICKET.getValue();
            } else if (order_type1 != null && order_type1 == 2) {
                ticketType = TicketType2.SEASONAL_TICKET.getValue();
            } else if (order_type1 != null && order_type1 == 3) {
                ticketType = TicketType2.YEAR_TICKET.getValue();
            } else if (order_type1 != null && order_type1 == 4) {
                ticketType = TicketType2.VIP_TICKET.getValue();
            } else if (order_type1 != null && order_type1 == 5) {
                ticketType = TicketType2.EXPRESS_TICKET.getValue();
            } else if (order_type1 != null && order_type1 == 6) {
                Integer is_gift = $item$inlined.is_gift();
                if (is_gift != null && is_gift == 1) {
                    ticketType = TicketType2.GIFT_COUPON.getValue();
                } else {
                    ticketType = TicketType2.COUPON.getValue();
                }
            } else if (order_type1 != null && order_type1 == 7) {
                ticketType = TicketType2.HOTEL.getValue();
            } else if (order_type1 != null && order_type1 == 8) {
                ticketType = TicketType2.PACKET.getValue();
            } else if (order_type1 != null && order_type1 == 11) {
                ticketType = TicketType2.MULTIPLE_PARK.getValue();
            } else if (order_type1 != null && order_type1 == 12) {
                ticketType = TicketType2.PHOTO.getValue();
            } else if (order_type1 != null && order_type1 == 13) {
                ticketType = TicketType2.SCAN_QRCODE_ORDER.getValue();
            } else {
                // Type 9, null and any type not listed fall back to TICKET. Type 10 never reaches
                // this chain.
                ticketType = TicketType2.TICKET.getValue();
            }

            PaymentActivity.Companion.start(context, order_id, ticketType, false, false, false, null);
        }
    }
}
