package com.torbetix.app.ticket.model

import androidx.annotation.Keep
import app.ticket.adapter3.TipsItem
import java.io.Serializable

/**
 * A tip entry carrying the type and content strings required by TipsItem. It is Serializable so it
 * can travel in a Bundle.
 */
@Keep
data class TipsContentModel(override val type: String,
                       override val content: String): TipsItem, Serializable
