/*
 * Models one product group: its name, id, selected flag and a mutable list of the products it
 * contains.
 */
package com.torbetix.app.memberCenter.model

import androidx.annotation.Keep

@Keep
data class MemberLevelExclusiveBean(
    var productGroupName: String = "",
    var productGroupId: String = "",
    var is_select: Boolean = false,
    var productList: MutableList<MemberLevelExclusiveConBean> = mutableListOf()
)
