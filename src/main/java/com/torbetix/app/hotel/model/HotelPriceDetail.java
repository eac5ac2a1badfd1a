/*
 * Holds one priced room line of an order and serves it through the OrderData interface and through
 * snake_case getters that mirror the same fields. Prices and surcharges are kept as strings
 * exactly as given. The guest counts, room_id and the two order surcharge strings can change after
 * construction; everything else is fixed. copy() gives an independent object whose mutable fields
 * can be edited without touching the original. getOrderTravelerInfo formats the current adult and
 * child counts on each call.
 */
package com.torbetix.app.hotel.model;

import androidx.annotation.Keep;

import app.hotel.roomorder.OrderData;

import hotel.booking.util.TravelerTextFormatter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

@Keep
public final class HotelPriceDetail implements Serializable, OrderData {
    public final String add_adult;
    public final String add_child;
    /**
     * Mutable, unlike the neighbouring limits, so guest counts can be adjusted on an existing
     * line.
     */
    public int adult_number;
    public int child_number;
    public String room_id;
    public final int max_adult;
    public final int max_child;
    public final int max_occupancy;
    public final String name;
    /**
     * Starts as given, possibly null, and changes only through setOrderAddAdult.
     */
    public String orderAddAdult;
    public String orderAddChild;
    public final String place_able;
    public final String price;
    public final String product_code;
    public final int quantity;
    public final String room_type_code;
    public final String room_title;

    /**
     * The eight checked string arguments throw if null, while room_title, orderAddAdult and
     * orderAddChild may be null. No count, maximum or price is range-checked, so nothing here
     * keeps adult_number within max_adult.
     */
    public HotelPriceDetail(String name, int quantity, String price, String product_code, String room_type_code, int adult_number, int child_number, String room_id, String add_adult, String add_child, String place_able, int max_adult, int max_child, int max_occupancy, String room_title, String orderAddAdult, String orderAddChild) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(product_code, "product_code");
        Intrinsics.checkNotNullParameter(room_type_code, "room_type_code");
        Intrinsics.checkNotNullParameter(room_id, "room_id");
        Intrinsics.checkNotNullParameter(add_adult, "add_adult");
        Intrinsics.checkNotNullParameter(add_child, "add_child");
        Intrinsics.checkNotNullParameter(place_able, "place_able");
        this.name = name;
        this.quantity = quantity;
        this.price = price;
        this.product_code = product_code;
        this.room_type_code = room_type_code;
        this.adult_number = adult_number;
        this.child_number = child_number;
        this.room_id = room_id;
        this.add_adult = add_adult;
        this.add_child = add_child;
        this.place_able = place_able;
        this.max_adult = max_adult;
        this.max_child = max_child;
        this.max_occupancy = max_occupancy;
        this.room_title = room_title;
        this.orderAddAdult = orderAddAdult;
        this.orderAddChild = orderAddChild;
    }

    /**
     * Passes every field, including the current adult_number, child_number and room_id, to the
     * main constructor. The new object's mutable fields are separate from this one's, while string
     * values are shared references to strings that cannot change.
     */
    public final HotelPriceDetail copy() {
        return new HotelPriceDetail(this.name, this.quantity, this.price, this.product_code, this.room_type_code, this.adult_number, this.child_number, this.room_id, this.add_adult, this.add_child, this.place_able, this.max_adult, this.max_child, this.max_occupancy, this.room_title, getOrderAddAdult(), getOrderAddChild());
    }

    /**
     * Same value as getAdd_adult: the surcharge string from construction, distinct from
     * orderAddAdult, which can change later.
     */
    public String getAddAdultMoney() {
        return this.add_adult;
    }

    public String getAddChildMoney() {
        return this.add_child;
    }

    public final String getAdd_adult() {
        return this.add_adult;
    }

    public final String getAdd_child() {
        return this.add_child;
    }

    @Override
    public int getAdultNumber() {
        return this.adult_number;
    }

    public final int getAdult_number() {
        return this.adult_number;
    }

    @Override
    public int getChildNumber() {
        return this.child_number;
    }

    public final int getChild_number() {
        return this.child_number;
    }

    @Override
    public int getMaxAdult() {
        return this.max_adult;
    }

    @Override
    public int getMaxChild() {
        return this.max_child;
    }

    @Override
    public int getMaxOccupancy() {
        return this.max_occupancy;
    }

    public final int getMax_adult() {
        return this.max_adult;
    }

    public final int getMax_child() {
        return this.max_child;
    }

    public final int getMax_occupancy() {
        return this.max_occupancy;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Returns the field directly, so unlike getRoomTitle it gives null when the value is unset.
     */
    public String getOrderAddAdult() {
        return this.orderAddAdult;
    }

    @Override
    public String getOrderAddChild() {
        return this.orderAddChild;
    }

    /**
     * The order amount is the price string, unformatted.
     */
    @Override
    public String getOrderMoney() {
        return this.price;
    }

    @Override
    public String getOrderTitle() {
        return this.name;
    }

    /**
     * Recomputed from the current counts on each call, so setAdultNumber or setChildNumber changes
     * later output.
     */
    @Override
    public String getOrderTravelerInfo() {
        return TravelerTextFormatter.instance.formatTravelers(getAdultNumber(), getChildNumber());
    }

    @Override
    public String getPlaceAble() {
        return this.place_able;
    }

    public final String getPlace_able() {
        return this.place_able;
    }

    public final String getPrice() {
        return this.price;
    }

    @Override
    public String getProductCode() {
        return this.product_code;
    }

    public final String getProduct_code() {
        return this.product_code;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    /**
     * The room code is room_type_code, not room_id.
     */
    @Override
    public String getRoomCode() {
        return this.room_type_code;
    }

    @Override
    public String getRoomId() {
        return this.room_id;
    }

    /**
     * Maps a null room_title to "", while getRoom_title returns the raw value.
     */
    @Override
    public String getRoomTitle() {
        String title = this.room_title;
        return title == null ? "" : title;
    }

    public final String getRoom_id() {
        return this.room_id;
    }

    public final String getRoom_title() {
        return this.room_title;
    }

    public final String getRoom_type_code() {
        return this.room_type_code;
    }

    /**
     * This interface setter and setAdult_number write the same field, so either one changes
     * getAdultNumber and the traveler text.
     */
    @Override
    public void setAdultNumber(int adultNumber) {
        this.adult_number = adultNumber;
    }

    public final void setAdult_number(int adultNumber) {
        this.adult_number = adultNumber;
    }

    @Override
    public void setChildNumber(int childNumber) {
        this.child_number = childNumber;
    }

    public final void setChild_number(int childNumber) {
        this.child_number = childNumber;
    }

    public void setOrderAddAdult(String orderAddAdult) {
        this.orderAddAdult = orderAddAdult;
    }

    public void setOrderAddChild(String orderAddChild) {
        this.orderAddChild = orderAddChild;
    }

    /**
     * Rejects null through the Kotlin check before storing the value.
     */
    public final void setRoom_id(String roomId) {
        Intrinsics.checkNotNullParameter(roomId, "<set-?>");
        this.room_id = roomId;
    }

    // constructor with defaults: the bits in mask mark the trailing arguments left out
    public HotelPriceDetail(String name, int quantity, String price, String product_code, String room_type_code, int adult_number, int child_number, String room_id, String add_adult, String add_child, String place_able, int max_adult, int max_child, int max_occupancy, String room_title, String orderAddAdult, String orderAddChild, int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x1C000 sets all three high bits, which gives room_title "" and both order
        // surcharges null. Bits below 0x4000 are ignored, so the first fourteen arguments are
        // always passed through.
        this(name, quantity, price, product_code, room_type_code, adult_number, child_number, room_id, add_adult, add_child, place_able, max_adult, max_child, max_occupancy, (mask & 0x4000) != 0 ? "" : room_title, (mask & 0x8000) != 0 ? null : orderAddAdult, (mask & 0x10000) != 0 ? null : orderAddChild);
    }
}
