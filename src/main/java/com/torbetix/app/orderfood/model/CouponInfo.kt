/*
 * Serializable pair of coupon id and code, both nullable, with no defaults.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class CouponInfo(
    var couponId: String?,
    var couponCode: String?
  ) : Serializable
