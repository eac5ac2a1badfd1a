/*
 * Kept response that pairs a non-null integer status with a non-null message.
 */
package com.torbetix.app.setting.model

import androidx.annotation.Keep

@Keep
data class CheckUnsubscribeResponse(
    val status: Int,
    val msg: String
)
