/*
 * Holds one hotel entry as plain public fields with matching getters and setters, and has no logic
 * or checks of its own. Counts are boxed Integer values, so an absent count stays null rather than
 * becoming zero, while price, codes and ids are kept as text and never parsed. It implements
 * Serializable and is the element type of TicketInfoData's hotel_info list.
 */
package com.torbetix.app.order.detail.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class HotelInfo implements Serializable {
    public String code;

    public String peoples;

    public String name;

    /**
     * Boxed, so getAdult_number and getChild_number can return null, and callers must check before
     * unboxing.
     */
    public Integer adult_number;

    public Integer child_number;

    public String price;

    public String room_code;

    public String room_id;

    public final Integer getAdult_number() {
        return adult_number;
    }

    public final Integer getChild_number() {
        return child_number;
    }

    public final String getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }

    public final String getPeoples() {
        return peoples;
    }

    public final String getPrice() {
        return price;
    }

    public final String getRoom_code() {
        return room_code;
    }

    public final String getRoom_id() {
        return room_id;
    }

    public final void setAdult_number(Integer adult_number) {
        this.adult_number = adult_number;
    }

    public final void setChild_number(Integer child_number) {
        this.child_number = child_number;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPeoples(String peoples) {
        this.peoples = peoples;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final void setRoom_code(String room_code) {
        this.room_code = room_code;
    }

    public final void setRoom_id(String room_id) {
        this.room_id = room_id;
    }
}
