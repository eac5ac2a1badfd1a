/*
 * Holds a date, start and end times and time_id, each defaulting to an empty string.
 */
package com.torbetix.app.reservation.model

import androidx.annotation.Keep

@Keep
data class SubmitReservationDateTime(
    var date:String? = "",
    var start_time:String? = "",
    var end_time:String? = "",
    var time_id:String = ""
)
