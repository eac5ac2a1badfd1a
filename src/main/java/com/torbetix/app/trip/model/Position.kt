/*
 * Serializable place record that keeps address, distance, coordinates and poi_id as nullable
 * strings, each defaulting to empty.
 */
package com.torbetix.app.trip.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Position(
    var address: String? = "",
    var distance: String? = "",
    var longitude: String? = "",
    var latitude: String? = "",
    var poi_id: String? = ""
) : Serializable
