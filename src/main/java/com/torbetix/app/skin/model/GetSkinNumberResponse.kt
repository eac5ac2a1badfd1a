/*
 * Carries a single skin count in data.count, where both the wrapper and the count may be null.
 */
package com.torbetix.app.skin.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class GetSkinNumberResponse : BaseResponse() {
    var data: GetSkinNumberResp? = null

    @Keep
    data class GetSkinNumberResp(
        var count: Int? = null
    )
}
