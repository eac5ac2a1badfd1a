/*
 * Plain serializable holder of the inputs for a ticket amount request: an id, the order and ticket
 * type, a visitation date, month and year strings, and the guests' GuestInfo entries. It only
 * stores values. type starts at 1, and every other field stays null until its setter is called.
 */
package com.torbetix.app.order.update.model;

import androidx.annotation.Keep;

import com.torbetix.app.order.detail.model.TravelDate;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public final class TicketAmountRequest implements Serializable {

    /**
     * Starts at 1 rather than 0, and as an int it can never be null.
     */
    public int type = 1;
    public String id;
    public TravelDate visitation_date;
    public String order_id;
    public String ticket_type_id;
    public String month;
    public String year;
    /**
     * Entries use the GuestInfo type nested in UpgradeRequest.
     */
    public ArrayList<UpgradeRequest.GuestInfo> guest_info;

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final TravelDate getVisitation_date() {
        return this.visitation_date;
    }

    public final void setVisitation_date(TravelDate visitation_date) {
        this.visitation_date = visitation_date;
    }

    public final String getOrder_id() {
        return this.order_id;
    }

    public final void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public final String getTicket_type_id() {
        return this.ticket_type_id;
    }

    public final void setTicket_type_id(String ticket_type_id) {
        this.ticket_type_id = ticket_type_id;
    }

    public final String getMonth() {
        return this.month;
    }

    public final void setMonth(String month) {
        this.month = month;
    }

    public final String getYear() {
        return this.year;
    }

    public final void setYear(String year) {
        this.year = year;
    }

    public final ArrayList<UpgradeRequest.GuestInfo> getGuest_info() {
        return this.guest_info;
    }

    public final void setGuest_info(ArrayList<UpgradeRequest.GuestInfo> guest_info) {
        this.guest_info = guest_info;
    }
}
