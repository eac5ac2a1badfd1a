/*
 * Serializable value-label pair for cuisine options, with nullable, empty-defaulting fields.
 */
package com.torbetix.app.catering.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Cuision(
    var value: String? = "",
    var label: String? = ""
) : Serializable
