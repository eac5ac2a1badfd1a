/*
 * Builds TicketVipServiceTimeRequest objects. Both overloads fill in the ticket type and guest
 * count as given. They pass the date, or the current time when it is null, to
 * DateHelper.instance.a with the pattern "yyyy-MM-dd", and the result becomes the request date.
 */
package com.torbetix.app.ticket.model;

import com.torbetix.app.order.update.model.UpgradeRequest;

import app.util.DateHelper;

import java.util.ArrayList;
import java.util.Date;

public final class VIPServiceTimeResponseKt {

    public static final TicketVipServiceTimeRequest getVipServiceTimeRequest(String ticketTypeId, Date date, Integer guestCount) {
        TicketVipServiceTimeRequest request = new TicketVipServiceTimeRequest();
        request.setTicket_type_id(ticketTypeId);
        // 未传日期时使用当天
        request.setDate(DateHelper.instance.a(date == null ? new Date() : date, "yyyy-MM-dd"));
        request.setGuest_count(guestCount);
        return request;
    }

    /**
     * Starts the same way as the three-argument form, then also records the order, the previous
     * ticket type and the guest list exactly as given, null values included.
     */
    public static final TicketVipServiceTimeRequest getVipServiceTimeRequest(String ticketTypeId, Date date, Integer guestCount, String orderId, String oldTicketTypeId, ArrayList<UpgradeRequest.GuestInfo> guestInfo) {
        TicketVipServiceTimeRequest request = new TicketVipServiceTimeRequest();
        request.setTicket_type_id(ticketTypeId);
        request.setDate(DateHelper.instance.a(date == null ? new Date() : date, "yyyy-MM-dd"));
        request.setGuest_count(guestCount);
        request.setOrder_id(orderId);
        request.setOld_ticket_type_id(oldTicketTypeId);
        request.setGuest_info(guestInfo);
        return request;
    }
}
