/*
 * Picture-link response model: data, when present, holds a picture URL and its English variant,
 * jump and plain URLs for app, ali and mini targets, an Int member flag, and times kept as
 * strings.
 */
package com.torbetix.app.bean

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class PicJumpUrlBea : BaseResponse() {
    val data: PicJumpUrlBeaData? = null

    /**
     * Of these fields only appJumpUrl is nullable, so readers must allow it to be missing.
     */
    @Keep
    data class PicJumpUrlBeaData(
        val actTime: String,
        val aliJumpUrl: String,
        val aliUrl: String,
        val appJumpUrl: String?,
        val createTime: String,
        val miniJumpUrl: String,
        val miniUrl: String,
        val picUrl: String,
        val picUrlEn: String,
        val appUrl: String,
        val isMember: Int,
        val updateTime: String
    )
}
