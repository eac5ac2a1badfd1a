/*
 * Names a coupon group, with birthday fields and separate lists for regular and virtual coupons.
 */
package com.torbetix.app.vip.bean

import androidx.annotation.Keep

@Keep
data class CouponModel(
    val birthday_tips: String,
    val birthday_type: String,
    val couponList: List<Coupon>,
    val name: String,
    var rightId: String? = "",
    val virtualCouponList: List<Coupon>
)
