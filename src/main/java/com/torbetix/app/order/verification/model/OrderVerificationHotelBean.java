/*
 * Holds a hotel order's product name, room names, stay start and end, and day count for display.
 * The string fields start as "", but the room list starts null. Readers must handle a null list as
 * well as an empty one, as the hotel detail view does.
 */
package com.torbetix.app.order.verification.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public final class OrderVerificationHotelBean implements Serializable {
    public String product_name;
    /**
     * The constructor does not set this, so it stays null until setRoom_name is called. The getter
     * returns the same list object, so changes made through it change the bean.
     */
    public ArrayList<String> room_name;
    public String startTime;
    public String endTime;
    /**
     * Kept as text. The hotel detail view parses it with Integer.parseInt, so a non-empty value
     * must be a plain decimal integer.
     */
    public String days;

    public final String getProduct_name() {
        return this.product_name;
    }

    public final void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public final ArrayList<String> getRoom_name() {
        return this.room_name;
    }

    public final void setRoom_name(ArrayList<String> room_name) {
        this.room_name = room_name;
    }

    public final String getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final String getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public final String getDays() {
        return this.days;
    }

    public final void setDays(String days) {
        this.days = days;
    }

    public OrderVerificationHotelBean() {
        this.product_name = "";
        this.startTime = "";
        this.endTime = "";
        this.days = "";
    }
}
