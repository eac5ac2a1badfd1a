/*
 * Turns a facility into a ticket list item that carries its title, map image, id and thrill
 * rating, where a missing rating reads as 0.
 */
package com.torbetix.app.ticket.model

import androidx.annotation.Keep
import app.ticket.adapter2.TicketItemInfo
import java.io.Serializable

@Keep
data class FacilityInfo(
    val title: String,
    val map_image: String,
    val id: String,
    val thrilling: Float?,
    val play_time: String?,
    val facility_type: String?,
) : TicketItemInfo, Serializable {
    override fun getTicketTitle(): String = title
    override fun getInfo(): String = map_image
    override fun getRating(): Float = thrilling ?: 0f
    /**
     * Scenic facilities use item type 3, and any other or null facility_type uses 4.
     */
    override fun getItemType(): Int = if (facility_type == "scenic")3 else 4
    override fun getDataId(): String = id
    override fun getJumpType(): String? = facility_type
}
