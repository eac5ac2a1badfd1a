/*
 * Models a user count reply whose optional data wraps one nullable Int count.
 */
package com.torbetix.app.badge.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class BadgeUserCountResponse: BaseResponse() {
    var data: SuccessResp? = null

    @Keep
    data class SuccessResp(
        var count: Int? = null
    )
}
