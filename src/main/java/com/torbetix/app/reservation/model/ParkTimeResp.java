/*
 * Groups the guests who share one order time slot with the sub-ticket ids, ticket names and travel
 * dates for that group, in a serializable holder whose fields can all be replaced. The no-arg
 * constructor passes mask 31 (binary 11111), which sets all five bits, so a bare instance has an
 * empty order_time_slot, three new empty lists and a null travel_date.
 */
package com.torbetix.app.reservation.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public final class ParkTimeResp implements Serializable {
    public ArrayList<Guest> guest_info;//	分组预约人信息
    public String order_time_slot;//分组order_time_slot
    public List<String> sku_id;//	子票id列表
    /**
     * Unlike the other lists, its default is null rather than an empty list, so it must be checked
     * before iterating.
     */
    public ArrayList<TicketDatetime> travel_date;//游玩日期


    public List<String> ticket_name;
    public final ArrayList<Guest> getGuest_info() {
        return this.guest_info;
    }

    public final String getOrder_time_slot() {
        return this.order_time_slot;
    }

    public final List<String> getSku_id() {
        return this.sku_id;
    }

    public List<String> getTicket_name() {
        return ticket_name;
    }

    public ArrayList<TicketDatetime> getTravel_date() {
        return travel_date;
    }

    public final void setGuest_info(ArrayList<Guest> guest_info) {
        this.guest_info = guest_info;
    }

    public final void setOrder_time_slot(String order_time_slot) {
        this.order_time_slot = order_time_slot;
    }

    public final void setSku_id(List<String> sku_id) {
        this.sku_id = sku_id;
    }

    public void setTicket_name(List<String> ticket_name) {
        this.ticket_name = ticket_name;
    }

    public void setTravel_date(ArrayList<TicketDatetime> travel_date) {
        this.travel_date = travel_date;
    }

    /**
     * Takes order_time_slot and ticket_name first, which is not the order the fields are declared
     * in; each list is stored as passed, not copied.
     */
    public ParkTimeResp(String order_time_slot, List<String> ticket_name, List<String> sku_id, ArrayList<Guest> guest_info, ArrayList<TicketDatetime> travel_date) {
        this.order_time_slot = order_time_slot;
        this.ticket_name = ticket_name;
        this.sku_id = sku_id;
        this.guest_info = guest_info;
        this.travel_date = travel_date;
    }

    // 按 mask 的位为对应参数填入默认值
    public ParkTimeResp(String order_time_slot, List<String> ticket_name, List<String> sku_id, ArrayList<Guest> guest_info, ArrayList<TicketDatetime> travel_date, int mask, DefaultConstructorMarker marker) {
        // Each set bit builds a fresh list, so two instances built with defaults never share a
        // list object.
        this((mask & 1) != 0 ? "" : order_time_slot,
                (mask & 2) != 0 ? new ArrayList<String>() : ticket_name,
                (mask & 4) != 0 ? new ArrayList<String>() : sku_id,
                (mask & 8) != 0 ? new ArrayList<Guest>() : guest_info,
                (mask & 0x10) != 0 ? null : travel_date);
    }

    public ParkTimeResp() {
        this(null, null, null, null,null, 31, null);
    }
}
