/*
 * Carries a fence detail reply. Data stays null when absent, and polygonInfo is kept as an
 * unparsed string.
 */
package com.torbetix.app.badge.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class BadgeFenceDetailResponse : BaseResponse() {
    var data: ElectronicFenceDetailResp? = null

    @Keep
    data class ElectronicFenceDetailResp(
        var fenceCode: String? = null,
        var fenceName: String? = null,
        var polygonInfo: String? = null,
        var remark: String? = null
    )
}
