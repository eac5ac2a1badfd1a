/*
 * Holds the fields of an order submission as mutable properties, with UserInfo for the contact and
 * OrderDetailData for one ticket line; @Keep stops code shrinking from removing or renaming these
 * classes.
 */
package com.torbetix.app.order.edit.model

import androidx.annotation.Keep
import com.torbetix.app.ticket.model.CalcCouponBean
import com.torbetix.app.ticket.model.OpenCaptcha

@Suppress("PropertyName")
@Keep
class OrderSubmitRequest {
    /**
     * id, product_id and price start as empty strings, while the other optional fields start as
     * null.
     */
    var id: String? = ""
    var product_id: String? = ""
    var price: String? = ""
    var visit_start_time: String? = null
    var check_in_date: String? = null
    var randstr: String? = null
    var cbticket: String? = null
    var guest_ids: ArrayList<GuestIdsInfo>? = null
    var dates_info: ArrayList<DatesInfo>? = null
    var user_info: UserInfo? = null
    var sale_channel: String? = "App" // 购票渠道
    var data_type: String? = "online" // 订单类型
    var coupon: ArrayList<CalcCouponBean>? = null
    /**
     * rc_list is never null and starts empty.
     */
    var rc_list: MutableList<OpenCaptcha> = mutableListOf()


    /**
     * Unlike the other classes, UserInfo is immutable and requires a name.
     */
    @Keep
    data class UserInfo(
        val name: String,
        val phone: String? = null,
        val email: String? = null
    )

    @Keep
    class OrderDetailData {
        var id: String? = null
        var quantity: String? = null
        var ticket_type: String? = null
        var price: String? = null
        var name: String? = null
        var visit_start_time: String? = null
        var visit_end_time: String? = null
        var guest_ids: ArrayList<String>? = null
    }

}
