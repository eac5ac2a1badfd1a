/*
 * Carries the nullable id nested as data in ReservationResultBean.
 */
package com.torbetix.app.reservation.model

import androidx.annotation.Keep

@Keep
data class ReservationResultItemBean(
    val id:String?
)
