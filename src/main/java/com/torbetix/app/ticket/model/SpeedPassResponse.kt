/*
 * The open state of one ticket, which is false unless it is set.
 */
package com.torbetix.app.ticket.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SpeedPassResponse(
    val ticket_id: String? = null,
    var is_open: Boolean = false
):Serializable
