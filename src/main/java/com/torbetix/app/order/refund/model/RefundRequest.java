/*
 * Carries a refund request, an id plus the RefundItem list to refund; the static block calls
 * vmppro.init once, when the class is first initialized.
 */
package com.torbetix.app.order.refund.model;

import androidx.annotation.Keep;

import java.util.ArrayList;

import shellsuperv.vmppro;

@Keep
public final class RefundRequest {
    public String id;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * here.
     */
    public ArrayList<RefundItem> ticket_info;

    static {
        vmppro.init(5165);
        vmppro.init(5164);
        vmppro.init(5163);
        vmppro.init(5162);
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final ArrayList<RefundItem> getTicket_info() {
        return this.ticket_info;
    }

    public final void setTicket_info(ArrayList<RefundItem> ticketInfo) {
        this.ticket_info = ticketInfo;
    }
}
