/*
 * Serializable card option holding display text, a numeric value and length bounds, each
 * defaulting to empty or zero.
 */
package com.torbetix.app.guest.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CardOptionsBean(
        var content: String? = "",
        var value:Int? = 0,
        var max_length:Int? = 0,
        var min_length:Int? = 0
) : Serializable
