/*
 * Models a QR scan reply whose optional data holds a single nullable Boolean result.
 */
package com.torbetix.app.badge.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class BadgeQrCodeScanResponse: BaseResponse() {

    var data: SuccessResp? = null

    @Keep
    data class SuccessResp(
        var result: Boolean? = null
    )
}
