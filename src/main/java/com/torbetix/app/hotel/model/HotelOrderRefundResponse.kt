/*
 * Holds the result of a refund: the new and old order ids, a price string and the refunded
 * products.
 */
package com.torbetix.app.hotel.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HotelOrderRefundResponse(
    val new_order_id: String,
    val old_order_id: String,
    val price: String,
    val product_list: List<OrderRefundProduct>
): Serializable
