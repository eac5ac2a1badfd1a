/*
 * Refund result: refund amount, service fee, new checkout date and reservation lines.
 */
package com.torbetix.app.hotel.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HotelOrderRefundCartResponse(
    val refund_price: String,
    val new_checkout_date: String,
    val service_fee: String,
    val detail: List<Details>
) : Serializable
