package com.torbetix.app.ticket.model

import androidx.annotation.Keep
import app.ticket.adapter2.TicketItemInfo
import java.io.Serializable

/**
 * Kept from shrinking and Serializable, so field names must match the server JSON and the object
 * can travel in intents.
 */
@Keep
data class FacilityInfo(
    val title: String,
    val map_image: String,
    val id: String,
    val thrilling: Float?,
    val play_time: String?,
    val facility_type: String?,
) : TicketItemInfo, Serializable {
    override val ticketTitle: String get() = title
    override val info: String get() = map_image
    /**
     * A missing thrilling value counts as a 0 rating.
     */
    override val rating: Float get() = thrilling ?: 0f
    /**
     * "scenic" facilities use view type 3 and everything else uses 4, including a null
     * facility_type.
     */
    override val itemType: Int get() = if (facility_type == "scenic")3 else 4
    override val dataId: String get() = id
    override val jumpType: String? get() = facility_type
}
