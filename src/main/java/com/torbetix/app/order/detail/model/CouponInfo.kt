/*
 * Holds one coupon's prices, titles, type codes and rule lists, with use, refund and limit rules
 * as Notice lists and cancel rules as BookNotice lists.
 */
package com.torbetix.app.order.detail.model

import com.torbetix.app.network.model.Notice
import com.torbetix.app.ticket.model.BookNotice

/**
 * Generated equality and hashCode include the mutable online flag, and right_id and ticket_code
 * default to null when omitted.
 */
data class CouponInfo (
    val base_price: Any,
    val coupon_type: String,
    val is_free: Any,
    val offline_use_limits: ArrayList<Notice>,
    val online_use_limits: ArrayList<Notice>,
    val price: Int,
    val refund_rules: ArrayList<Notice>,
    val sub_title: String,
    val title: String,
    val type: String,
    val type_name: String,
    val use_rules: ArrayList<Notice>,
    val verification_type: Int,
    var online: Boolean?, //是否是线上优惠券
    val right_id: String? = null,
    val ticket_code: String? = null,
    val cancel_rule_array: ArrayList<BookNotice>
)
