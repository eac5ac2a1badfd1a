/*
 * Wraps one page of member news items together with its pagination data.
 */
package com.torbetix.app.memberCenter.model

import androidx.annotation.Keep
import com.torbetix.app.network.model.Pagination

@Keep
data class MemberNewsInfoListBean(
    var list: List<MemberNewsInfoBean> = arrayListOf(),
    val pagination: Pagination = Pagination()
)
