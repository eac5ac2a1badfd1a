/*
 * Groups a MultipleInDate check-in value, a list of period strings, a multiple_type string, a
 * TravelDate period and a list of Ticket entries. Each is exposed through a getter and setter with
 * no checks. The lists are stored and returned by reference, so changes made to a list obtained
 * from a getter show up in this object. Its period and type fields have the same types as those of
 * SeasonTicket.
 */
package com.torbetix.app.order.detail.model;

import androidx.annotation.Keep;

import com.torbetix.app.ticket.model.Ticket;
import com.torbetix.app.ticket.multiple.model.MultipleInDate;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public final class MultipleTicket implements Serializable {
    public MultipleInDate check_in_date;

    public ArrayList<String> multiple_period;

    /**
     * Free text; nothing here limits which values it may hold.
     */
    public String multiple_type;

    public TravelDate period;

    public ArrayList<Ticket> type;

    public final MultipleInDate getCheck_in_date() {
        return this.check_in_date;
    }

    public final ArrayList<String> getMultiple_period() {
        return this.multiple_period;
    }

    public final String getMultiple_type() {
        return this.multiple_type;
    }

    public final TravelDate getPeriod() {
        return this.period;
    }

    public final ArrayList<Ticket> getType() {
        return this.type;
    }

    public final void setCheck_in_date(MultipleInDate multipleInDate) {
        this.check_in_date = multipleInDate;
    }

    public final void setMultiple_period(ArrayList<String> multiple_period) {
        this.multiple_period = multiple_period;
    }

    public final void setMultiple_type(String multiple_type) {
        this.multiple_type = multiple_type;
    }

    public final void setPeriod(TravelDate travelDate) {
        this.period = travelDate;
    }

    public final void setType(ArrayList<Ticket> type) {
        this.type = type;
    }
}
