/*
 * Immutable type and content pair that serves as a TipsItem and supports Java serialization.
 */
package com.torbetix.app.ticket.model

import androidx.annotation.Keep
import app.ticket.adapter3.TipsItem
import java.io.Serializable

@Keep
data class TipsContentModel(@JvmField val type: String,
                       @JvmField val content: String): TipsItem, Serializable {
    override fun getType(): String = type
    override fun getContent(): String = content
}
