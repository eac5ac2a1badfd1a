/*
 * Serializable value and label pair, both defaulting to empty strings.
 */
package com.torbetix.app.trip.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Cuision(
    var value: String? = "",
    var label: String? = ""
) : Serializable
