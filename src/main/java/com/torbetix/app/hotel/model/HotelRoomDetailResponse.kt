/*
 * Holds a hotel room's detail reply as parsed by Gson, mapping snake_case JSON keys onto camelCase
 * properties.
 */
package com.torbetix.app.hotel.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.torbetix.app.ticket.model.BookNotice

/**
 * Keep stops shrinking from renaming these fields, which Gson matches to JSON keys by reflection.
 */
@Keep
data class HotelRoomDetailResponse(
    @SerializedName("base_info")
    val baseInfo: List<BaseInfo>? = null,
    @SerializedName("booking_notice")
    var bookingNotice: ArrayList<HotelDetailResponse.HotelReminder>? = null,
    @SerializedName("facilities")
    var facilities: ArrayList<HotelDetailResponse.LabelTime>? = null,
    val images: List<Image>,
    val name: String,
    @SerializedName("booking_notice_array")
    var bookingNotices:ArrayList<BookNotice>? = null
)
