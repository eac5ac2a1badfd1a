/*
 * Serializable holder for one ticket line: identity, type, age category, visit window, price,
 * linked guests and image. All data lives in public fields with pass-through getters and setters,
 * so code may read or write either way and nothing validates the values. Text fields start as
 * empty strings, while the guest lists, ticket_type_id, expiration_date and calendar_rule start as
 * null, so callers must check those before use.
 */
package com.torbetix.app.ticket.model;

import androidx.annotation.Keep;

import com.torbetix.app.order.edit.model.GuestListResponse;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public final class Ticket implements Serializable {
    public String id="";
    public String name="";
    /**
     * Quantity and price are strings, not numbers, so any arithmetic needs a parse by the caller,
     * and the empty default fails Integer.parseInt with a NumberFormatException.
     */
    public String quantity="";
    public String ticket_type="";
    public String ticket_sub_type="";
    public String ticket_age_type="";
    public String visit_start_time="";
    public String visit_end_time="";
    public String price="";
    /**
     * guest_ids and guestList are separate lists; nothing here keeps them the same length or in
     * the same order.
     */
    public ArrayList<String> guest_ids;
    public ArrayList<GuestListResponse.GuestListData> guestList;
    public String facility_image="";
    public String ticket_type_id;
    public String expiration_date;
    public String calendar_rule;
    public String guest_age="";

    public final String getTicket_type_id() {
        return this.ticket_type_id;
    }

    public final void setTicket_type_id(String ticket_type_id) {
        this.ticket_type_id = ticket_type_id;
    }

    public final String getGuest_age() {
        return this.guest_age;
    }

    public final void setGuest_age(String guest_age) {
        this.guest_age = guest_age;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getQuantity() {
        return this.quantity;
    }

    public final void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public final String getTicket_type() {
        return this.ticket_type;
    }

    public final void setTicket_type(String ticket_type) {
        this.ticket_type = ticket_type;
    }

    public final String getTicket_sub_type() {
        return this.ticket_sub_type;
    }

    public final void setTicket_sub_type(String ticket_sub_type) {
        this.ticket_sub_type = ticket_sub_type;
    }

    public final String getTicket_age_type() {
        return this.ticket_age_type;
    }

    public final void setTicket_age_type(String ticket_age_type) {
        this.ticket_age_type = ticket_age_type;
    }

    public final String getVisit_start_time() {
        return this.visit_start_time;
    }

    public final void setVisit_start_time(String visit_start_time) {
        this.visit_start_time = visit_start_time;
    }

    public final String getVisit_end_time() {
        return this.visit_end_time;
    }

    public final void setVisit_end_time(String visit_end_time) {
        this.visit_end_time = visit_end_time;
    }

    public final String getPrice() {
        return this.price;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final ArrayList<GuestListResponse.GuestListData> getGuestList() {
        return this.guestList;
    }

    public final void setGuestList(ArrayList<GuestListResponse.GuestListData> guestList) {
        this.guestList = guestList;
    }

    public final ArrayList<String> getGuest_ids() {
        return this.guest_ids;
    }

    public final void setGuest_ids(ArrayList<String> guest_ids) {
        this.guest_ids = guest_ids;
    }

    public final String getFacility_image() {
        return this.facility_image;
    }

    public final void setFacility_image(String facility_image) {
        this.facility_image = facility_image;
    }

    public final String getExpiration_date() {
        return this.expiration_date;
    }

    public final void setExpiration_date(String expiration_date) {
        this.expiration_date = expiration_date;
    }

    public final String getCalendar_rule() {
        return this.calendar_rule;
    }

    public final void setCalendar_rule(String calendar_rule) {
        this.calendar_rule = calendar_rule;
    }

    /**
     * Alias for getTicket_age_type(): both read ticket_age_type, so setting the age type also
     * changes the person type.
     */
    public final String getPersonType() {
        return this.ticket_age_type;
    }

    /**
     * Builds a debug string from the identity, type, age-type, visit-time and price fields only;
     * sub-type, guests, image, dates, calendar rule and guest_age are left out, and null fields
     * print as "null" through string concatenation.
     */
    @Override
    public String toString() {
        return "id:" + this.id + ",name:" + this.name + ",quantity:" + this.quantity + ",ticket_type:" + this.ticket_type + ",ticket_age_type:" + this.ticket_age_type + ",visit_start_time:" + this.visit_start_time + ",visit_end_time:" + this.visit_end_time + ",ticket_age_type:" + this.ticket_age_type + ",price:" + this.price;
    }
}
