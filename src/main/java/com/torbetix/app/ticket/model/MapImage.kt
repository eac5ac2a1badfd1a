/*
 * Pairs an image id with the image's URL.
 */
package com.torbetix.app.ticket.model

import androidx.annotation.Keep

@Keep
data class MapImage(
    val id: String,
    val url: String,
)
