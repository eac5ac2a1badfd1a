/*
 * Sends coupon detail page analytics events through Analytics.INSTANCE, with one overload for mall
 * coupons and one for member coupons. Both build the same six keys from their own response fields
 * and call onEvent with an empty second argument and two false flags. A null data argument sends
 * nothing.
 */
package app.coupon.track

import app.analytics.Analytics
import f.l.a.coupon.track.CouponMallTracker
import com.torbetix.app.coupon.model.CouponDetailResponse
import com.torbetix.app.coupon.model.MemberCouponDetailResponse
import com.torbetix.app.couponmall.model.CouponMallType

/**
 * 优惠券埋点
 * 单例模式，包含优惠券详情页各类埋点
 */
object CouponTracker {

    /**
     * 优惠券详情页面埋点
     * 商城的coupon_sort 固定为 商城劵
     */
    fun trackCouponDetail(eventId: String, data: CouponDetailResponse.CouponData?) {
        data?.let {
            // The designee flag is a string compared with "1", while the birthday flag is an int
            // compared with 1. Both are turned into text by CouponMallTracker.toYesNo.
            val trackData = mapOf(
                "coupon_id" to it.coupon_id,
                "coupon_type" to CouponMallType.getTypeName(it.type),
                "coupon_title" to it.title,
                "is_designate" to CouponMallTracker.toYesNo(it.is_designee_coupon == "1"),
                "is_birthday_coupon" to CouponMallTracker.toYesNo(it.is_birthday_coupon == 1),
                "coupon_sort" to "商城劵",
            )
            Analytics.INSTANCE.onEvent(
                eventId,
                "",
                trackData, false, false)
        }
    }

    /**
     * 优惠券详情页面埋点
     * 会员的coupon_sort 固定为 会员劵
     */
    fun trackCouponDetail(eventId: String, data: MemberCouponDetailResponse.CouponData?) {
        data?.let {

            // Member coupons use coupon_number as the id and type_name for the type, and
            // isDesigneeCoupon is passed directly as a Boolean.
            val trackData = mapOf(
                "coupon_id" to it.coupon_number,
                "coupon_type" to CouponMallType.getTypeName(it.type_name),
                "coupon_title" to it.title,
                "is_designate" to CouponMallTracker.toYesNo(it.isDesigneeCoupon),
                "is_birthday_coupon" to CouponMallTracker.toYesNo(it.is_birthday_coupon == 1),
                "coupon_sort" to "会员劵",
            )
            Analytics.INSTANCE.onEvent(
                eventId,
                "",
                trackData, false, false)
        }
    }
}
