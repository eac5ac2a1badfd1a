/*
 * Models one reservation order as a serializable holder: order and ticket identifiers, product and
 * ticket names, the travel date, and the guests on the order, both as a flat list and grouped by
 * time slot in park_time. It also holds the reservation status and two UI flags, isChecked and
 * isOpen. Final fields are fixed at construction and the rest have setters, two of them,
 * set_reservation and set_show, named differently from their fields. isShow and
 * isAlreadyReservation turn integer flags into booleans and treat only the value 1 as true. The
 * no-arg constructor builds a fully defaulted instance through the mask constructor.
 */
package com.torbetix.app.reservation.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public final class ReservationOrderResp implements Serializable {
    /**
     * Boxed and nullable: order_type, is_other and is_calendar default to null, while used
     * defaults to Integer 0.
     */
    public final Integer order_type;
    public final String other_reservation_type;
    public final String sub_order_type;

    public final String vl_order_type;
    /**
     * Defaults to a new empty list under bit 33554432, unlike guest_info, which defaults to null.
     */
    public ArrayList<ParkTimeResp> park_time;//游客时间分组
    public final String day_type_value;

    /**
     * A count held as a String; its default is the empty string, not "0".
     */
    public final String quantity;
    public String order_id;
    public String product_name;
    public String ticket_no;
    public final Integer used;
    public final String order_time_slot;

    /**
     * Held as a String here, while Guest keeps reservation_type as an int.
     */
    public final String reservation_type;
    public String day_type_name;
    public final String ticket_name;//票名

    public ArrayList<Guest> guest_info;
    public TravelDate travel_date;
    /**
     * isChecked and isOpen are primitive booleans, so unlike Guest's boxed flags they cannot be
     * null; both default to false.
     */
    public boolean isChecked;
    public boolean isOpen;

    /**
     * Nullable and non-final; read it through isShow when a boolean is needed, because that getter
     * handles null.
     */
    public Integer is_show;

    public final Integer is_other;
    public final String reservation_show_type_name;
    public String entry_time;
    public final Integer is_calendar;
    public ReservationStateResp guest_group;
    public final ArrayList<Ticket> ticket;
    /**
     * Primitive int that defaults to 0, so a bare instance counts as not reserved.
     */
    public int  is_reservation;// 1:已预约  其他时均为未预约

    public final ArrayList<ParkTimeResp> getPark_time() {
        return this.park_time;
    }

    public final String getDay_type_name() {
        return this.day_type_name;
    }

    public final String getDay_type_value() {
        return this.day_type_value;
    }

    public final String getEntry_time() {
        return this.entry_time;
    }

    public final ReservationStateResp getGuest_group() {
        return this.guest_group;
    }

    public final ArrayList<Guest> getGuest_info() {
        return this.guest_info;
    }

    public final String getOrder_id() {
        return this.order_id;
    }

    public final String getOrder_time_slot() {
        return this.order_time_slot;
    }

    public final Integer getOrder_type() {
        return this.order_type;
    }

    public final String getOther_reservation_type() {
        return this.other_reservation_type;
    }

    public final String getProduct_name() {
        return this.product_name;
    }

    public final String getQuantity() {
        return this.quantity;
    }

    public final String getReservation_show_type_name() {
        return this.reservation_show_type_name;
    }

    public final String getReservation_type() {
        return this.reservation_type;
    }

    public final String getSub_order_type() {
        return this.sub_order_type;
    }

    public final ArrayList<Ticket> getTicket() {
        return this.ticket;
    }

    public final String getTicket_name() {
        return this.ticket_name;
    }

    public final String getTicket_no() {
        return this.ticket_no;
    }

    public final TravelDate getTravel_date() {
        return this.travel_date;
    }

    public final Integer getUsed() {
        return this.used;
    }

    public final String getVl_order_type() {
        return this.vl_order_type;
    }

    /**
     * Only exactly 1 counts; 0, 2 or any other value returns false.
     */
    public final boolean isAlreadyReservation() {
        return this.is_reservation == 1;
    }

    public final boolean isChecked() {
        return this.isChecked;
    }

    public final boolean isOpen() {
        return this.isOpen;
    }

    /**
     * Copies the field to a local and checks for null before unboxing, so null returns false
     * instead of throwing; 1 returns true, and 0 or 2 return false.
     */
    public final boolean isShow() {
        Integer is_show = this.is_show;
        return is_show != null && is_show.intValue() == 1;
    }

    public final Integer is_calendar() {
        return this.is_calendar;
    }

    public final Integer is_other() {
        return this.is_other;
    }

    public final int is_reservation() {
        return is_reservation;
    }

    /**
     * Returns the raw Integer, which may be null; isShow gives a boolean that handles null.
     */
    public final Integer is_show() {
        return this.is_show;
    }

    public final void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public final void setDay_type_name(String day_type_name) {
        this.day_type_name = day_type_name;
    }

    public final void setEntry_time(String entry_time) {
        this.entry_time = entry_time;
    }

    public final void setGuest_group(ReservationStateResp guest_group) {
        this.guest_group = guest_group;
    }

    public final void setGuest_info(ArrayList<Guest> guest_info) {
        this.guest_info = guest_info;
    }

    public final void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public final void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public final void setPark_time(ArrayList<ParkTimeResp> park_time) {
        this.park_time = park_time;
    }

    public final void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public final void setTicket_no(String ticket_no) {
        this.ticket_no = ticket_no;
    }

    public final void setTravel_date(TravelDate travel_date) {
        this.travel_date = travel_date;
    }

    /**
     * Named set_reservation, not after its field; it writes is_reservation, which
     * isAlreadyReservation reads.
     */
    public final void set_reservation(int is_reservation) {
        this.is_reservation = is_reservation;
    }

    /**
     * Accepts null, which makes isShow return false.
     */
    public final void set_show(Integer is_show) {
        this.is_show = is_show;
    }

    /**
     * Assigns each argument as given and stores lists and nested objects by reference. The
     * parameter order differs from the field order, so a new field needs a place here, the next
     * bit (134217728) in the mask constructor, and a wider mask in the no-arg constructor.
     */
    public ReservationOrderResp(String order_id, ArrayList<Ticket> ticket, String product_name, String ticket_no, TravelDate travel_date, ArrayList<Guest> guest_info, ReservationStateResp guest_group, Integer used, String entry_time, String day_type_name, String ticket_name, String quantity, boolean isChecked, Integer order_type, String vl_order_type, String sub_order_type, String order_time_slot, String reservation_show_type_name, Integer is_show, String reservation_type, String day_type_value, Integer is_other, String other_reservation_type, Integer is_calendar, int is_reservation, ArrayList<ParkTimeResp> park_time, boolean isOpen) {
        this.order_id = order_id;
        this.ticket = ticket;
        this.product_name = product_name;
        this.ticket_no = ticket_no;
        this.travel_date = travel_date;
        this.guest_info = guest_info;
        this.guest_group = guest_group;
        this.used = used;
        this.entry_time = entry_time;
        this.day_type_name = day_type_name;
        this.ticket_name = ticket_name;
        this.quantity = quantity;
        this.isChecked = isChecked;
        this.order_type = order_type;
        this.vl_order_type = vl_order_type;
        this.sub_order_type = sub_order_type;
        this.order_time_slot = order_time_slot;
        this.reservation_show_type_name = reservation_show_type_name;
        this.is_show = is_show;
        this.reservation_type = reservation_type;
        this.day_type_value = day_type_value;
        this.is_other = is_other;
        this.other_reservation_type = other_reservation_type;
        this.is_calendar = is_calendar;
        this.is_reservation = is_reservation;
        this.park_time = park_time;
        this.isOpen = isOpen;
    }

    // 按 mask 的位为对应参数填入默认值
    public ReservationOrderResp(String order_id, ArrayList<Ticket> ticket, String product_name, String ticket_no, TravelDate travel_date, ArrayList<Guest> guest_info, ReservationStateResp guest_group, Integer used, String entry_time, String day_type_name, String ticket_name, String quantity, boolean isChecked, Integer order_type, String vl_order_type, String sub_order_type, String order_time_slot, String reservation_show_type_name, Integer is_show, String reservation_type, String day_type_value, Integer is_other, String other_reservation_type, Integer is_calendar, int is_reservation, ArrayList<ParkTimeResp> park_time, boolean isOpen, int mask, DefaultConstructorMarker marker) {
        // Bit n, counting from 0, picks the nth parameter's default. That is Integer 0 for used,
        // "" for quantity, false for isChecked and isOpen, 0 for is_reservation, a new empty list
        // for park_time, and null for the rest. For example, mask 2048 | 16777216 replaces only
        // quantity with "" and is_reservation with 0.
        this((mask & 1) != 0 ? null : order_id,
                (mask & 2) != 0 ? null : ticket,
                (mask & 4) != 0 ? null : product_name,
                (mask & 8) != 0 ? null : ticket_no,
                (mask & 16) != 0 ? null : travel_date,
                (mask & 32) != 0 ? null : guest_info,
                (mask & 64) != 0 ? null : guest_group,
                (mask & 128) != 0 ? Integer.valueOf(0) : used,
                (mask & 256) != 0 ? null : entry_time,
                (mask & 512) != 0 ? null : day_type_name,
                (mask & 1024) != 0 ? null : ticket_name,
                (mask & 2048) != 0 ? "" : quantity,
                (mask & 4096) != 0 ? false : isChecked,
                (mask & 8192) != 0 ? null : order_type,
                (mask & 16384) != 0 ? null : vl_order_type,
                (mask & 32768) != 0 ? null : sub_order_type,
                (mask & 65536) != 0 ? null : order_time_slot,
                (mask & 131072) != 0 ? null : reservation_show_type_name,
                (mask & 262144) != 0 ? null : is_show,
                (mask & 524288) != 0 ? null : reservation_type,
                (mask & 1048576) != 0 ? null : day_type_value,
                (mask & 2097152) != 0 ? null : is_other,
                (mask & 4194304) != 0 ? null : other_reservation_type,
                (mask & 8388608) != 0 ? null : is_calendar,
                (mask & 16777216) != 0 ? 0 : is_reservation,
                (mask & 33554432) != 0 ? new ArrayList<ParkTimeResp>() : park_time,
                (mask & 67108864) != 0 ? false : isOpen);
    }

    public ReservationOrderResp() {
        // 134217727 is 2^27 - 1, one bit for each of the 27 parameters, so every argument here is
        // discarded and each field takes its default from the mask constructor.
        this(null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, 0, null, false, 134217727, null);
    }
}
