/*
 * Holds a badge coupon status reply: the base response plus an optional data object whose seven
 * fields are all nullable strings defaulting to null.
 */
package com.torbetix.app.badge.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class BadgeCouponStatusResponse : BaseResponse() {
    var data: BadgeCouponStatus? = null

    @Keep
    data class BadgeCouponStatus(
        var id: String? = null,
        var skuId: String? = null,
        var status: String? = null,
        var uniqueCode: String? = null,
        var success_msg: String? = null,
        var error_msg: String? = null,
        var timeout_msg: String? = null
    )
}
