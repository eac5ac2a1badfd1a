/*
 * Mutable carrier for one ticket change: a main ticket, an extra ticket, a type string, an
 * add-or-cut marker, an express time and a type name, each behind a plain getter and setter.
 */
package com.torbetix.app.ticket.model;

public final class TicketEvent {
    /**
     * ticket and ticketMore are independent references; setting one leaves the other untouched.
     */
    public Ticket ticket;
    public Ticket ticketMore;
    public String type;
    /**
     * addOrCut and express_ticket_time start at -1 until a setter runs; addOrCut is boxed, so it
     * can also be set to null.
     */
    public Integer addOrCut = -1;
    public int express_ticket_time = -1;
    public String meldaLinTypeName;

    public final Ticket getTicketMore() {
        return this.ticketMore;
    }

    public final void setTicketMore(Ticket ticket) {
        this.ticketMore = ticket;
    }

    public final Ticket getTicket() {
        return this.ticket;
    }

    public final void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final Integer getAddOrCut() {
        return this.addOrCut;
    }

    public final void setAddOrCut(Integer addOrCut) {
        this.addOrCut = addOrCut;
    }

    public final int getExpress_ticket_time() {
        return this.express_ticket_time;
    }

    public final void setExpress_ticket_time(int express_ticket_time) {
        this.express_ticket_time = express_ticket_time;
    }

    public final String getMeldaLinTypeName() {
        return this.meldaLinTypeName;
    }

    public final void setMeldaLinTypeName(String meldaLinTypeName) {
        this.meldaLinTypeName = meldaLinTypeName;
    }
}
