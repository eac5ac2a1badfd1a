package com.torbetix.app.ai.model

import androidx.annotation.Keep

/**
 *
 * @Description    : 二维码解析
 */
@Keep
data class AiScanCodeBean(
    var type: String? = "",
    var code: String? = "",
)
