/*
 * Carries the fields of a VIP service-time request. VIPServiceTimeResponseKt fills it either with
 * the ticket type, date and guest count alone, or with the order, previous ticket type and guest
 * details as well. The object is plain mutable data with no checks, so unset fields stay null;
 * this includes guest_count, since it is an Integer.
 */
package com.torbetix.app.ticket.model;

import androidx.annotation.Keep;

import com.torbetix.app.order.update.model.UpgradeRequest;

import java.util.ArrayList;

@Keep
public final class TicketVipServiceTimeRequest {
    public String ticket_type_id;
    public String date;
    public Integer guest_count;
    public String order_id;
    /**
     * Only the six-argument builder in VIPServiceTimeResponseKt fills these three fields; the
     * three-argument builder leaves them null.
     */
    public String old_ticket_type_id;
    public ArrayList<UpgradeRequest.GuestInfo> guest_info;

    public final String getDate() {
        return date;
    }

    public final ArrayList<UpgradeRequest.GuestInfo> getGuest_info() {
        return guest_info;
    }

    public final Integer getGuest_count() {
        return guest_count;
    }

    public final String getOld_ticket_type_id() {
        return old_ticket_type_id;
    }

    public final String getOrder_id() {
        return order_id;
    }

    public final String getTicket_type_id() {
        return ticket_type_id;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setGuest_info(ArrayList<UpgradeRequest.GuestInfo> guest_info) {
        this.guest_info = guest_info;
    }

    public final void setGuest_count(Integer guest_count) {
        this.guest_count = guest_count;
    }

    public final void setOld_ticket_type_id(String old_ticket_type_id) {
        this.old_ticket_type_id = old_ticket_type_id;
    }

    public final void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public final void setTicket_type_id(String ticket_type_id) {
        this.ticket_type_id = ticket_type_id;
    }
}
