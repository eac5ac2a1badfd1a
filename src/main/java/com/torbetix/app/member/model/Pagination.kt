/*
 * Paging figures where currentPage and pageSize are typed Any, so readers must check their runtime
 * type.
 */
package com.torbetix.app.member.model

import androidx.annotation.Keep

@Keep
data class Pagination(
    val currentPage: Any,
    val pageSize: Any,
    val total: Int,
    val totalPage: Int
)
