/*
 * Builds an OrderRequest from coupon code exchange data. It holds one ticket of quantity "1" at
 * price "0" and one coupon carrying the response's code, unique_code and receiveDate, with total
 * price "0" and order_type "2". The contact, visit date, guest ids, rc list and the cbticket and
 * randstr strings passed in are added as well.
 */
package com.torbetix.app.order.edit.model

import com.torbetix.app.coupon.model.CouponCodeExchangeableResponse
import com.torbetix.app.ticket.model.CalcCouponBean
import com.torbetix.app.ticket.model.OpenCaptcha

fun getOrderRequest(
    data: CouponCodeExchangeableResponse.CouponCodeExchangeableData?,
    orderVisitDate: String?,
    guestList: ArrayList<String>?,
    nameStr: String,
    phoneStr: String,
    emailStr: String,
    rcList: MutableList<OpenCaptcha> = mutableListOf(),
    cbTicket: String,
    randStr: String
) = OrderRequest().apply {
    ticket = arrayListOf(OrderRequest.OrderDetailData().apply {
        // A null data leaves the ticket, coupon and ticket_id fields null but still builds the
        // request.
        id = data?.ticket_age_type_id
        quantity = "1"
        price = "0"
        visit_start_time = orderVisitDate
        guest_ids = guestList
    })


    coupon = arrayListOf(CalcCouponBean().apply {
        code = data?.code
        unique_code = data?.unique_code
        receiveDate = data?.receiveDate
    })
    total_price = "0"
    rc_list = rcList
    cbticket = cbTicket
    randstr = randStr
    ticket_id = data?.ticket_id
    user_info = OrderRequest.UserInfo().apply {
        name = nameStr
        phone = phoneStr
        email = emailStr
    }
    order_type = "2"
}
