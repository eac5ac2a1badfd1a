package com.torbetix.app.network.model

import androidx.annotation.Keep

/**
 * 开闭园时间
 */
@Keep
data class OpenCloseTime(
    var open: String? = null,
    var close: String? = null,

    var gems_status: String? = null,
    var gems_copywriting: String? = null
)
