/*
 * Holds service choices for a booking; pickup is required, and only comment can be changed later.
 */
package com.torbetix.app.hotel.model

import androidx.annotation.Keep

@Keep
data class Service(
    val pickup: String,
    val smokeless: String? = null,
    val high_floor: String? = null,
    var comment: String? = ""
)
