/*
 * Builds one refund entry per booking product, pairing each product id with the same new and old
 * checkout dates passed to products.
 */
package com.torbetix.app.hotel.model

import androidx.annotation.Keep
import app.hotel.adapter.BookingProduct

@Keep
data class RefundProduct(val room_reservation_id: String,
                         val new_checkout_date: String? = null,
                         val old_checkout_date: String? = null
) {
    companion object {
        /**
         * Both dates default to null, so omitting them gives entries with null dates, and an empty
         * input gives an empty list.
         */
        fun products(data: MutableList<out BookingProduct>, new_checkout_date : String? = null, old_checkout_date : String? = null): MutableList<RefundProduct> {
            val list = mutableListOf<RefundProduct>()
            data.forEach {
                list.add(RefundProduct(it.productId, new_checkout_date, old_checkout_date))
            }
            return list
        }
    }
}
