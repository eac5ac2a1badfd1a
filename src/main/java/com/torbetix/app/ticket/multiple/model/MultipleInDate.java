/*
 * Serializable holder for the check-in dates of a multi-day ticket. MultipleCardView passes it
 * with a ticket list to TicketCardBuilder.buildTicketCards. Because it is Serializable, it can be
 * stored in an Intent extra or Bundle. It has no logic, only getters and setters over public
 * fields that start null.
 */
package com.torbetix.app.ticket.multiple.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class MultipleInDate implements Serializable {
    /**
     * The first check-in date and the other check-in dates each come in three forms: the plain
     * value, a _name field and a _cdp field. check_in_count_cdp has only the _cdp form.
     */
    public String first_check_in_date_cdp;
    public String first_check_in_date_name;
    public String first_check_in_date;
    public String other_check_in_date;
    public String check_in_count_cdp;
    public String other_check_in_date_cdp;
    public String other_check_in_date_name;

    public final String getCheck_in_count_cdp() {
        return check_in_count_cdp;
    }

    public final String getFirst_check_in_date() {
        return first_check_in_date;
    }

    public final String getFirst_check_in_date_cdp() {
        return first_check_in_date_cdp;
    }

    public final String getFirst_check_in_date_name() {
        return first_check_in_date_name;
    }

    public final String getOther_check_in_date() {
        return other_check_in_date;
    }

    public final String getOther_check_in_date_cdp() {
        return other_check_in_date_cdp;
    }

    public final String getOther_check_in_date_name() {
        return other_check_in_date_name;
    }

    public final void setCheck_in_count_cdp(String check_in_count_cdp) {
        this.check_in_count_cdp = check_in_count_cdp;
    }

    public final void setFirst_check_in_date(String first_check_in_date) {
        this.first_check_in_date = first_check_in_date;
    }

    public final void setFirst_check_in_date_cdp(String first_check_in_date_cdp) {
        this.first_check_in_date_cdp = first_check_in_date_cdp;
    }

    public final void setFirst_check_in_date_name(String first_check_in_date_name) {
        this.first_check_in_date_name = first_check_in_date_name;
    }

    public final void setOther_check_in_date(String other_check_in_date) {
        this.other_check_in_date = other_check_in_date;
    }

    public final void setOther_check_in_date_cdp(String other_check_in_date_cdp) {
        this.other_check_in_date_cdp = other_check_in_date_cdp;
    }

    public final void setOther_check_in_date_name(String other_check_in_date_name) {
        this.other_check_in_date_name = other_check_in_date_name;
    }

}
