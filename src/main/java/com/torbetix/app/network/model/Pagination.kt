package com.torbetix.app.network.model

import androidx.annotation.Keep

/**
 * 列表 分页
 */
@Keep
data class Pagination(

    var total: Int? = null,
    var total_page: Int? = null,
    var page_size: Int? = null,
    var current_page: Int? = null,

    var totalPage: Int? = null,
    var currentPage: Int? = null

)
