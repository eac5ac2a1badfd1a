/*
 * Holds a date range, quantity, order id and order type; only guest_info is optional, defaulting
 * to null.
 */
package com.torbetix.app.reservation.model

import androidx.annotation.Keep

@Keep
data class ReservationTimeRequest(
        var guest_info: String? = null,
        var start_date: String,
        var end_date: String,
        var quantity: Int,
        var order_id: String,
        var vl_order_type: String)
