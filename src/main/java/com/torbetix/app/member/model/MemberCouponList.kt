/*
 * Adapts a raw coupon record to the CouponItemData interface. Most properties return a field as it
 * is; Int flag fields become Booleans by comparing with 1, and the title and subtitle pass through
 * TextFormatter on every read. couponDate is built from a string resource only when a validity
 * name is present. couponNumber both reads and writes available, so it is the one property whose
 * setter changes the record itself.
 */
package com.torbetix.app.member.model

import androidx.annotation.Keep

import com.torbetix.app.R
import com.torbetix.app.member.adapter.CouponReceiveRule
import app.member.adapter.CouponItemData
import app.util.AppNative
import app.util.TextFormatter

@Keep
data class MemberCouponList(
    var available: Int,
    val map_image: String,
    val skuId: String,
    val status: String,
    val sub_title: String,
    val is_free: Int,
    val is_birthday_coupon: Int,
    val is_designee_coupon: Int,
    val designee_tips: String,
    val title: String,
    val type: String,
    val type_name: String,
    val validity_name: String?,
    val is_applicable: Int?,
    var startTime: String,
    var endTime: String,
    var unapplicable_data: String,
    var send_coupon_params: String,
    override var obtainExplainContent: String,
    override val ruleList: List<CouponReceiveRule>,
    override var entryChallengeUnlockState: Int,
    override var rightType: String
): CouponItemData {
    /**
     * 优惠卷名称
     */
    override val couponTitle: String
        get() {
            // Computed on each read and never cached.
            return TextFormatter.replaceSymbolTokensLite(title)
        }

    /**
     * 优惠卷描述
     */
    override val couponSubTitle: String
        get() {
            return TextFormatter.replaceSymbolTokensLite(sub_title)
        }

    /**
     * 优惠卷类型文字描述
     */
    override val couponTypeName: String
        get() {
            return type_name
        }
    /**
     * 优惠卷状态
     */
    override val couponState: String
        get() {
            return status
        }

    /**
     * 优惠卷日期
     */
    override val couponDate: String
        get() {
            // A null or empty validity_name gives an empty string, so the resource format is never
            // filled with a missing value; otherwise validity_name is the format argument of
            // coupon_mall_validity_date.
            return if (validity_name.isNullOrEmpty()){
                ""
            }else{
                AppNative.getStringFromRes(R.string.coupon_mall_validity_date, validity_name)
            }
        }

    /**
     * 是否生日券
     */
    override val isBirthCoupon: Boolean
        get() {
            // Only exactly 1 means true; 0, 2 or any other value gives false. isFree and
            // isDesigneeCoupon below follow the same rule.
            return is_birthday_coupon == 1
        }

    /**
     * 是否免费券
     */
    override val isFree: Boolean
        get() {
            return is_free == 1
        }

    /**
     * 是否指定消费的优惠券
     */
    override val isDesigneeCoupon: Boolean
        get() {
            return is_designee_coupon == 1
        }

    /**
     * 指定消费优惠券提示
     */
    override val designeeTip: String
        get() {
            return designee_tips
        }

    /**
     * 优惠券可用数量
     */
    override var couponNumber: Int
        get() {
            // Backed by available, a constructor property, so setting couponNumber also changes
            // this object's equals, hashCode and copy results.
            return available
        }
        set(value) {
            available = value
        }

    /**
     * 优惠券id
     */
    override val couponId: String
        get() {
            return skuId
        }

    /**
     * 活动是否适用
     */
    override val isApplicable: Int
        get() {
            // A missing is_applicable maps to 0, so callers always get a non-null Int.
            return is_applicable ?: 0
        }
}
