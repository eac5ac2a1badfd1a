/*
 * Holds a hotel order's refund-eligibility reply as parsed by Gson; the JSON key product_info is
 * read into product_list.
 */
package com.torbetix.app.hotel.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.torbetix.app.network.model.Notice

@Keep
data class HotelRefundAbleResponse(
    val order_id:String,
    @SerializedName("product_info")
    val product_list:List<AbleProduct>,
    val refund_rule:ArrayList<Notice>
)
