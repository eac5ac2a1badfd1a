/*
 * Carries a paid coupon quantity-change reply. Its price, count and discount figures are all
 * nullable strings, so callers must null-check and parse them before doing arithmetic.
 */
package com.torbetix.app.badge.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class BadgePaidCouponChangeNumResponse : BaseResponse() {
    var data: BadgePaidCouponChangeNum? = null

    @Keep
    data class BadgePaidCouponChangeNum(
        var total_price: String? = null,
        var coupon_num: String? = null,
        var price: String? = null,
        var title: String? = null,
        var coupon_discounts: String? = null,
        var promotion_discounts: String? = null,
        var total_discounts: String? = null,
        var sub_total: String? = null
    )
}
