/*
 * Serializable start and end pair, both mutable and null by default.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class TravelDate(
    var start: String? = null,
    var end: String? = null
) : Serializable
