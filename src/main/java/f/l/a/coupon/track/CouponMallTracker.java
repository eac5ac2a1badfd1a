/*
 * Builds property maps for coupon-mall analytics events and sends them through Analytics. A list
 * click maps a numeric collection type to a text label. Detail-screen actions share
 * trackCouponDetailEvent, and a confirm sends identical properties under three event ids.
 * getCouponSort and toYesNo turn nullable Boolean flags into display labels, treating null the
 * same as false. Events go out either through the five-argument onEvent, with an empty string and
 * two false flags, or through the two-argument form.
 */
package f.l.a.coupon.track;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbetix.app.couponmall.model.CouponMallDetailResponse.CouponData;
import com.torbetix.app.couponmall.model.CouponMallListResponse.CouponModel;

import app.analytics.Analytics;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.Map;

/**
 * 会员优惠券商城埋点
 */
public final class CouponMallTracker {

    public static final CouponMallTracker INSTANCE = new CouponMallTracker();

    /**
     * 带默认参数的调用：mask 含 4 时 type 取默认值 0。
     */
    public static void trackCouponListClick$default(CouponMallTracker tracker, String cdpKey, CouponModel data, int type, int mask, Object marker) {
        // Worked example: mask 4 with type 2 is tracked as type 0, which leaves the collection
        // label empty.
        tracker.trackCouponListClick(cdpKey, data, (mask & 4) != 0 ? 0 : type);
    }

    /**
     * 点击优惠券（商城会员/商城）
     */
    public static void trackCouponListClick(@NonNull String cdpKey, @NonNull CouponModel data, int type) {
        String couponCollectionType = "";
        // Type 1 gives the free-claim label and 2 the paid-purchase label; every other value,
        // including 0, leaves the empty string.
        switch (type) {
            case 1:
                couponCollectionType = "免费领取";
                break;
            case 2:
                couponCollectionType = "付费购买";
                break;
        }
        // Both coupon flags go through toYesNo, so each is sent as the yes or no label rather than
        // as a Boolean.
        Map<String, Object> props = MapsKt.mapOf(
            TuplesKt.to("coupon_id", data.getId()),
            TuplesKt.to("coupon_title", data.getTitle()),
            TuplesKt.to("coupon_type", data.getCdp_type_name()),
            TuplesKt.to("is_birthday_coupon", toYesNo(data.isBirthdayCoupon())),
            TuplesKt.to("is_designate", toYesNo(data.isDesigneeCoupon())),
            TuplesKt.to("coupon_collection_type", couponCollectionType)
        );
        // The event id comes from the caller, so the same property set serves both the member mall
        // list and the plain mall list.
        Analytics.INSTANCE.onEvent(cdpKey, "", props, false, false);
    }

    public static void onCouponModelClick(@NonNull CouponModel data) {
    }

    /**
     * CDP：券详情-点击提交兑换
     */
    public void trackCouponConfirm(@Nullable CouponData couponData,
                                   @Nullable Boolean isMember,
                                   @Nullable Boolean isBirthdayCoupon,
                                   @Nullable String orderAmount,
                                   int orderProductsNumber) {
        // The three events carry identical properties and are sent in this order, each with its
        // own freshly built map.
        trackCouponConfirmEvent("buy_coupon_detail_confirm_d", couponData, isMember, isBirthdayCoupon, orderAmount, orderProductsNumber);
        trackCouponConfirmEvent("click_coupon_detail_confirm_button_d", couponData, isMember, isBirthdayCoupon, orderAmount, orderProductsNumber);
        trackCouponConfirmEvent("click_coupon_detail_confirm", couponData, isMember, isBirthdayCoupon, orderAmount, orderProductsNumber);
    }

    public void trackCouponConfirmEvent(@NonNull String eventId,
                                        @Nullable CouponData couponData,
                                        @Nullable Boolean isMember,
                                        @Nullable Boolean isBirthdayCoupon,
                                        @Nullable String orderAmount,
                                        int orderProductsNumber) {
        // A null couponData sends null for id, title and type; the product count is sent as text,
        // so 3 becomes "3", and orderAmount is sent as given.
        Map<String, Object> props = MapsKt.mapOf(
                TuplesKt.to("coupon_id", couponData != null ? couponData.getId() : null),
                TuplesKt.to("coupon_sort", getCouponSort(isMember)),
                TuplesKt.to("coupon_title", couponData != null ? couponData.getTitle() : null),
                TuplesKt.to("coupon_type", couponData != null ? couponData.getType() : null),
                TuplesKt.to("order_amount", orderAmount),
                TuplesKt.to("order_products_number", String.valueOf(orderProductsNumber)),
                TuplesKt.to("is_birthday_coupon", toYesNo(isBirthdayCoupon))
        );
        Analytics.INSTANCE.onEvent(eventId, "", props, false, false);
    }

    /**
     * CDP：券详情-点击添加
     */
    public void trackCouponAddClick(@Nullable CouponData couponData,
                                    @Nullable Boolean isMember,
                                    @Nullable Boolean isBirthdayCoupon) {
        // Same property set as the cut action, under the add event name.
        trackCouponDetailEvent("click_coupon_detail_add", couponData, isMember, isBirthdayCoupon);
    }

    /**
     * CDP：券详情-点击cut
     */
    public void trackCouponDetailCut(@Nullable CouponData couponData,
                                     @Nullable Boolean isMember,
                                     @Nullable Boolean isBirthdayCoupon) {
        // Same property set as the add action, under the cut event name.
        trackCouponDetailEvent("click_coupon_detail_cut", couponData, isMember, isBirthdayCoupon);
    }

    /**
     * CDP：券详情-点击返回键
     */
    public void trackReturnClick(@Nullable Boolean isMember,
                                 @Nullable Boolean isBirthdayCoupon) {
        // A return click carries only the sort and the birthday flag, with no coupon fields, and
        // is sent through the two-argument onEvent.
        Map<String, Object> props = MapsKt.mapOf(
                TuplesKt.to("coupon_sort", getCouponSort(isMember)),
                TuplesKt.to("is_birthday_coupon", toYesNo(isBirthdayCoupon))
        );
        Analytics.INSTANCE.onEvent("click_coupon_detail_return_button", props);
    }

    public void trackCouponDetailEvent(@Nullable String eventName,
                                       @Nullable CouponData couponData,
                                       @Nullable Boolean isMember,
                                       @Nullable Boolean isBirthdayCoupon) {
        // A null couponData sends null for id and title; unlike the confirm events, no type or
        // order data is included.
        Map<String, Object> props = MapsKt.mapOf(
                TuplesKt.to("coupon_id", couponData != null ? couponData.getId() : null),
                TuplesKt.to("coupon_title", couponData != null ? couponData.getTitle() : null),
                TuplesKt.to("coupon_sort", getCouponSort(isMember)),
                TuplesKt.to("is_birthday_coupon", toYesNo(isBirthdayCoupon))
        );
        Analytics.INSTANCE.onEvent(eventName, props);
    }

    @NonNull
    public String getCouponSort(@Nullable Boolean isMember) {
        // Only Boolean.TRUE gives the member-coupon label; false and null both give the
        // mall-coupon label.
        return Boolean.TRUE.equals(isMember) ? "会员劵" : "商城劵";
    }

    @NonNull
    public static String toYesNo(@Nullable Boolean value) {
        // Only Boolean.TRUE gives "是"; false and null both give "否".
        return Boolean.TRUE.equals(value) ? "是" : "否";
    }
}
