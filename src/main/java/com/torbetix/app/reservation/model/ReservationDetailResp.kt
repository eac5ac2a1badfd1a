/*
 * Holds one reservation's detail; every field, including its ReservationSubscribeInfo list, is
 * nullable.
 */
package com.torbetix.app.reservation.model

import androidx.annotation.Keep

@Keep
data class ReservationDetailResp(
    val id:String?,
    val subscribe_info:ArrayList<ReservationSubscribeInfo>?,
    val quantity:Int?,
    val refresh:Int?,
    val face_desc:String?,
    val frlink:String?
)
