/*
 * Models a skin list grouped by category: data holds one entry per category, and each entry
 * carries its own list of Skin records.
 */
package com.torbetix.app.skin.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class GetSkinListResponse : BaseResponse() {
    var data: List<GetSkinListResp>? = null
    /**
     * Only skins has no default and is non-nullable, so a list must be passed on construction.
     */
    @Keep
    data class GetSkinListResp(
        var categoryId: Int? = null,
        var categoryName: String? = null,
        var skins: List<Skin>
    )

    @Keep
    data class Skin(
        var skinId: Int? = null,
        var coverImageUrl: String? = null,
        var coverMaskColor: String? = null,
        var skinName: String? = null,
        var type: Int? = null,
        var activityEnd: Boolean? = null,
        var skinState: Int?= null,
        var status: Int?= null
    )
}
