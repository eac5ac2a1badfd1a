/*
 * Kept holder of a nullable coupon list, which has no default.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep

@Keep
data class MarketingInfo(
    var coupon: List<CouponInfo>?,
)
