@file:JvmName("VipServiceTimeRequestsKt")

package com.torbetix.app.ticket.model

import com.torbetix.app.order.update.model.UpgradeRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private fun formatDay(date: Date?): String? =
    date?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it) }

/** The VIP service times of a ticket type on a visit day for a number of guests. */
fun getVipServiceTimeRequest(ticketTypeId: String?, date: Date?, guestCount: Int?): TicketVipServiceTimeRequest =
    TicketVipServiceTimeRequest().apply {
        ticket_type_id = ticketTypeId
        this.date = formatDay(date)
        guest_count = guestCount
    }

/** The same for upgrading an existing order from its old ticket type, with its guests. */
fun getVipServiceTimeRequest(
    ticketTypeId: String?, date: Date?, guestCount: Int?, orderId: String?, oldTicketTypeId: String?,
    guestInfo: ArrayList<UpgradeRequest.GuestInfo>?
): TicketVipServiceTimeRequest = getVipServiceTimeRequest(ticketTypeId, date, guestCount).apply {
    order_id = orderId
    old_ticket_type_id = oldTicketTypeId
    guest_info = guestInfo
}
