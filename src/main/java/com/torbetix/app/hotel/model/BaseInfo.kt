/*
 * Adapts one key/value pair to InfoItem, mapping key to infoName and value to infoContent.
 */
package com.torbetix.app.hotel.model

import androidx.annotation.Keep
import app.hotel.roomorder.InfoItem

@Keep
data class BaseInfo(
    val key: String,
    val value: String
) : InfoItem {
    override val infoName: String
        get() = key
    override val infoContent: String
        get() = value
}
