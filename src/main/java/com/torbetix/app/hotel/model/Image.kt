/*
 * Exposes an image's url as imageUrl so it can serve as an ImageItem.
 */
package com.torbetix.app.hotel.model

import androidx.annotation.Keep
import app.hotel.roomorder.ImageItem

@Keep
data class Image(
    val id: String,
    val url: String
) : ImageItem {
    override val imageUrl: String
        get() = url
}
