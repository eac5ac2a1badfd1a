/*
 * One calendar date string paired with an integer status defaulting to 0.
 */
package com.torbetix.app.reservation.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class ReservationCalendar(
    var date: String? = null,
    var status: Int? = 0
) : Serializable
