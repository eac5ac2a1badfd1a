/*
 * Reports member-interest interactions through Analytics.INSTANCE.onEvent. Each one is a named
 * event with a map of property names to values taken from the given item and the interest it
 * belongs to. interest_type always comes from interestTypeName, fed either by a BIRTH_RIGHT type
 * check or by the coupon's isBirthCoupon flag. The item arguments must be non-null, because their
 * getters are called directly.
 */
package app.member.interests;

import com.torbetix.app.member.model.Interests;

import app.analytics.Analytics;
import app.member.adapter.CouponItemData;
import app.member.adapter.PrivilegeData;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class InterestsTracker {

    public static final InterestsTracker INSTANCE = new InterestsTracker();

    /**
     * 权益点击
     */
    public final void trackPrivilegeClick(PrivilegeData data) {
        // Putting the "BIRTH_RIGHT" constant first in equals means a null privilege type counts as
        // a default interest instead of throwing.
        Analytics.INSTANCE.onEvent("click_passholder_center_passholder_interests",
                MapsKt.mapOf(
                        TuplesKt.to("interest_id", data.getPrivilegeId()),
                        TuplesKt.to("type", data.getPrivilegeCategory()),
                        TuplesKt.to("url", data.getSchemeUrl()),
                        TuplesKt.to("article_id", data.getPrivilegeArticleId()),
                        TuplesKt.to("interest_type", interestTypeName("BIRTH_RIGHT".equals(data.getPrivilegeType()))),
                        TuplesKt.to("interest_title", data.getPrivilegeName())));
    }

    /**
     * 权益下点击领取
     */
    public final void trackCouponReceive(CouponItemData data, String rightId, String rightName) {
        // Sends the same properties as trackCouponEvent plus is_designate, which is 是 (yes) for
        // designee coupons and 否 (no) otherwise.
        Analytics.INSTANCE.onEvent("click_passholder_interests_detail_receive",
                MapsKt.mapOf(
                        TuplesKt.to("coupon_id", data.getCouponId()),
                        TuplesKt.to("coupon_title", data.getCouponTitle()),
                        TuplesKt.to("interest_type", interestTypeName(data.isBirthCoupon())),
                        TuplesKt.to("interest_id", rightId),
                        TuplesKt.to("interest_title", rightName),
                        TuplesKt.to("is_designate", data.isDesigneeCoupon() ? "是" : "否")));
    }

    /**
     * 权益按钮点击
     */
    public final void trackInterestButton(Interests data) {
        // Here interest_id comes from the article id of the Interests item.
        Analytics.INSTANCE.onEvent("click_passholder_interests_button",
                MapsKt.mapOf(
                        TuplesKt.to("interest_type", interestTypeName("BIRTH_RIGHT".equals(data.getType()))),
                        TuplesKt.to("interest_id", data.getArticleId()),
                        TuplesKt.to("interest_title", data.getName())));
    }

    /**
     * 权益下权益标签点击
     */
    public final void trackInterestTab(String id, String title) {
        Analytics.INSTANCE.onEvent("click_passholder_interests_detail_tab",
                MapsKt.mapOf(
                        TuplesKt.to("interest_id", id),
                        TuplesKt.to("interest_title", title)));
    }

    /**
     * 权益下点击购买
     */
    public final void trackPurchaseCoupons(CouponItemData data, String rightId, String rightName) {
        // One purchase click sends two events with identical properties, one under each event
        // name.
        trackCouponEvent("click_passholder_interests_purchase_coupons", data, rightId, rightName);
        trackCouponEvent("click_passholder_interests_purchase_coupons_b", data, rightId, rightName);
    }

    /**
     * 权益券点击事件
     */
    public final void trackCouponEvent(String event, CouponItemData data, String rightId, String rightName) {
        Analytics.INSTANCE.onEvent(event,
                MapsKt.mapOf(
                        TuplesKt.to("coupon_id", data.getCouponId()),
                        TuplesKt.to("coupon_title", data.getCouponTitle()),
                        TuplesKt.to("interest_type", interestTypeName(data.isBirthCoupon())),
                        TuplesKt.to("interest_id", rightId),
                        TuplesKt.to("interest_title", rightName)));
    }

    /**
     * 权益类型
     */
    public final String interestTypeName(boolean isBirthRight) {
        // Returns 生日权益 (birthday interest) for true and 默认权益 (default interest) for false, and
        // this string becomes the interest_type property.
        return isBirthRight ? "生日权益" : "默认权益";
    }
}
