/*
 * Holds a member level's id, name and a mutable equity item list, empty by default.
 */
package com.torbetix.app.memberCenter.model

import androidx.annotation.Keep

@Keep
data class MemberGradeEquityBean(
    var levelId: String = "",
    var levelName: String = "",
    var list: MutableList<MemberGradeEquityItemBean> = mutableListOf()
)
