/*
 * Models the details of one skin: its name, page card image links, remark entries, unlock button
 * text and three URL fields, and every property defaults to null.
 */
package com.torbetix.app.skin.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class PostSkinIntroductionResponse : BaseResponse() {
    var data: PostSkinIntroductionResp? = null
    @Keep
    data class PostSkinIntroductionResp(
        var skinId: Int? = null,
        var skinName: String? = null,
        var pageCardImageUrl: List<String>? = null,
        var remark: List<RemarkItem>? = null,
        var type: Int? = null,
        var unlockButtonName: String? = null,
        var appUrl:String? = null,
        var wxUrl:String? = null,
        var aliUrl: String?= null,
        var status: String? = null,
        var activityEnd: Boolean? = null
    )

    /**
     * Each remark entry holds a type string together with optional text content and an optional
     * image link.
     */
    @Keep
    data class RemarkItem(
        var type: String? = null,
        var content: String? = null,
        var imageUrl: String? = null
    )
}
