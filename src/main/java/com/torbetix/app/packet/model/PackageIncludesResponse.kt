/*
 * Holds what a ticket packet contains as the data payload of a BaseResponse. Its products reuse
 * PacketDetailResponse.ProductInfoItem and its dates use Calendar.
 */
package com.torbetix.app.packet.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.widget.calendarview2.Calendar
import java.io.Serializable

/**
 * Description: 包含内容
 *
 */
@Keep
class PackageIncludesResponse : BaseResponse() {

    var data: PackageIncludesResponseBaseResponse? = null

    @Keep
    data class PackageIncludesResponseBaseResponse(
        var amount: String? = "",
        var id: String? = "",
        var is_contain_express_ticket: Int? = null,
        var is_contain_hotel: Int? = null,
        var is_contain_ticket: Int? = null,
        var product_info: ArrayList<PacketDetailResponse.ProductInfoItem>? = null,
        var title: String? = "",
        var dates: ArrayList<Calendar>? = null,
        var product_code: String? = "",
        var productInfoType: String? = ""
    ) : Serializable
}
