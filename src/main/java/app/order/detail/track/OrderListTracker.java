/*
 * Sends order center click events for a single order list item to analytics. Both public methods
 * only choose an event name and defer to trackEvent, which copies seven fields of the item into
 * the event attributes.
 */
package app.order.detail.track;

import com.torbetix.app.order.center.model.OrderListResponse;

import app.analytics.Analytics;
import app.util.TextFormatter;
import f.l.a.coupon.track.CouponMallTracker;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class OrderListTracker {

    public static final OrderListTracker INSTANCE = new OrderListTracker();

    public final void trackOrderClick(OrderListResponse.OrderListItem data) {
        trackEvent("click_order_center_order", data);
    }

    public final void trackPayClick(OrderListResponse.OrderListItem data) {
        trackEvent("click_order_center_pay", data);
    }

    /**
     * data must be non-null, since every attribute dereferences it; the product title is cleaned
     * with the same symbol token replacement the row binders apply.
     */
    public final void trackEvent(String eventName, OrderListResponse.OrderListItem data) {

        // mask 6 / 24: the boolean flags take their default values
        Analytics.a(Analytics.INSTANCE, eventName, "", MapsKt.mapOf(
                TuplesKt.to("order_id", data.getOrder_id()),
                TuplesKt.to("order_status", data.getStatus_name()),
                TuplesKt.to("order_type", data.getOrder_type_name()),
                TuplesKt.to("coupon_sort", CouponMallTracker.INSTANCE.getCouponSort(data.isMember())),
                TuplesKt.to("products_title", TextFormatter.INSTANCE.replaceSymbolTokens(data.getProduct_name(), false, true)),
                TuplesKt.to("order_products_number", data.getOrder_count()),
                TuplesKt.to("total_money", data.getOrder_amount())
        ), false, false, 24, null);
    }

}
