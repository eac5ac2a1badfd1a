/*
 * Serializable, mutable pair of type name and content, both defaulting to empty strings.
 */
package com.torbetix.app.ticket.multiple.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CardBean(var type_name: String? = "", var content: String? = "") : Serializable
