/*
 * Models a simple id and name pair, both defaulting to empty.
 */
package com.torbetix.app.memberCenter.model

import androidx.annotation.Keep

@Keep
data class MemberLevelLimitBean(
    val id: String = "",
    val name: String = "",
)
