/*
 * Holds banner data: a show flag, texts, an image URL, three target URLs, a style number
 * defaulting to 1, and two lists of suggestion entries.
 */
package com.torbetix.app.memberCenter.model

import androidx.annotation.Keep

@Keep
data class MemberBannerSuggestListBean
    (
    var isBannerShow: Boolean = false,
    var bannerTitle: String = "",
    var bannerSubtitle: String = "",
    var bannerImageUrl: String = "",
    var bannerTargetAliUrl: String = "",
    var bannerTargetAppUrl: String = "",
    var bannerTargetWxUrl: String = "",
    var suggestionAreaStyle: Int = 1,
    var suggestList: MutableList<MemberSuggestListBean> = mutableListOf(),
    var bannerList: MutableList<MemberSuggestListBean> = mutableListOf()
)
