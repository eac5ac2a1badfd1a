/*
 * Models a coupon claim reply: the base response gains a nullable result whose numbers default to
 * 0 and status to false, though all stay nullable.
 */
package com.torbetix.app.badge.model

import androidx.annotation.Keep

import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class BadgeCouponReceiveResponse : BaseResponse() {
    var data: CouponReceiveVO? = null

    @Keep
    data class CouponReceiveVO(
        var id: String? = null,
        var waiteTime: Int? = 0,
        var maxTime: Int? = 0,
        var skuId: String? = null,
        var status: Boolean? = false,
        var msg: String? = null,
        var errorCode: Int? = 0,
    )
}
