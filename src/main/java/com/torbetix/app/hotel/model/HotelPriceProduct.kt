/*
 * Describes one room product in a price query. It carries room and hotel codes, price, quantity,
 * stay dates, and guest counts with their limits. Every field is a nullable var that defaults to
 * null, so any subset may be set.
 */
package com.torbetix.app.hotel.model

import androidx.annotation.Keep

@Keep
data class HotelPriceProduct(
    var room_id: String? = null,
    var name: String? = null,
    var product_code: String? = null,
    var hotel_code: String? = null,
    var room_type_code: String? = null,
    var price: String? = null,
    var quantity: Int? = null,
    var check_in_date: String? = null,
    var check_out_date: String? = null,
    var adult_number: Int? = null,
    var child_number: Int? = null,
    var max_adult: Int? = null,
    var max_child: Int? = null,
    var max_occupancy: Int? = null,
    var room_title: String? = null
)
