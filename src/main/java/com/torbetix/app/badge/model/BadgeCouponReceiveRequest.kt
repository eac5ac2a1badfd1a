/*
 * Carries a badge coupon claim as a Serializable object holding the badge, the chosen coupon
 * entries, two string values and a list of OpenCaptcha entries.
 */
package com.torbetix.app.badge.model

import androidx.annotation.Keep

import com.torbetix.app.ticket.model.OpenCaptcha

import java.io.Serializable

@Keep
class BadgeCouponReceiveRequest : Serializable {

    var receiveSource : String?=null
    var badgeId : String?=null//徽章id
    var coupons : MutableList<BadgeCoupon>?=null//名额列表
    var randstr: String? = null
    var cbticket: String? = null
    /**
     * This field is non-null and starts as an empty list.
     */
    var rc_list: List<OpenCaptcha> = mutableListOf()

    @Keep
    data class BadgeCoupon(
        var skuId:String?=null,//名额id
        var skuType:String?=null,
        var badgeCouponId:String?=null
    )

}
