/*
 * Models a QR code detail reply: its optional data holds the code's name, remark and code, string
 * start and end times, fences reused from BadgeFenceDetailResponse, and category entries.
 */
package com.torbetix.app.badge.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class BadgeQRCodeDetailResponse: BaseResponse() {

    var data: QrCodeDetailResp? = null

    @Keep
    data class QrCodeDetailResp(
        var electronicFenceList: MutableList<BadgeFenceDetailResponse.ElectronicFenceDetailResp>? = null,
        var endTime: String?=null,
        var qrCodeCategoryList: MutableList<QrCodeCategoryDetailResp>? = null,
        var qrCodeCode: String?=null,
        var qrCodeName: String?=null,
        var qrCodeRemark: String?=null,
        var startTime: String?=null
    )

    /**
     * Each category's scanType starts at 0 rather than null when not passed in.
     */
    @Keep
    data class QrCodeCategoryDetailResp(
        var categoryCode: String?=null,
        var categoryName: String?=null,
        var categoryRemark: String?=null,
        var scanType: Int? = 0
    )
}
