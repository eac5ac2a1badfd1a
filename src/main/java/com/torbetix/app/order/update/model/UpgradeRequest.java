/*
 * Holds one ticket-upgrade request as a serializable bean: the order id, the old ticket type, the
 * new ticket and its age type, the visit date and service time, and a list of per-guest entries in
 * the nested GuestInfo. Fields are public, so callers can set them directly or through the final
 * getters and setters. data_type and sale_channel start as "online" and "App", and only their
 * setters reject null. Every other field starts null, and its setter accepts any value. @Keep
 * keeps the class and its members under code shrinking.
 */
package com.torbetix.app.order.update.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * renaming members changes that id and stops older serialized instances from being read back.
 */
@Keep
public final class UpgradeRequest implements Serializable {
    public String data_type = "online";
    public String sale_channel = "App";
    /**
     * Stays null until set. The setter stores the list reference it is given, so later edits to
     * that same list show up in the request.
     */
    public ArrayList<GuestInfo> guest_info;
    public String id;
    public String new_ticket_age_type_id;
    public String new_ticket_id;
    public String old_ticket_type_id;
    public String service_time;
    public String start_visit_date;

    public final String getData_type() {
        return data_type;
    }

    public final ArrayList<GuestInfo> getGuest_info() {
        return guest_info;
    }

    public final String getId() {
        return id;
    }

    public final String getNew_ticket_age_type_id() {
        return new_ticket_age_type_id;
    }

    public final String getNew_ticket_id() {
        return new_ticket_id;
    }

    public final String getOld_ticket_type_id() {
        return old_ticket_type_id;
    }

    public final String getSale_channel() {
        return sale_channel;
    }

    public final String getService_time() {
        return service_time;
    }

    public final String getStart_visit_date() {
        return start_visit_date;
    }

    public final void setData_type(String data_type) {
        // Throws if data_type is null, before the field is touched.
        Intrinsics.checkNotNullParameter(data_type, "<set-?>");
        this.data_type = data_type;
    }

    public final void setGuest_info(ArrayList<GuestInfo> guest_info) {
        this.guest_info = guest_info;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setNew_ticket_age_type_id(String new_ticket_age_type_id) {
        this.new_ticket_age_type_id = new_ticket_age_type_id;
    }

    public final void setNew_ticket_id(String new_ticket_id) {
        this.new_ticket_id = new_ticket_id;
    }

    public final void setOld_ticket_type_id(String old_ticket_type_id) {
        this.old_ticket_type_id = old_ticket_type_id;
    }

    public final void setSale_channel(String sale_channel) {
        // This guard covers only the setter; the public field itself can still be assigned
        // directly.
        Intrinsics.checkNotNullParameter(sale_channel, "<set-?>");
        this.sale_channel = sale_channel;
    }

    public final void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public final void setStart_visit_date(String start_visit_date) {
        this.start_visit_date = start_visit_date;
    }

    @Keep
    public static final class GuestInfo implements Serializable {
        public String guest_id;
        public String name;
        public String ticket_code;
        public String ticket_type_id;

        public final String getGuest_id() {
            return this.guest_id;
        }

        public final String getName() {
            return this.name;
        }

        public final String getTicket_code() {
            return this.ticket_code;
        }

        public final String getTicket_type_id() {
            return this.ticket_type_id;
        }

        public final void setGuest_id(String guest_id) {
            this.guest_id = guest_id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setTicket_code(String ticket_code) {
            this.ticket_code = ticket_code;
        }

        public final void setTicket_type_id(String ticket_type_id) {
            this.ticket_type_id = ticket_type_id;
        }
    }
}
