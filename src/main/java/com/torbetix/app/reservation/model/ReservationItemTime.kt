/*
 * Start and end times default to empty strings; time_id defaults to null.
 */
package com.torbetix.app.reservation.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class ReservationItemTime(
    var startTime: String?="",
    var endTime: String? = "",
    var time_id: Int? = null,
) : Serializable
