/*
 * Models one product within a group, carrying its group's name and id, a selection flag and index,
 * its type, name, label and SPU details.
 */
package com.torbetix.app.memberCenter.model

import androidx.annotation.Keep

@Keep
data class MemberLevelExclusiveConBean(
    var is_select: Boolean = false,
    var selPosition: Int = -1,
    var productGroupName: String = "",
    var productGroupId: String = "",
    var productType: Int = -1,
    var productId: String = "",
    var productName: String = "",
    var memberMarketingLabel: String? = "",
    var productSpu: MemberLevelProductSpuBean = MemberLevelProductSpuBean(),
)
