/*
 * Shows a hotel's phone number and address for an order and turns taps on them into an analytics
 * event followed by a map launch or a call dialog. The click handlers are wired once at inflation
 * and read orderData, which only setData fills. Taps before setData, or after setData(null),
 * therefore do nothing. setData with null clears the stored order but leaves the texts shown
 * before in place.
 */
package com.torbetix.app.order.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.torbetix.app.R
import com.torbetix.app.map.model.FacilityType
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.order.detail.model.OrderDetailResponse.OrderDetailData
import com.torbetix.app.widget.CallPhoneDialog
import app.analytics.Analytics
import app.extensions.onClick2
import app.util.LocationHelper
import app.util.TextFormatter

class HotelInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Written by setData and read by both click handlers on each tap, so a later setData changes
     * what the next tap sends.
     */
    private var orderData: OrderDetailData? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_hotel_info, this, true)

        val hotelAddressLayout = findViewById<LinearLayout>(R.id.hotel_address_layout)
        // findViewById returns null when the inflated layout lacks this id, and then no address
        // click is wired.
        if (hotelAddressLayout != null) {
            hotelAddressLayout.onClick2 {
                orderData?.apply {
                    Analytics.INSTANCE.onEvent(
                        "click_hotel_order_details_address", "", mapOf(
                            "order_id" to this@apply.order_id,
                            "order_status" to this@apply.status
                        ), false, false)

                    // A missing map image or product name becomes an empty string, while the
                    // possibly null coordinates are handed to LocationHelper.toLatLng as they are.
                    LocationTools.startIntent(
                        context,
                        this.hotel_info?.map_image ?: "",
                        this.product_name ?: "",
                        LocationHelper.toLatLng(this.hotel_info?.latitude, this.hotel_info?.longitude),
                        FacilityType.HOTEL
                    )
                }
            }
        }

        val hotelPhoneText = findViewById<TextView>(R.id.hotel_phone)
        if (hotelPhoneText != null) {
            hotelPhoneText.onClick2 {
                // The phone event also sends order_type, which the address event does not.
                orderData?.apply {
                    Analytics.INSTANCE.onEvent(
                        "click_hotel_order_details_phone_num", "", mapOf(
                            "order_id" to this@apply.order_id,
                            "order_type" to this@apply.order_type,
                            "order_status" to this@apply.status
                        ), false, false)
                    CallPhoneDialog.call(context, 1, this.hotel_info?.mobile ?: "")
                }
            }
        }
    }

    fun setData(data: OrderDetailData?) {
        orderData = data
        data?.apply {
            // The whole phone row is hidden for a null or empty number, so the tappable text can
            // only be reached when there is a number to call.
            if (this.hotel_info?.mobile.isNullOrEmpty()) {
                findViewById<LinearLayout>(R.id.ll_phone)?.isVisible = false
            } else {
                findViewById<LinearLayout>(R.id.ll_phone)?.isVisible = true
                findViewById<TextView>(R.id.hotel_phone)?.let {
                    it.text = TextFormatter.removeDoubleZeroPrefix(this.hotel_info?.mobile
                        ?: "")
                }

            }
            findViewById<TextView>(R.id.hotel_address)?.text = this.hotel_info?.address

        }
    }
}
