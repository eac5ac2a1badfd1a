package com.torbetix.app.hotel.model

import androidx.annotation.Keep
import app.hotel.adapter.BookingProduct

@Keep
data class AbleProduct(
    val concates: String,
    val price: String,
    val pro_name: String,
    val room_reservation_id: String,
    val service_fee: String,
    val check_in_date: String,
    val check_out_date: String,
    override var isSelected: Boolean = false,
    override var isEnabled: Boolean = true
) : BookingProduct {
    /**
     * The reservation id doubles as the product id, so two entries with the same reservation are
     * treated as one product.
     */
    override val productId: String
        get() = room_reservation_id
    override val productTitle: String
        get() = pro_name
    override val productInfo: String
        get() = concates
    override val productMoney: String
        get() = price
    override val serviceFee: String
        get() = service_fee
    override val checkInDate: String
        get() = check_in_date
    override val checkOutDate: String
        get() = check_out_date
}
