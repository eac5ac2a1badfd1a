/*
 * Sends analytics events for the order detail and checkout screens, choosing each event id from
 * the order type, invoice status or ticket type of the order held in the static currentOrder.
 * setCurrentOrder must run before the click methods, since they read the order from that field
 * rather than taking it as an argument. Order type 5 events also depend on OrderDetailHelper.b(),
 * which reads OrderDetailHelper's own currentOrder, so that field has to hold the same order for
 * the single-express ids to come out. Every click method ends in trackOrderDetailEvent,
 * trackOrderEvent or trackEvent, which build the parameter map passed to Analytics.
 */
package app.order.detail.track;

import android.content.Context;

import com.torbetix.app.order.detail.model.OrderDetailResponse;

import app.analytics.Analytics;
import app.order.edit.enummap.TicketType2;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.MapsKt;

public final class OrderTracker {
    /**
     * Shared by every tracking call on this class and separate from
     * OrderDetailHelper.currentOrder; it stays null until setCurrentOrder is called, and then the
     * events carry null order fields.
     */
    public static OrderDetailResponse.OrderDetailData currentOrder;
    public static final OrderTracker INSTANCE = new OrderTracker();

    /** The checkout counter's events: the order, its type, whether it is the first payment and its amount. */
    public final void trackCustomerService(String orderId, String orderType, boolean firstPay, String amount) {
        // way, discount and quantity go out as empty strings and is_vip as false; status is
        // "first_pay" on a first payment and "" otherwise.
        trackEvent("click_checkout_counter_customer_service", orderId, orderType, firstPay ? "first_pay" : "", amount, "", "", "", false);
    }

    /**
     * Takes quantity before discount, while trackEvent takes discount before quantity, so the call
     * below swaps them back into trackEvent's order.
     */
    public final void trackExit(String orderId, String orderType, boolean firstPay, String amount, String quantity, String discount) {
        trackEvent("click_checkout_counter_exit", orderId, orderType, firstPay ? "first_pay" : "", amount, "", discount, quantity, false);
    }

    /**
     * Always sends all eight keys, with callers passing "" for fields they lack. is_vip is the
     * only boolean value; the rest are strings.
     */
    public final void trackEvent(String eventId, String orderId, String orderType, String status, String amount, String way,
                                 String discount, String quantity, boolean vip) {
        Analytics.a(Analytics.INSTANCE, eventId, "", MapsKt.mapOf(new Pair[]{TuplesKt.to("order_id", orderId), TuplesKt.to("order_type", orderType),
                TuplesKt.to("status", status), TuplesKt.to("total_money", amount), TuplesKt.to("way", way), TuplesKt.to("discount", discount),
                TuplesKt.to("order_products_num", quantity), TuplesKt.to("is_vip", vip)}), false, false, 24, null);
    }

    public final void setCurrentOrder(OrderDetailResponse.OrderDetailData data) {
        currentOrder = data;
    }

    /**
     * Static and lighter than trackOrderDetailEvent: only order_id is sent, and it is null when no
     * order is loaded.
     */
    public static final void trackOrderEvent(String eventId) {
        OrderDetailResponse.OrderDetailData orderDetailData = currentOrder;
        Analytics.a(Analytics.INSTANCE, eventId, "", MapsKt.mapOf(TuplesKt.to("order_id", orderDetailData != null ? orderDetailData.getOrder_id() : null)), false, false, 24, null);
    }

    /**
     * change_type is passed through as given by the caller. The order type and status values are
     * the display names from the order's to_cdp block, not the numeric order type.
     */
    public final void trackChangeUpgrade(String type) {
        OrderDetailResponse.OrderDetailData orderDetailData = currentOrder;
        OrderDetailResponse.ToCDP toCdp = orderDetailData != null ? orderDetailData.getTo_cdp() : null;
        Analytics.a(Analytics.INSTANCE, "click_expresspasses_order_details_change_upgrade", "", MapsKt.mapOf(new Pair[]{TuplesKt.to("order_id", orderDetailData != null ? orderDetailData.getOrder_id() : null), TuplesKt.to("change_type", type), TuplesKt.to("order_type", toCdp != null ? toCdp.getOrder_type_name() : null), TuplesKt.to("order_status", toCdp != null ? toCdp.getStatus_name() : null)}), false, false, 24, null);
    }

    /**
     * Maps order type to a refund event: 1 tickets, 2 and 3 season or annual card, 4 VIP, 5
     * express, 11 multiple tickets. A null order or any other type sends nothing.
     */
    public final void trackRefundClick() {
        Integer orderType;
        OrderDetailResponse.OrderDetailData orderDetailData = currentOrder;
        if (orderDetailData != null) {
            orderType = orderDetailData.getOrder_type();
        } else {
            orderType = null;
        }
        if (orderType == null || orderType.intValue() != 1) {
            if (orderType == null || orderType.intValue() != 2) {
                if (orderType == null || orderType.intValue() != 3) {
                    if (orderType == null || orderType.intValue() != 4) {
                        if (orderType == null || orderType.intValue() != 5) {
                            if (orderType != null && orderType.intValue() == 11) {
                                trackOrderDetailEvent("click_multiple_tickets_order_details_refund");
                                return;
                            }
                            return;
                        }
                        trackOrderDetailEvent("click_expresspasses_order_details_refund");
                        return;
                    }
                    trackOrderDetailEvent("click_viptickets_order_details_refund");
                    return;
                }
                trackOrderDetailEvent("click_seasoncard_or_annualcard_order_details_refund");
                return;
            }
            trackOrderDetailEvent("click_seasoncard_or_annualcard_order_details_refund");
            return;
        }
        trackOrderDetailEvent("click_tickets_order_details_refund");
    }

    /**
     * Types 1, 4, 5 and 11 each send their own change event. Types 2 and 3, null, and other values
     * send nothing. Unlike cancel and invoice, type 5 is not split by single express here.
     */
    public final void trackChangeClick() {
        Integer orderType;
        OrderDetailResponse.OrderDetailData orderDetailData = currentOrder;
        if (orderDetailData != null) {
            orderType = orderDetailData.getOrder_type();
        } else {
            orderType = null;
        }
        if (orderType == null || orderType.intValue() != 1) {
            if (orderType == null || orderType.intValue() != 5) {
                if (orderType == null || orderType.intValue() != 11) {
                    if (orderType != null && orderType.intValue() == 4) {
                        trackOrderDetailEvent("click_viptickets_order_details_change_upgrade");
                        return;
                    }
                    return;
                }
                trackOrderDetailEvent("click_multiple_tickets_order_details_change");
                return;
            }
            trackOrderDetailEvent("click_expresspasses_order_details_change_upgrade");
            return;
        }
        trackOrderDetailEvent("click_tickets_order_details_change_upgrade");
    }

    /**
     * For example, order type 5 with ticket_info.is_single_express() equal to 1 gives
     * "click_single_express_order_detail_cancel"; with any other value it gives the express passes
     * id.
     */
    public final void trackCancelClick() {
        Integer orderType;
        OrderDetailResponse.OrderDetailData orderDetailData = currentOrder;
        if (orderDetailData != null) {
            orderType = orderDetailData.getOrder_type();
        } else {
            orderType = null;
        }
        // This starting value is the id kept for order types 2 and 3, because only the other
        // branches overwrite it.
        String eventId = "click_seasoncard_or_annualcard_order_details_cancel";
        if (orderType == null || orderType.intValue() != 1) {
            if ((orderType == null || orderType.intValue() != 2) && (orderType == null || orderType.intValue() != 3)) {
                if (orderType == null || orderType.intValue() != 4) {
                    if (orderType == null || orderType.intValue() != 5) {
                        if (orderType == null || orderType.intValue() != 11) {
                            // Types outside 1 to 5 and 11, including a null order, still reach
                            // trackOrderDetailEvent, with an empty event id.
                            eventId = "";
                        } else {
                            eventId = "click_multiple_tickets_order_details_cancel";
                        }
                    } else if (OrderDetailHelper.INSTANCE.b()) {
                        eventId = "click_single_express_order_detail_cancel";
                    } else {
                        eventId = "click_expresspasses_order_details_cancel";
                    }
                } else {
                    eventId = "click_viptickets_order_details_cancel";
                }
            }
        } else {
            eventId = "click_tickets_order_details_cancel";
        }
        trackOrderDetailEvent(eventId);
    }

    /**
     * Reports screen arrival through Analytics' context-based call, not through the order map. A
     * null mType throws NullPointerException at the switch, and ticket types not listed send
     * nothing.
     */
    public final void trackArrive(TicketType2 mType, Context context, boolean isActivity) {
        String eventId = "";
        switch (mType) {
            case TICKET:
                Analytics.INSTANCE.a(context, "arrive_tickets_order_details", isActivity);
                return;
            case MULTIPLE_PARK:
                Analytics.INSTANCE.a(context, "arrive_multiple_tickets_order_detail", isActivity);
                return;
            case YEAR_TICKET:
                Analytics.INSTANCE.a(context, "arrive_annualcardcard_order_details", isActivity);
                return;
            case VIP_TICKET:
                Analytics.INSTANCE.a(context, "arrive_vip_order_details", isActivity);
                return;
            case SEASONAL_TICKET:
                Analytics.INSTANCE.a(context, "arrive_seasoncard_order_details", isActivity);
                return;
            case EXPRESS_TICKET:
                // Only the express case checks single express, which reads OrderDetailHelper's
                // current order.
                if (OrderDetailHelper.INSTANCE.b()) {
                    eventId = "arrive_single_express_order_detail";
                } else {
                    eventId = "arrive_express_passes_order_details";
                }
                Analytics.INSTANCE.a(context, eventId, isActivity);
                return;
            default:
                return;
        }
    }

    /**
     * Splits on invoice status first, with the same meaning OrderDetailHelper.showInvoice gives
     * it: 0 or 3 means an invoice can be drawn, and 1 or 2 means one can be seen. Any other
     * status, or null, sends nothing.
     */
    public final void trackInvoiceClick() {
        String eventId;
        Integer invoiceStatus;
        OrderDetailResponse.OrderDetailData orderDetailData = currentOrder;
        if (orderDetailData != null) {
            invoiceStatus = orderDetailData.getInvoice_status();
        } else {
            invoiceStatus = null;
        }
        // This condition is true unless the status is 0 or 3, so the "see" branch handles 1 and 2,
        // and the draw branch further down handles 0 and 3.
        if ((invoiceStatus == null || invoiceStatus.intValue() != 0) && (invoiceStatus == null || invoiceStatus.intValue() != 3)) {
            if ((invoiceStatus != null && invoiceStatus.intValue() == 1) || (invoiceStatus != null && invoiceStatus.intValue() == 2)) {
                // Reads currentOrder again rather than reusing orderDetailData, so the order type
                // comes from the same field read a moment later.
                OrderDetailResponse.OrderDetailData orderDetailData2 = currentOrder;
                Integer order_type = orderDetailData2 != null ? orderDetailData2.getOrder_type() : null;
                if (order_type == null || order_type.intValue() != 1) {
                    if ((order_type == null || order_type.intValue() != 2) && (order_type == null || order_type.intValue() != 3)) {
                        if (order_type == null || order_type.intValue() != 4) {
                            if (order_type == null || order_type.intValue() != 5) {
                                if (order_type != null && order_type.intValue() == 11) {
                                    eventId = "click_multiple_tickets_order_details_see_a_invoice";
                                } else {
                                    // With a seen invoice and an unlisted order type, the event
                                    // still goes out with an empty id.
                                    eventId = "";
                                }
                            } else if (OrderDetailHelper.INSTANCE.b()) {
                                eventId = "click_single_express_order_detail_see_a_invoice";
                            } else {
                                eventId = "click_expresspasses_order_details_see_a_invoice";
                            }
                        } else {
                            eventId = "click_viptickets_order_details_see_a_invoice";
                        }
                    } else {
                        eventId = "click_seasoncard_or_annualcard_order_details_see_a_invoice";
                    }
                } else {
                    eventId = "click_tickets_order_details_see_a_invoice";
                }
                trackOrderDetailEvent(eventId);
                return;
            }
            return;
        }
        // Draw branch. For example, invoice status 3 on order type 2 gives
        // "click_seasoncard_or_annualcard_order_details_draw_a_invoice".
        OrderDetailResponse.OrderDetailData orderDetailData3 = currentOrder;
        Integer order_type2 = orderDetailData3 != null ? orderDetailData3.getOrder_type() : null;
        if (order_type2 == null || order_type2.intValue() != 1) {
            if ((order_type2 == null || order_type2.intValue() != 2) && (order_type2 == null || order_type2.intValue() != 3)) {
                if (order_type2 == null || order_type2.intValue() != 4) {
                    if (order_type2 == null || order_type2.intValue() != 5) {
                        if (order_type2 != null && order_type2.intValue() == 11) {
                            eventId = "click_multiple_tickets_order_details_draw_a_invoice";
                        } else {
                            eventId = "";
                        }
                    } else if (OrderDetailHelper.INSTANCE.b()) {
                        eventId = "click_single_express_order_detail_draw_a_invoice";
                    } else {
                        eventId = "click_expresspasses_order_details_draw_a_invoice";
                    }
                } else {
                    eventId = "click_viptickets_order_details_draw_a_invoice";
                }
            } else {
                eventId = "click_seasoncard_or_annualcard_order_details_draw_a_invoice";
            }
        } else {
            eventId = "click_tickets_order_details_draw_a_invoice";
        }
        trackOrderDetailEvent(eventId);
    }

    /**
     * Only single express orders, as judged from OrderDetailHelper's current order, send a park
     * hours event. All others send nothing.
     */
    public final void trackParkHoursClick() {
        if (OrderDetailHelper.INSTANCE.b()) {
            trackOrderDetailEvent("click_single_express_order_detail_park_hours");
        }
    }

    /**
     * Static and used by most click methods. It sends order_id, plus order_type and order_status
     * taken as names from to_cdp; each is null when the order or its to_cdp is missing.
     */
    public static final void trackOrderDetailEvent(String eventId) {
        OrderDetailResponse.OrderDetailData orderDetailData = currentOrder;
        OrderDetailResponse.ToCDP toCdp = orderDetailData != null ? orderDetailData.getTo_cdp() : null;
        Analytics.a(Analytics.INSTANCE, eventId, "", MapsKt.mapOf(new Pair[]{TuplesKt.to("order_id", orderDetailData != null ? orderDetailData.getOrder_id() : null), TuplesKt.to("order_type", toCdp != null ? toCdp.getOrder_type_name() : null), TuplesKt.to("order_status", toCdp != null ? toCdp.getStatus_name() : null)}), false, false, 24, null);
    }

    /**
     * Can send two events. A REFUNDED order first gets a refund-form event through
     * trackOrderEvent, and every order then gets the order-type event below.
     */
    public final void trackAiCustomer() {
        String status;
        Integer orderType;
        Integer refundOrderType;
        OrderDetailResponse.OrderDetailData orderDetailData = currentOrder;
        if (orderDetailData != null) {
            status = orderDetailData.getStatus();
        } else {
            status = null;
        }
        if (status != null) {
            // Of these cases, only "REFUNDED" leads to an event. The other status cases do not
            // change what is sent.
            switch (status.hashCode()) {
                case -1031784143:
                    status.equals("CANCELLED");
                    break;
                case 74702359:
                    if (status.equals("REFUNDED")) {
                        OrderDetailResponse.OrderDetailData orderDetailData2 = currentOrder;
                        if (orderDetailData2 != null) {
                            refundOrderType = orderDetailData2.getOrder_type();
                        } else {
                            refundOrderType = null;
                        }
                        // Refund-form ids: 1 tickets, 2 season card, 4 VIP, 5 express. Type 3 and
                        // other types send no refund-form event.
                        if (refundOrderType == null || refundOrderType.intValue() != 1) {
                            if (refundOrderType == null || refundOrderType.intValue() != 2) {
                                if (refundOrderType == null || refundOrderType.intValue() != 3) {
                                    if (refundOrderType == null || refundOrderType.intValue() != 4) {
                                        if (refundOrderType == null || refundOrderType.intValue() != 5) {
                                            break;
                                        }
                                        trackOrderEvent("click_expresspasses_refund_form_ai_customer");
                                        break;
                                    }
                                    trackOrderEvent("click_viptickets_refund_form_ai_customer");
                                    break;
                                }
                                break;
                            }
                            trackOrderEvent("click_seasoncard_refund_form_ai_customer");
                            break;
                        }
                        trackOrderEvent("click_tickets_refund_form_ai_customer");
                        break;
                    }
                    break;
                case 1746537160:
                    status.equals("CREATED");
                    break;
                case 1982485311:
                    status.equals("CONFIRMED");
                    break;
            }
        }
        // Runs for every status, including null. For example, a REFUNDED order of type 4 sends
        // "click_viptickets_refund_form_ai_customer" and then
        // "click_viptickets_order_details_ai_customer".
        OrderDetailResponse.OrderDetailData orderDetailData3 = currentOrder;
        if (orderDetailData3 != null) {
            orderType = orderDetailData3.getOrder_type();
        } else {
            orderType = null;
        }
        if (orderType == null || orderType.intValue() != 1) {
            if (orderType == null || orderType.intValue() != 2) {
                if (orderType == null || orderType.intValue() != 3) {
                    if (orderType == null || orderType.intValue() != 4) {
                        if (orderType == null || orderType.intValue() != 5) {
                            if (orderType != null && orderType.intValue() == 11) {
                                trackOrderDetailEvent("click_multiple_tickets_order_details_ai_customer");
                                return;
                            }
                            return;
                        } else if (OrderDetailHelper.INSTANCE.b()) {
                            trackOrderDetailEvent("click_single_express_order_detail_ai_customer");
                            return;
                        } else {
                            trackOrderDetailEvent("click_expresspasses_order_details_ai_customer");
                            return;
                        }
                    }
                    trackOrderDetailEvent("click_viptickets_order_details_ai_customer");
                    return;
                }
                trackOrderDetailEvent("click_seasoncard_or_annualcard_order_details_ai_customer");
                return;
            }
            trackOrderDetailEvent("click_seasoncard_or_annualcard_order_details_ai_customer");
            return;
        }
        trackOrderDetailEvent("click_tickets_order_details_ai_customer");
    }
}
