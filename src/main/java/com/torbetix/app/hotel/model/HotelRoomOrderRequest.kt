/*
 * Request body for placing a hotel room order, bundling hotel, guest, product, date and price
 * fields with OpenCaptcha results.
 */
package com.torbetix.app.hotel.model

import androidx.annotation.Keep

import com.torbetix.app.ticket.model.OpenCaptcha

/**
 * data_type, sale_channel and source start with fixed values; cbticket, randstr, rc_list and
 * source are var so they can be set after construction.
 */
@Keep
data class HotelRoomOrderRequest(
    val hotel_code: String? = null,
    val hotel_id: String? = null,
    val user_info: UserInfo? = null,
    val product_info: List<ProductInfo>? = null,
    val data_type:String = "online",
    val check_in_date:String? = null,
    val check_out_date:String? = null,
    val price:String? = null,
    val sale_channel:String = "App",

    val service:Service? = null,
    val levelId:String? =  null,
    val levelType:String? = null,
    var cbticket: String? = null,
    var randstr:String? = null,
    var rc_list:List<OpenCaptcha> = ArrayList(),

    val ticketCode:String? = null,
    var source:String? = "APP"
)
