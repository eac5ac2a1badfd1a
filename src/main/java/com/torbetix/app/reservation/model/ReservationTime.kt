/*
 * Pairs one date with its list of time slots, either of which may be null.
 */
package com.torbetix.app.reservation.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ReservationTime(
    val date: String? = "",
    val times: ArrayList<ReservationItemTime>?
):Serializable
