/*
 * Sends order detail click events to analytics, and each event carries fields of one order held in
 * a shared static field. setOrderDetail must run before any tracking call, because trackEvent
 * reads that field without a null check and would throw. Each public track method passes a fixed
 * event name to trackEvent. The exception is trackInvoiceClick, which picks the name from the
 * order's invoice status.
 */
package app.order.detail.track;

import com.torbetix.app.order.detail.model.OrderDetailResponse;

import app.analytics.Analytics;
import f.l.a.coupon.track.CouponMallTracker;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class OrderDetailTracker {

    public static final OrderDetailTracker INSTANCE = new OrderDetailTracker();

    /**
     * Shared by every caller and replaced on each setOrderDetail, so events always describe the
     * most recently set order.
     */
    public static OrderDetailResponse.OrderDetailData currentOrderDetail;

    public static final void setOrderDetail(OrderDetailResponse.OrderDetailData data) {

        currentOrderDetail = data;
    }

    public static final void trackPay() {
        trackEvent("click_coupon_order_detail_pay");
    }

    public static final void trackRefund() {
        trackEvent("click_coupon_order_detail_refund");
    }

    public static final void trackRebooking() {
        trackEvent("click_coupon_refund_form_rebooking");
    }

    public static final void trackRulesClick() {
        trackEvent("click_coupon_order_detail_rules");
    }

    public static final void trackInvoiceClick() {
        OrderDetailResponse.OrderDetailData orderDetail = currentOrderDetail;

        Integer invoiceStatus = orderDetail.getInvoice_status();

        // statuses 0 and 3 are tracked as drawing an invoice, 1 and 2 as viewing one
        if (invoiceStatus != null && (invoiceStatus == 0 || invoiceStatus == 3)) {
            trackEvent("click_coupon_order_detail_draw_invoice");
            return;
        }
        // A status outside 0 to 3, or a null one, falls through both checks and sends no event.
        if (invoiceStatus != null && (invoiceStatus == 1 || invoiceStatus == 2)) {
            trackEvent("click_coupon_order_detail_see_invoice");
            return;
        }

    }

    public static final void trackRefundFormAiCustomer() {
        trackEvent("click_coupon_refund_form_ai_customer");
    }

    public static final void trackCouponIdClick() {
        trackEvent("click_coupon_order_detail_coupon_id");
    }

    public static final void trackCancel() {
        trackEvent("click_coupon_order_detail_cancel");
    }

    public static final void trackRefundForm() {
        trackEvent("click_coupon_order_detail_refund_form");

    }

    public static final void trackAiCustomer() {
        trackEvent("click_coupon_order_detail_ai_customer");
    }

    /**
     * Builds five attributes from the current order. order_status is null when the order has no
     * to_cdp block, and the coupon sort and birthday flag are converted by the coupon mall
     * tracker's helpers.
     */
    public static final void trackEvent(String name) {
        OrderDetailResponse.ToCDP toCdp = currentOrderDetail.getTo_cdp();
        // mask 24: the two trailing flags take their default values
        Analytics.a(Analytics.INSTANCE, name, "", MapsKt.mapOf(
                TuplesKt.to("order_id", currentOrderDetail.getOrder_id()),
                TuplesKt.to("order_status", toCdp != null ? toCdp.getStatus_name() : null),
                TuplesKt.to("coupon_sort", CouponMallTracker.INSTANCE.getCouponSort(currentOrderDetail.isMember())),
                TuplesKt.to("is_birthday_coupon", CouponMallTracker.INSTANCE.toYesNo(currentOrderDetail.isBirthdayCoupon())),
                TuplesKt.to("order_amount", currentOrderDetail.getOrder_amount())
        ), false, false, 24, null);
    }

}
