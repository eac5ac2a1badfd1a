/*
 * Models one membership level tab: the uid, level type, id, name and icon, plus the annual cards
 * bound to it.
 */
package com.torbetix.app.memberCenter.model

import androidx.annotation.Keep

@Keep
data class MemberLevelTabBean(
    val uid: String = "",
    val levelType: String = "",
    val levelId: String = "",
    val levelName: String = "", // 会籍名字
    val levelIconUrl: String = "", // 图标
    var bindingCardList: MutableList<MemberMyAnnualCardContentBean> = mutableListOf(),
)
