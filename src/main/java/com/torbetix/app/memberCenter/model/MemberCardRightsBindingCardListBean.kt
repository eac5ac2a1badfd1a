/*
 * Holds one card record as a mutable data class where every property has a default, so it can be
 * built with no arguments and filled in later; it nests a member-info object and a list of equity
 * items, both empty by default.
 */
package com.torbetix.app.memberCenter.model

import androidx.annotation.Keep

@Keep
data class MemberCardRightsBindingCardListBean(
    var firstname: String = "",
    var lastname: String = "",
    var govId: String = "",
    var govIdMask: String = "",
    var govIdType: String = "",
    var ticketCode: String = "",
    var ticketType: String = "",
    var cardLevelId: String = "",
    var cardLevelName: String = "",
    var displayName: String = "",
    var skuId: String = "",
    var startTime: Long = 0L,
    var endTime: Long = 0L,
    var me: Boolean = false,
    var createTime: Long = 0L,
    var status: String = "",
    var cover: String = "",
    var background: String = "",
    var color: List<Int>? = ArrayList(),
    var textColor: List<Int>? = ArrayList(),
    var theme: String = "",
    var bigCard: String? = "",
    var memberCenterCard: String? = "",
    var ticketCategory: String = "",
    var orderSource: String = "",
    var memberInfo: MemberCardRightsMemberInfoBean = MemberCardRightsMemberInfoBean(),
    var rightList: List<MemberGradeEquityItemBean> = ArrayList()
)
