package com.torbetix.app.hotel.model

import androidx.annotation.Keep
import app.hotel.adapter.BookingProduct

/**
 * Unlike AbleProduct, the dates are constructor overrides, so the JSON keys must be checkInDate
 * and checkOutDate.
 */
@Keep
data class Details(
    val room_reservation_id: String,
    val pro_name: String,
    val concates: String,
    val price: String,
    val service_fee: String,
    override var isSelected: Boolean = false , // 默认未选中
    override val checkInDate: String,
    override val checkOutDate: String,
    override var isEnabled: Boolean = true
) : BookingProduct {
    /**
     * The reservation id serves as the product id for selection matching.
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
}
