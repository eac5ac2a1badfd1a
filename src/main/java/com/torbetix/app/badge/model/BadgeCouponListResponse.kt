/*
 * Models a coupon listing reply: the inherited base response gains a nullable data holder, whose
 * list groups coupons under string keys, and every field defaults to null so absent values stay
 * unset.
 */
package com.torbetix.app.badge.model

import androidx.annotation.Keep

import com.tencent.wltsdk.base.network.BaseResponse

import java.util.HashMap

@Keep
class BadgeCouponListResponse : BaseResponse() {
    var data: PageData? = null

    @Keep
    data class PageData(
        var list: HashMap<String, List<CouponListVO>>? = null
    )

    @Keep
    data class CouponListVO(
        var id: Int? = null,
        var skuId: String? = null,
        var title: String? = null,
        var sub_title: String? = null,
        var is_free: Int? = null,
        var type_name: String? = null,
        var type: String? = null,
        var startTime: Long? = null,
        var endTime: Long? = null,
        var validity_name: String? = null,
        var status: String? = null,
        var map_image: String? = null,
        var available: Int? = null,
        var is_birthday_coupon: String? = null,
        var price: String? = null,
        var base_price: String? = null
    )
}
