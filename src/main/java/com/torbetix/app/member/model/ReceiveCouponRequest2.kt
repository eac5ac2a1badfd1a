/*
 * Extends the coupon claim with level fields, a source defaulting to "App", optional captcha
 * results and a list of per-coupon string maps.
 */
package com.torbetix.app.member.model

import androidx.annotation.Keep
import com.torbetix.app.ticket.model.OpenCaptcha
import androidx.collection.ArrayMap as a

@Keep
data class ReceiveCouponRequest2(
    val levelId: String,
    val levelType: String,
    val ticketCode: String,
    val skuId: String,
    val rightId: String,
    var source: String? = "App",
    var cbticket:String?=null,
    var randstr:String?=null,
    var rc_list: List<OpenCaptcha> = arrayListOf(),
    val coupons: Array<a<String, String?>>,

    )
