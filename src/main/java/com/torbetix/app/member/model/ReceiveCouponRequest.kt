/*
 * Holds the ticket code, SKU id and right id for one coupon claim.
 */
package com.torbetix.app.member.model

import androidx.annotation.Keep

@Keep
data class ReceiveCouponRequest(
    val ticketCode: String,
    val skuId: String,
    val rightId: String,
)
