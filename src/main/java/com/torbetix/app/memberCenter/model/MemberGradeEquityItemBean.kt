/*
 * Holds one member grade equity entry as a flat record of strings, flags and a rank; every field
 * is mutable and defaulted, so an instance can start empty and be filled field by field.
 */
package com.torbetix.app.memberCenter.model

import androidx.annotation.Keep

@Keep
data class MemberGradeEquityItemBean(
    var isAll: Boolean = false,
    var rightId: String = "",
    var rightTitle: String = "",
    var rightType: String = "",
    var rightIconUrl: String = "",
    var birthdayVisible: String = "",
    var hasCoupon: Boolean = false,
    var iconCn: String = "",
    var iconCnDark: String = "",
    var iconCnGrey: String = "",
    var jumpPath: String = "",
    var label: String = "",
    var name: String = "",
    var pageId: String = "",
    var endTime: String = "",
    var selectedIcon: String = "",
    var title: String = "",
    var type: String = "",
    var unSelectedIcon: String = "",
    var url: String = "",
    var coverImg: String = "",
    var rank: Int = 0,
    var category: String = "",
    var articleId: String = ""
)
