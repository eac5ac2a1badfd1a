/*
 * Popup response model: data, when present, pairs a title and image URL with a redirect type and
 * URL for each of app, wx and ali.
 */
package com.torbetix.app.bean

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class MemberPopBean : BaseResponse() {
    val data: PopupData? = null

    /**
     * Only imageUrl is a var, so it alone can be reassigned after construction.
     */
    @Keep
    data class PopupData(
        val title: String,
        var imageUrl: String,
        val appRedirectType: String,
        val appUrl: String,
        val wxRedirectType: String,
        val wxUrl: String,
        val aliRedirectType: String,
        val aliUrl: String
    )
}
