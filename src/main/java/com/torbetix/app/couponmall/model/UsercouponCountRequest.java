/*
 * Collects the inputs of a user coupon count request: ids, dates and times as strings, guest id
 * entries, tickets and ticket type ids. The constructor fills in the collection and channel
 * defaults, and every other field stays null until set. Each field is public and mirrored by a
 * final getter and setter pair over the same state. The class implements Serializable, so the
 * GuestIdsInfo and Ticket elements in its lists must be serializable as well for Java
 * serialization to succeed.
 */
package com.torbetix.app.couponmall.model;

import androidx.annotation.Keep;

import com.torbetix.app.order.edit.model.GuestIdsInfo;
import com.torbetix.app.ticket.model.Ticket;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public final class UsercouponCountRequest implements Serializable {
    public String bizId;
    /**
     * Dates and times are plain strings; nothing here checks or converts their format.
     */
    public String check_in_date;
    public String code;
    /**
     * Not initialized by the constructor, unlike ticket and ticket_type_ids, so it is null until
     * setGuest_ids runs.
     */
    public ArrayList<GuestIdsInfo> guest_ids;
    public ArrayList<Ticket> ticket;
    public String visit_start_time;
    public String name;
    public String service_time;
    public String old_ticket_code;
    public ArrayList<String> ticket_type_ids;
    public String sale_channel;
    public String type;

    /**
     * Starts ticket_type_ids and ticket as empty lists, sale_channel as "App" and type as "1". The
     * setters can later replace any of these, including with null.
     */
    public UsercouponCountRequest() {
        this.ticket_type_ids = new ArrayList();
        this.ticket = new ArrayList();
        this.sale_channel = "App";
        this.type = "1";
    }

    public final String getBizId() {
        return this.bizId;
    }

    public final String getCheck_in_date() {
        return this.check_in_date;
    }

    public final String getCode() {
        return this.code;
    }

    public final ArrayList<GuestIdsInfo> getGuest_ids() {
        return this.guest_ids;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOld_ticket_code() {
        return this.old_ticket_code;
    }

    public final String getSale_channel() {
        return this.sale_channel;
    }

    public final String getService_time() {
        return this.service_time;
    }

    public final ArrayList<Ticket> getTicket() {
        return this.ticket;
    }

    public final ArrayList<String> getTicket_type_ids() {
        return this.ticket_type_ids;
    }

    public final String getType() {
        return this.type;
    }

    public final String getVisit_start_time() {
        return this.visit_start_time;
    }

    public final void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public final void setCheck_in_date(String check_in_date) {
        this.check_in_date = check_in_date;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setGuest_ids(ArrayList<GuestIdsInfo> guest_ids) {
        this.guest_ids = guest_ids;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOld_ticket_code(String old_ticket_code) {
        this.old_ticket_code = old_ticket_code;
    }

    public final void setSale_channel(String sale_channel) {
        this.sale_channel = sale_channel;
    }

    public final void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public final void setTicket(ArrayList<Ticket> ticket) {
        // Stores the reference rather than copying the elements, so later changes to the list
        // passed in show through in this request.
        this.ticket = ticket;
    }

    public final void setTicket_type_ids(ArrayList<String> ticket_type_ids) {
        this.ticket_type_ids = ticket_type_ids;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setVisit_start_time(String visit_start_time) {
        this.visit_start_time = visit_start_time;
    }
}
