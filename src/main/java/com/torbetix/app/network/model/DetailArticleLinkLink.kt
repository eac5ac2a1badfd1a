/*
 * Holds the id and type that a DetailArticleLink points to. Both default to empty strings.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep

@Keep
data class DetailArticleLinkLink(
    var id: String? = "",
    var type: String? = ""
)
