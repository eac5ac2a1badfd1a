/*
 * Maps payment outcomes to analytics events. Each method picks an event name from the payment
 * type, ticket kind or product type and sends it through Analytics.INSTANCE with an order id and,
 * for some events, coupon or recommendation fields. reportArrival and reportPaySuccessClick branch
 * on PaymentType. reportRecommendShown takes its event name from recommendEventName and its title
 * from recommendTitle. The class keeps no state, and INSTANCE is the shared entry point for every
 * method.
 */
package app.analytics.payment;

import android.content.Context;

import app.analytics.Analytics;
import f.l.a.coupon.track.CouponMallTracker;
import app.order.edit.enummap.PaymentType;

import com.torbetix.app.home.model.HomeRecommendResponse;
import com.torbetix.app.order.pay.model.OrderPaymentResponse;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class PaymentTracker {
    /**
     * Single shared instance; every method is an instance method, so callers reach them through
     * it.
     */
    public static final PaymentTracker INSTANCE = new PaymentTracker();

    /**
     * Sends the arrival event for the payment result page, passing shouldReport through unchanged.
     * COUPON and GIFT_COUPON share one event, and a type with no case of its own falls to default
     * and sends nothing. type must be non-null, because a switch on a null enum throws
     * NullPointerException.
     */
    public final void reportArrival(Context context, PaymentType type, boolean shouldReport) {
        switch (type) {
            case COUPON:
            case GIFT_COUPON:
                Analytics.INSTANCE.a(context, "arrive_coupon_payment_result", shouldReport);
                return;
            case HOTEL:
                Analytics.INSTANCE.a(context, "arrive_hotel_pay_success", shouldReport);
                return;
            case PACKET:
                Analytics.INSTANCE.a(context, "arrive_package_pay_success", shouldReport);
                return;
            case TICKET:
                Analytics.INSTANCE.a(context, "arrive_tickets_pay_success", shouldReport);
                return;
            case YEAR_TICKET:
                Analytics.INSTANCE.a(context, "arrive_annualcardcard_pay_success", shouldReport);
                return;
            case VIP_TICKET:
                Analytics.INSTANCE.a(context, "arrive_vip_pay_success", shouldReport);
                return;
            case COUPONEXCHANGE:
                Analytics.INSTANCE.a(context, "arrive_gift_coupon_exchange_result", shouldReport);
                return;
            case SEASONAL_TICKET:
                Analytics.INSTANCE.a(context, "arrive_seasoncard_pay_success", shouldReport);
                return;
            case EXPRESS_TICKET:
                Analytics.INSTANCE.a(context, "arrive_express_passes_pay_success", shouldReport);
                return;
            case EXPRESS_TICKET_SINGLE:
                Analytics.INSTANCE.a(context, "arrive_single_express_payment_result", shouldReport);
                return;
            case MULTIPLE_PARK:
                Analytics.INSTANCE.a(context, "arrive_multiple_tickets_pay_success", shouldReport);
                return;
            default:
                return;
        }
    }

    /**
     * Sends the click event for the home button on the result page. Only the coupon events read
     * isMember and isBirthday, and only TICKET reads orderTicketType. Every other event carries
     * order_id alone.
     */
    public final void reportPaySuccessClick(PaymentType type, String orderTicketType, String orderId, boolean isMember, boolean isBirthday) {
        switch (type) {
            case COUPON:
            case GIFT_COUPON:
                // coupon_sort comes from CouponMallTracker, based on isMember. The birthday flag
                // is CouponMallTracker's yes/no form of isBirthday.
                Analytics.a(Analytics.INSTANCE, "click_coupon_payment_result_home", "", MapsKt.mapOf(TuplesKt.to("order_id", orderId), TuplesKt.to("coupon_sort", CouponMallTracker.INSTANCE.getCouponSort(Boolean.valueOf(isMember))), TuplesKt.to("is_birthday_coupon", CouponMallTracker.INSTANCE.toYesNo(Boolean.valueOf(isBirthday)))), false, false, 24, null);
                return;
            case HOTEL:
                Analytics.a(Analytics.INSTANCE, "click_hotel_pay_success_home", "", MapsKt.mapOf(TuplesKt.to("order_id", orderId)), false, false, 24, null);
                return;
            case PACKET:
                Analytics.a(Analytics.INSTANCE, "click_package_pay_success_home", "", MapsKt.mapOf(TuplesKt.to("order_id", orderId)), false, false, 24, null);
                return;
            case TICKET:
                // Ticket orders are reported by the kind of ticket bought; unknown kinds are not reported.
                switch (orderTicketType) {
                    // Reached only for TICKET. A null orderTicketType would already have thrown
                    // NullPointerException at the switch on a String.
                    case "Silver":
                    case "Annual Pass":
                    case "Gold":
                        Analytics.a(Analytics.INSTANCE, "click_annualcard_pay_success_home", "", MapsKt.mapOf(TuplesKt.to("order_id", orderId)), false, false, 24, null);
                        return;
                    case "Unlimited Re-Entry":
                    case "Express Pass":
                    case "Limited Re-Entry":
                        Analytics.a(Analytics.INSTANCE, "click_expresspasses_pay_success_home", "", MapsKt.mapOf(TuplesKt.to("order_id", orderId)), false, false, 24, null);
                        return;
                    // These kinds send the same event as the EXPRESS_TICKET_SINGLE payment type
                    // below, so both paths report one click name.
                    case "UEP_SIN_JW":
                    case "UEP_SIN_OT":
                        Analytics.a(Analytics.INSTANCE, "click_single_express_payment_result_home", "", MapsKt.mapOf(TuplesKt.to("order_id", orderId)), false, false, 24, null);
                        return;
                    case "SeasonalPass":
                    case "Seasonal":
                        Analytics.a(Analytics.INSTANCE, "click_seasoncard_pay_success_home", "", MapsKt.mapOf(TuplesKt.to("order_id", orderId)), false, false, 24, null);
                        return;
                    case "1-Day":
                    case "2-Day":
                    case "1.5-Day":
                        Analytics.a(Analytics.INSTANCE, "click_tickets_pay_success_home", "", MapsKt.mapOf(TuplesKt.to("order_id", orderId)), false, false, 24, null);
                        return;
                    case "VIP_GRO":
                    case "VIP_PRI":
                    case "VipTour":
                        Analytics.a(Analytics.INSTANCE, "click_viptickets_pay_success_home", "", MapsKt.mapOf(TuplesKt.to("order_id", orderId)), false, false, 24, null);
                        return;
                    default:
                        return;
                }
            case COUPONEXCHANGE:
                Analytics.a(Analytics.INSTANCE, "click_gift_coupon_exchange_result_home", "", MapsKt.mapOf(TuplesKt.to("order_id", orderId)), false, false, 24, null);
                return;
            case EXPRESS_TICKET_SINGLE:
                Analytics.a(Analytics.INSTANCE, "click_single_express_payment_result_home", "", MapsKt.mapOf(TuplesKt.to("order_id", orderId)), false, false, 24, null);
                return;
            case MULTIPLE_PARK:
                Analytics.a(Analytics.INSTANCE, "click_multiple_tickets_pay_success_home", "", MapsKt.mapOf(TuplesKt.to("order_id", orderId)), false, false, 24, null);
                return;
            default:
                return;
        }
    }

    /**
     * Sends a caller-named coupon order event from the server's payment data. With data null,
     * order_id is null, coupon_sort is whatever getCouponSort returns for null, and the birthday
     * flag is built from false. The birthday flag is true only when the field equals Integer 1: a
     * value of 1 gives true, while 0 or a null field gives false.
     */
    public final void reportOrderPayment(String eventId, OrderPaymentResponse.OrderPaymentData data) {
        Analytics.a(Analytics.INSTANCE, eventId, "", MapsKt.mapOf(TuplesKt.to("order_id", data == null ? null : data.getOrder_id()), TuplesKt.to("coupon_sort", CouponMallTracker.INSTANCE.getCouponSort(data == null ? null : Boolean.valueOf(data.isMember()))), TuplesKt.to("is_birthday_coupon", CouponMallTracker.INSTANCE.toYesNo(Boolean.valueOf(data != null && Integer.valueOf(1).equals(data.is_birthday_coupon()))))), false, false, 24, null);
    }

    /**
     * Sends a caller-named recommendation event, with mId as order_id and each data field null
     * when data is null. Unlike reportRecommendShown, title is always the item's own title.
     */
    public final void reportRecommendEvent(String eventId, String mId, HomeRecommendResponse.HomeRecommendData data) {
        Analytics.a(Analytics.INSTANCE, eventId, "", MapsKt.mapOf(TuplesKt.to("order_id", mId), TuplesKt.to("order_type", data == null ? null : data.getCdp_order_type_name()), TuplesKt.to("material_id", data == null ? null : data.getMaterial_id()), TuplesKt.to("title", data == null ? null : data.getTitle()), TuplesKt.to("material_type", data != null ? data.getCdp_type_name() : null)), false, false, 24, null);
    }

    /**
     * Sends the impression event for a recommended item, taking the event name from productType
     * and the title from the item's material type. A null data or a null material type passes ""
     * to recommendTitle, which takes its default branch. For example, material type "ticket"
     * reports the ticket name as title, while "hotel" reports the plain title.
     */
    public final void reportRecommendShown(String productType, String mId, HomeRecommendResponse.HomeRecommendData data) {
        Analytics.a(Analytics.INSTANCE, recommendEventName(productType), "", MapsKt.mapOf(TuplesKt.to("order_id", mId), TuplesKt.to("order_type", data == null ? null : data.getCdp_order_type_name()), TuplesKt.to("material_id", data == null ? null : data.getMaterial_id()), TuplesKt.to("title", recommendTitle(data == null || data.getMaterial_type() == null ? "" : data.getMaterial_type(), data)), TuplesKt.to("material_type", data != null ? data.getCdp_type_name() : null)), false, false, 24, null);
    }

    /**
     * Picks the impression event name for a product type. The switch narrows by hashCode and each
     * case confirms with equals, so text that shares a hash without matching falls back. Every
     * unknown type, and "ticket" itself, gives the tickets event. productType must be non-null,
     * since hashCode is called on it.
     */
    public final String recommendEventName(String productType) {
        switch (productType.hashCode()) {
            case -1354573786:
                if (productType.equals("coupon")) {
                    return "show_coupon_payment_result_recommend";
                }
                return "show_tickets_pay_success_recommend";
            case -1139446420:
                if (productType.equals("annual_ticket")) {
                    return "show_annualcard_pay_success_recommend";
                }
                return "show_tickets_pay_success_recommend";
            case -873960692:
                productType.equals("ticket");
                return "show_tickets_pay_success_recommend";
            case -807062458:
                if (productType.equals("package")) {
                    return "show_package_pay_success_recommend";
                }
                return "show_tickets_pay_success_recommend";
            case -755225186:
                if (productType.equals("quick_ticket")) {
                    return "show_expresspasses_pay_success_recommend";
                }
                return "show_tickets_pay_success_recommend";
            case 99467700:
                if (productType.equals("hotel")) {
                    return "show_hotel_pay_success_recommend";
                }
                return "show_tickets_pay_success_recommend";
            case 419973690:
                if (productType.equals("MultiplePark")) {
                    return "show_multiple_tickets_pay_success_recommend";
                }
                return "show_tickets_pay_success_recommend";
            case 1132562973:
                if (productType.equals("seasonal_ticket")) {
                    return "show_seasoncard_pay_success_recommend";
                }
                return "show_tickets_pay_success_recommend";
            case 1237824878:
                if (productType.equals("vip_ticket")) {
                    return "show_viptickets_pay_success_recommend";
                }
                return "show_tickets_pay_success_recommend";
            case 1295905401:
                if (productType.equals("single_express")) {
                    return "show_single_express_payment_result_recommend";
                }
                return "show_tickets_pay_success_recommend";
            default:
                return "show_tickets_pay_success_recommend";
        }
    }

    /**
     * productType must be non-null, as a switch on a null String throws. Whichever branch is
     * chosen, a null data gives a null title.
     */
    public final String recommendTitle(String productType, HomeRecommendResponse.HomeRecommendData data) {
        // Ticket-like products are titled by their ticket name, everything else by its title.
        switch (productType) {
            case "annual_ticket":
            case "ticket":
            case "quick_ticket":
            case "seasonal_ticket":
            case "vip_ticket":
            case "single_express":
                return data == null ? null : data.getTicket_name();
            default:
                return data == null ? null : data.getTitle();
        }
    }
}
