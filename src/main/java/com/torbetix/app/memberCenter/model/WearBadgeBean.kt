/*
 * Holds three badge slots, First, Second and Third, each with an id, a name and four image URL
 * strings; every property is a mutable String defaulting to empty, so a no-argument instance is
 * possible.
 */
package com.torbetix.app.memberCenter.model

import androidx.annotation.Keep

/**
 * Stops code shrinking from removing or renaming this class and its property names.
 */
@Keep
data class WearBadgeBean(
    var badgeIdFirst: String = "",
    var badgeIdSecond: String = "",
    var badgeIdThird: String = "",

    var badgeXImageUrlYFirst: String = "",
    var badgeXImageUrlYSecond: String = "",
    var badgeXImageUrlYThird: String = "",

    var badgeXImageUrlWFirst: String = "",
    var badgeXImageUrlWSecond: String = "",
    var badgeXImageUrlWThird: String = "",

    var badgeZImageUrlYFirst: String = "",
    var badgeZImageUrlYSecond: String = "",
    var badgeZImageUrlYThird: String = "",

    var badgeDImageUrlYFirst: String = "",
    var badgeDImageUrlYSecond: String = "",
    var badgeDImageUrlYThird: String = "",

    var badgeNameFirst: String = "",
    var badgeNameSecond: String = "",
    var badgeNameThird: String = ""
)
