/*
 * Holds four read-only Int paging values: currentPage, pageSize, total and totalPage.
 */
package com.torbetix.app.vip.bean

import androidx.annotation.Keep

@Keep
data class PageData(
    val currentPage: Int, val pageSize: Int, val total: Int,
    val totalPage: Int
)
