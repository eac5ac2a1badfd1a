/*
 * Refund request body: order id, products to refund and new checkout date.
 */
package com.torbetix.app.hotel.model

import androidx.annotation.Keep

@Keep
data class HotelOrderRefundCartRequest(
    val order_id: String,  // 第一个必需参数
    val products: List<RefundCartProduct>,
    val new_checkout_date : String
)
