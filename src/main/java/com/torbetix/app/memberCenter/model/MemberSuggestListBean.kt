/*
 * Holds one suggestion entry as strings that default to empty: image, title, subtitle, prompt,
 * three target URLs, a jump link and a picture.
 */
package com.torbetix.app.memberCenter.model

import androidx.annotation.Keep

@Keep
data class MemberSuggestListBean
    (
    var imageUrl: String = "",
    var suggestionTitle: String = "",
    var suggestionSubtitle: String = "",
    var promptContent: String = "",
    var suggestionTargetAliUrl: String = "",
    var suggestionTargetAppUrl: String = "",
    var suggestionTargetWxUrl: String = "",
    var jumpLink: String = "",
    var pic: String = ""
)
