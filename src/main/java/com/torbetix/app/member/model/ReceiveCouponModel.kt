/*
 * Result of receiving a coupon, made of its id and two integer timing values.
 */
package com.torbetix.app.member.model

import androidx.annotation.Keep

@Keep
data class ReceiveCouponModel(
    val id: String,
    val maxTime: Int,
    val waiteTime: Int
)
