/*
 * Wraps a nullable Boolean outcome, nested as data inside CancelItemResponse.
 */
package com.torbetix.app.reservation.model

import androidx.annotation.Keep

@Keep
data class CancelResponse(
    var data: Boolean? = null
)
