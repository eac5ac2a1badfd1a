/*
 * Holds one coupon's raw fields as a data class and exposes them through the CouponItemData
 * interface. Integer flags become Booleans by comparing with 1. Titles go through TextFormatter on
 * every read. The count property reads and writes the available field. The date text is built from
 * a string resource. All interface properties are computed on access, so they always reflect the
 * current field values.
 */
package com.torbetix.app.vip.bean

import androidx.annotation.Keep

import com.torbetix.app.R
import com.torbetix.app.member.adapter.CouponReceiveRule

import app.member.adapter.CouponItemData
import app.util.CodeUtil
import app.util.TextFormatter

@Keep
data class Coupon(var available: Int,
                  var designee_tips: String,
                  var endTime: Int,
                  var is_applicable: Int,
                  var is_birthday_coupon: Int,
                  var is_designee_coupon: Int,
                  var is_free: Int,
                  var map_image: String,
                  var send_coupon_params: Any,
                  var skuId: String,
                  var startTime: Int,
                  var status: String,
                  var sub_title: String,
                  var title: String,
                  var type: String,
                  var type_name: String,
                  var unapplicable_data: Any,
                  var validity_name: String,
                  var couponType: String,
                  var coverImg: Any,
                  var explain: String,
                  var rightId: String,
                  var rightName: String,
                  var articleId: String? = "",
                  var vipCouponType: Int,
                  var name: String,
                  var birthday_type: String,
                  var birthday_tips: String,
                  override var  entryChallengeUnlockState: Int,
                  override var  rightType: String,
                  override var  obtainExplainContent: String,
                  override var  ruleList: MutableList<CouponReceiveRule>): CouponItemData {
    override val couponId: String
        get() = skuId

    /**
     * Recomputed from title on each read, so a later change to title shows up at once.
     */
    override val couponTitle: String
        get() = TextFormatter.replaceSymbolTokensLite(title)

    override val couponSubTitle: String
        get() = TextFormatter.replaceSymbolTokensLite(sub_title)

    override val isDesigneeCoupon: Boolean
        get() {
            // True only for exactly 1; 0, 2 or any other value gives false.
            return is_designee_coupon == 1
        }

    override val isBirthCoupon: Boolean
        get() {
            return is_birthday_coupon == 1
        }

    override val designeeTip: String
        get() {
            return designee_tips
        }

    override val isFree: Boolean
        get() {
            return is_free == 1
        }

    override val couponState: String
        get() {
            return status
        }

    override val couponTypeName: String
        get() {
            return type_name
        }

    /**
     * Backed by available in both directions: setting couponNumber to 3 sets available to 3.
     */
    override var couponNumber: Int
        get() {
            return available
        }
        set(value) {
            available = value
        }

    override val couponDate: String
        get() {
            // An empty validity_name gives an empty string rather than the resource text with a
            // blank date inserted.
            return if (validity_name.isEmpty()) "" else CodeUtil.getStringFromRes(R.string.coupon_mall_validity_date, validity_name)
        }

    override val isApplicable: Int
        get() {
            // Returned as the raw Int, unlike the flags above, which are turned into Booleans.
            return is_applicable
        }
}
