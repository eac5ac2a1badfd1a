/*
 * Holds a reservation's barcode, date and time slot; barcode_image, count, index and
 * barcode_image_base64 can be reassigned, and name may be null.
 */
package com.torbetix.app.reservation.model

import androidx.annotation.Keep

@Keep
data class ReservationSubscribeInfo(
    val barcode: String,
    var barcode_image: String,
    val date: String,
    val datetime: Int,
    val end_time: String,
    val id: Int,
    val name: String?,
    val start_time: String,
    val time_id: String, //时间ID
    var count:Int,
    var index:Int,
    var barcode_image_base64:String?
)
