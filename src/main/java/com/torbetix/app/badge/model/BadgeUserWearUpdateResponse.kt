/*
 * Models an update reply: the BaseResponse fields plus a nullable payload holding a nullable
 * Boolean result.
 */
package com.torbetix.app.badge.model

import androidx.annotation.Keep

import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class BadgeUserWearUpdateResponse : BaseResponse() {
    var data: SuccessResp? = null

    @Keep
    data class SuccessResp(
        var result: Boolean? = false
    )
}
