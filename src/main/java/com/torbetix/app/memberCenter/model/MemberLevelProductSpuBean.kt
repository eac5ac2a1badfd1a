/*
 * Holds one member-level product entry as a flat set of mutable properties covering ticket, show,
 * venue, map and coupon-theme details, with no behaviour of its own. Most strings default to an
 * empty string and several lists to an empty list, while the Int flags start at -1 and some lists
 * and nested objects start at null, so code reading it must handle both empty and null values.
 */
package com.torbetix.app.memberCenter.model

import androidx.annotation.Keep
import com.torbetix.app.couponmall.model.CouponThemeListResponse
import com.torbetix.app.indoormap.model.IndoorMapListResponse
import com.torbetix.app.network.model.Notice
import com.torbetix.app.ticket.model.BookNotice
import com.torbetix.app.ticket.model.TicketListResponse
import com.torbetix.app.trip.model.LabelInfo
import com.torbetix.app.trip.model.Position

@Keep
data class MemberLevelProductSpuBean(
    var ticket_id: String? = "",
    var ticket_name: String? = "",
    var ticket_label: ArrayList<String>? = ArrayList(),
    var booking_notice: ArrayList<Notice>? = ArrayList(),
    var amount: String? = "",
    var ticket_image: TicketListResponse.TicketImg? = TicketListResponse.TicketImg(),
    var type: String? = "",
    var ticket_type: String? = "",
    var map_image: String? = "",
    var side_image: String? = "",
    var material_type: String? = "",
    var special_right1: String? = "",
    var special_right2: String? = "",
    var special_right3: String? = "",
    var renewal_description: String? = "",
    var vip_special_right: ArrayList<TicketListResponse.VipRight>? = ArrayList(),
    var booking_notice_array: ArrayList<BookNotice>? = ArrayList(),
    var id: String? = "",
    var material_id: String? = "",
    var cover_image: String? = "",
    var title: String? = "",
    var tag: String? = "",
    var subtitle: String? = "",
    var thrilling: Int? = -1,
    var thrilling_degree: Int? = -1,
    var waiting_time: Int? = -1,
    var is_support_express: Int? = -1,
    var play_time: String? = "",
    var custom_label: String? = "",
    var business_hours: ArrayList<String>? = null,
    var show_time_array: ArrayList<String>? = null,
    var start_time: String? = "",
    var start_date: String? = "",
    var end_date: String? = "",
    var label: ArrayList<String>? = null,
    var star: String? = "",
    var favourited: Boolean? = false,
    var position: Position? = null,
    var indoor: Boolean? = null,
    var next_time_str: String? = "",
    var show_time: String? = "",
    var isDay: Boolean = false,
    var day: String = "",
    var area: String = "",
    var isAdd: Boolean = true,
    var is_collected: Int? = 0,
    var rooms: List<IndoorMapListResponse.RoomItem>? = null,
    var price: String = "",
    var label_info: LabelInfo? = null,
    var gems_status: String = "",
    var gems_copywriting: String = "",
    var early_pass: String = "",
    var product_label: List<String>? = null,
    var isDayEmpty: Boolean = false,
    var sub_title: String? = null,
    var image: CouponThemeListResponse.ThemeImg? = null,
)
