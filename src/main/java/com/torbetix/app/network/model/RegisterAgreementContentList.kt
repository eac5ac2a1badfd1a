/*
 * Agreement entry with page and type labels, a fold flag and nested title-and-text content.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep

@Keep
data class RegisterAgreementContentList(
    val page_type: String?,
    val type: String?,
    val fold: Boolean?,
    val content: RegisterAgreementContentContent?,
)
