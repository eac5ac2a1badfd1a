/*
 * Serializable container for an order's tickets grouped by kind: plain and express tickets as
 * lists of Ticket, and one object each for multiple, season and VIP tickets. The public fields and
 * the getter and setter pairs reach the same storage with no checks or copies. A list obtained
 * from getTicket is therefore the held list itself, and edits to it show through. No field has a
 * default, so each one stays null until set.
 */
package com.torbetix.app.order.detail.model;

import androidx.annotation.Keep;

import com.torbetix.app.ticket.model.Ticket;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public final class Tickets implements Serializable {
    public ArrayList<Ticket> ticket;
    public ArrayList<Ticket> express_ticket;
    public MultipleTicket multiple_ticket;
    public SeasonTicket season_ticket;
    public VipTicket vip_ticket;

    public final ArrayList<Ticket> getTicket() {
        return ticket;
    }

    public final void setTicket(ArrayList<Ticket> ticket) {
        this.ticket = ticket;
    }

    public final ArrayList<Ticket> getExpress_ticket() {
        return this.express_ticket;
    }

    public final void setExpress_ticket(ArrayList<Ticket> express_ticket) {
        this.express_ticket = express_ticket;
    }

    public final MultipleTicket getMultiple_ticket() {
        return this.multiple_ticket;
    }

    public final void setMultiple_ticket(MultipleTicket multiple_ticket) {
        this.multiple_ticket = multiple_ticket;
    }

    public final SeasonTicket getSeason_ticket() {
        return this.season_ticket;
    }

    public final void setSeason_ticket(SeasonTicket season_ticket) {
        this.season_ticket = season_ticket;
    }

    public final VipTicket getVip_ticket() {
        return this.vip_ticket;
    }

    public final void setVip_ticket(VipTicket vip_ticket) {
        this.vip_ticket = vip_ticket;
    }
}
