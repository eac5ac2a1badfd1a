/*
 * Models a read-message reply; data, when present, holds one nullable Boolean result flag.
 */
package com.torbetix.app.badge.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class BadgeReadMessageResponse: BaseResponse() {

    var data: SuccessResp? = null

    @Keep
    data class SuccessResp(
        var result: Boolean? = null
    )
}
