/*
 * Describes an article card by title, image URL and abstract. link and type have no defaults, so
 * every caller must pass them, even if only null.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep

@Keep
data class DetailArticleLink(
    var title: String? = "",
    var image_url: String? = "",
    var abstract: String? = "",
    var link: DetailArticleLinkLink?,
    var type: String?
)
