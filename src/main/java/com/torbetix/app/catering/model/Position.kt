/*
 * Serializable location with address, distance, longitude, latitude and poi_id, all nullable
 * strings defaulting to empty.
 */
package com.torbetix.app.catering.model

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
