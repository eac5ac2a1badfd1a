/*
 * Models a clock-in reply: the BaseResponse fields plus a nullable payload that wraps one optional
 * string.
 */
package com.torbetix.app.badge.model

import androidx.annotation.Keep

import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class BadgeClockInResponse : BaseResponse() {
    var data: SuccessResp? = null

    @Keep
    data class SuccessResp(
        var data: String? = null
    )
}
