/*
 * Describes a refund for one order: its products, a type, and an optional refund type and reason.
 */
package com.torbetix.app.hotel.model

import androidx.annotation.Keep

@Keep
data class HotelOrderRefundRequest(
    val order_id: String,
    val products: List<RefundProduct>,
    val type: String,
    val refund_type: String? = null,
    val refund_reason: String? = null, // 退款理由
)
