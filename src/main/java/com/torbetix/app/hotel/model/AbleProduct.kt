/*
 * Holds one bookable room reservation line and exposes each constructor field through a
 * BookingProduct getter; only the selected and enabled flags change after construction.
 */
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
    @JvmField var isSelected: Boolean = false,
    @JvmField var isEnabled: Boolean = true
) : BookingProduct {
    override fun isSelected(): Boolean = isSelected
    override fun setSelected(selected: Boolean) {
        isSelected = selected
    }
    override fun isEnabled(): Boolean = isEnabled
    override fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }
    override fun getProductId(): String = room_reservation_id
    override fun getProductTitle(): String = pro_name
    override fun getProductInfo(): String = concates
    override fun getProductMoney(): String = price
    override fun getServiceFee(): String = service_fee
    override fun getCheckInDate(): String = check_in_date
    override fun getCheckOutDate(): String = check_out_date
}
