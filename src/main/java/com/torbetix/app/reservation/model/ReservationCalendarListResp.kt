/*
 * Holds a nullable list of ReservationCalendar entries, each a dated status.
 */
package com.torbetix.app.reservation.model

import androidx.annotation.Keep

@Keep
data class ReservationCalendarListResp(
    val list:ArrayList<ReservationCalendar>?
)
