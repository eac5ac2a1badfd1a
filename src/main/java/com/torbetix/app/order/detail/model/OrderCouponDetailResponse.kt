/*
 * Holds one order's coupon detail as an immutable data class whose snake_case property names
 * mirror a response record's fields, nesting Contact, CouponInfo and TravelDate values.
 */
package com.torbetix.app.order.detail.model

/**
 * Every property is declared non-null, and those typed Any or List<Any> have no fixed type, so
 * readers must check or cast them before use.
 */
data class OrderCouponDetailResponse(
    val cancel_rule: String,
    val cancellable: Any,
    val contact: Contact,
    val coupon_info: CouponInfo,
    val coupon_numbers: List<Any>,
    val discount_amount: Any,
    val id: Any,
    val instructions: Any,
    val now_expire_time_stamp: Int,
    val open_time: Any,
    val order_amount: Int,
    val order_id: String,
    val order_type: Int,
    val order_type_name: Any,
    val pay_expire_time: Boolean,
    val pay_expire_time_stamp: Int,
    val product_id: Any,
    val product_name: String,
    val quantity: Int,
    val real_payment_amount: String,
    val refund_order: List<Any>,
    val refundable: Any,
    val status: String,
    val status_name: String,
    val travel_date: TravelDate,
    val upgrade_order: Any
)
