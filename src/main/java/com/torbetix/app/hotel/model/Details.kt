/*
 * Carries the same reservation-line fields as AbleProduct but with camelCase date properties; each
 * BookingProduct getter returns one constructor field, and only the selected and enabled flags
 * change.
 */
package com.torbetix.app.hotel.model

import androidx.annotation.Keep
import app.hotel.adapter.BookingProduct

@Keep
data class Details(
    val room_reservation_id: String,
    val pro_name: String,
    val concates: String,
    val price: String,
    val service_fee: String,
    @JvmField var isSelected: Boolean = false , // 默认未选中
    @JvmField val checkInDate: String,
    @JvmField val checkOutDate: String,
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
    /**
     * The reservation id serves as the product id.
     */
    override fun getProductId(): String = room_reservation_id
    override fun getProductTitle(): String = pro_name
    override fun getProductInfo(): String = concates
    override fun getProductMoney(): String = price
    override fun getServiceFee(): String = service_fee
    override fun getCheckInDate(): String = checkInDate
    override fun getCheckOutDate(): String = checkOutDate
}
