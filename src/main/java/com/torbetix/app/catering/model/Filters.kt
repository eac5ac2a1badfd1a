/*
 * Serializable group of optional cuisine, price_range and area lists, each defaulting to null.
 */
package com.torbetix.app.catering.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Filters(
    var cuisine: ArrayList<Cuision>? = null,
    var price_range: ArrayList<String>? = null,
    var area: ArrayList<Area>? = null
) : Serializable
