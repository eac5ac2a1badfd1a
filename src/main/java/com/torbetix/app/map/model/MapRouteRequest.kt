/*
 * Route request body naming a scenic_id and a field array.
 */
package com.torbetix.app.map.model

import androidx.annotation.Keep

@Keep
data class MapRouteRequest(
    val scenic_id: String,
    var field: Array<String> = TODO(),
)
