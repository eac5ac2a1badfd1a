package com.torbetix.app.packet.model

import androidx.annotation.Keep
import com.torbetix.app.ticket.model.CalcCouponBean

/**
 * Description: 票包价格
 *
 */
@Keep
data class PackagePriceResponse(
    var check_in_date: String?,
    var visit_start_time: String?,
    var code: String?,
    var name: String ? = null,
    var sale_channel: String = "App",
    var coupon: List<CalcCouponBean>? = null
)
