/*
 * Pairs a TravelDate period with a list of Ticket entries, the same two field types MultipleTicket
 * carries. It has plain accessors, and the list is stored and handed back by reference, not
 * copied.
 */
package com.torbetix.app.order.detail.model;

import androidx.annotation.Keep;

import com.torbetix.app.ticket.model.Ticket;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public final class SeasonTicket implements Serializable {
    public TravelDate period;

    public ArrayList<Ticket> type;

    public final TravelDate getPeriod() {
        return this.period;
    }

    public final ArrayList<Ticket> getType() {
        return this.type;
    }

    public final void setPeriod(TravelDate travelDate) {
        this.period = travelDate;
    }

    public final void setType(ArrayList<Ticket> type) {
        this.type = type;
    }
}
