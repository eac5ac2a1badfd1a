/*
 * Models a coupon detail reply: the BaseResponse fields plus a nullable CouponDetail, which holds
 * titles, type, validity times, prices and an optional list of Rule entries. Every property is
 * nullable and defaults to null, so readers must handle null at each level.
 */
package com.torbetix.app.badge.model

import androidx.annotation.Keep

import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class BadgeCouponDetailResponse : BaseResponse() {
    var data: CouponDetail? = null

    /**
     * startTime and endTime are Long, but price and base_price are String, so doing arithmetic on
     * a price needs parsing first.
     */
    @Keep
    data class CouponDetail(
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
        var is_applicable: Int? = null,
        var price: String? = null,
        var base_price: String? = null,
        var ruleList: List<Rule>? = null
    )

    @Keep
    data class Rule(
        var category: Int? = null,
        var code: Int? = null,
        var content: String? = null,
        var couponId: Int? = null,
        var createTime: String? = null,
        var creator: String? = null,
        var delete: Int? = null,
        var id: Int? = null,
        var name: String? = null,
        var rank: Int? = null,
        var remark: String? = null,
        var top: Int? = null,
        var updateTime: String? = null,
        var updator: String? = null
    )
}
