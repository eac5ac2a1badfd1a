/*
 * Wraps a Content with an id, a type, a nullable page type and a fold flag.
 */
package com.torbetix.app.member.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ExplainContent(
    val content: Content,
    val fold: Boolean,
    val id: String,
    val page_type: String?,
    val type: String
): Serializable
