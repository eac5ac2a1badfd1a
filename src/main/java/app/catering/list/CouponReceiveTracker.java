/*
 * Sends the result of a coupon claim to Analytics.a under one event name, together with the
 * coupon's id, title and type.
 */
package app.catering.list;

import com.torbetix.app.couponmall.model.CouponMallListResponse;

import app.analytics.Analytics;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

public final class CouponReceiveTracker {
    public static final void trackReceiveResult(boolean success, CouponMallListResponse.CouponModel item) {
        // Each coupon field is read only when item is non-null, so a null item sends nulls for id,
        // title and type. get_result holds one of two fixed labels chosen by the success flag.
        Analytics.a(Analytics.INSTANCE, "click_restaurant_coupon_list_get", "", MapsKt.mapOf(TuplesKt.to("coupon_id", item != null ? item.getId() : null), TuplesKt.to("coupon_title", item != null ? item.getTitle() : null), TuplesKt.to("coupon_type", item != null ? item.getCdp_type_name() : null), TuplesKt.to("get_result", success ? "领取成功" : "领取失败")), false, false, 24, (Object) null);
    }
}
