/*
 * One page of member news entries, together with the paging figures for that page.
 */
package com.torbetix.app.member.model

import androidx.annotation.Keep

@Keep
data class MemberNewsModel(
    val list: List<MemberNews>,
    val pagination: Pagination
)
