/*
 * Describes one entry in a refund: a guest id and name plus up to two ticket records, a regular
 * one and an express one, each held as a nested TicketMsg. Nothing is checked, so any field may be
 * null, and every field can be read directly or through its accessors.
 */
package com.torbetix.app.order.refund.model;

import androidx.annotation.Keep;

@Keep
public final class RefundItem {

    public TicketMsg express_ticket;
    public String guest_id;
    public String name;
    public TicketMsg ticket;

    public final TicketMsg getExpress_ticket() {
        return express_ticket;
    }

    public final void setExpress_ticket(TicketMsg express_ticket) {
        this.express_ticket = express_ticket;
    }

    public final String getGuest_id() {
        return guest_id;
    }

    public final void setGuest_id(String guest_id) {
        this.guest_id = guest_id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final TicketMsg getTicket() {
        return ticket;
    }

    public final void setTicket(TicketMsg ticket) {
        this.ticket = ticket;
    }

    /**
     * Ticket record with name, price and code, all kept as unparsed strings; unlike the TicketMsg
     * in RefundableResponse it has no service_fee field.
     */
    @Keep
    public static final class TicketMsg {
        public String name;
        public String price;
        public String ticket_code;

        public final String getName() {
            return name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final String getPrice() {
            return price;
        }

        public final void setPrice(String price) {
            this.price = price;
        }

        public final String getTicket_code() {
            return ticket_code;
        }

        public final void setTicket_code(String ticket_code) {
            this.ticket_code = ticket_code;
        }
    }
}
