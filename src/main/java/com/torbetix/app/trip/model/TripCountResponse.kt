/*
 * Wraps one integer in data. Unlike the other models here, it is not Serializable.
 */
package com.torbetix.app.trip.model

import androidx.annotation.Keep

@Keep
data class TripCountResponse (
    val data: Int
)
