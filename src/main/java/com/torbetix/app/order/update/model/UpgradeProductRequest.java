/*
 * Bean holding an id, a ticket type id and a list of ticket codes. Unlike TicketAmountRequest it
 * is not Serializable, and every field starts null.
 */
package com.torbetix.app.order.update.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class UpgradeProductRequest {

    public String id;
    public String ticket_type_id;
    /**
     * A list, so one request can carry several ticket codes; null until setTicket_code is called.
     */
    public List<String> ticket_code;

    public final String getId() {
        return this.id;
    }

    public final void setId(String s) {
        this.id = s;
    }

    public final String getTicket_type_id() {
        return this.ticket_type_id;
    }

    public final void setTicket_type_id(String ticket_type_id) {
        this.ticket_type_id = ticket_type_id;
    }

    public final List<String> getTicket_code() {
        return this.ticket_code;
    }

    public final void setTicket_code(List<String> ticket_code) {
        this.ticket_code = ticket_code;
    }

}
