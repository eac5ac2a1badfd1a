/*
 * Serializable filter holding Cuision entries and price range strings, null by default.
 */
package com.torbetix.app.trip.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Filters(
    var cuisine: ArrayList<Cuision>? = null,
    var price_range: ArrayList<String>? = null
) : Serializable
