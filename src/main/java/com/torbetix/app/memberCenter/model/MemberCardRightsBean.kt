package com.torbetix.app.memberCenter.model

import androidx.annotation.Keep

/**
 * 会员权益bean
 */
@Keep
data class MemberCardRightsBean(
    var list: MutableList<MemberCardRightsBindingCardListBean> = mutableListOf()
)
