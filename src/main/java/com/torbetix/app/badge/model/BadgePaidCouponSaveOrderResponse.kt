/*
 * Wraps a save-order reply whose only payload is a nested data string, reached as data?.data.
 */
package com.torbetix.app.badge.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class BadgePaidCouponSaveOrderResponse : BaseResponse() {
    var data: BadgePaidCouponSaveOrder? = null

    @Keep
    data class BadgePaidCouponSaveOrder(
        var data: String? = null
    )
}
