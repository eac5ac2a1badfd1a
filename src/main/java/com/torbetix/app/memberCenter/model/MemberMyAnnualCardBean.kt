/*
 * Wraps a mutable list of annual card entries, empty by default.
 */
package com.torbetix.app.memberCenter.model

import androidx.annotation.Keep

@Keep
data class MemberMyAnnualCardBean(
    val list: MutableList<MemberMyAnnualCardContentBean> = mutableListOf(),
)
