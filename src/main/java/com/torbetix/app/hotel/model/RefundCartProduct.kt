/*
 * Turns booking products into refund cart entries, filling each entry's reservation id, name and
 * concates from the product's id, title and info.
 */
package com.torbetix.app.hotel.model

import androidx.annotation.Keep
import app.hotel.adapter.BookingProduct

@Keep
data class RefundCartProduct(val room_reservation_id: String,
                             val pro_name: String? = null,
                             val concates: String? = null
) {
    companion object {
        fun products(data: MutableList<out BookingProduct>): MutableList<RefundCartProduct> {
            val list = mutableListOf<RefundCartProduct>()
            data.forEach {
                // The result has the same order and size as the input, so an empty input gives an
                // empty list.
                list.add(RefundCartProduct(it.productId, it.productTitle, it.productInfo))
            }
            return list
        }
    }
}
