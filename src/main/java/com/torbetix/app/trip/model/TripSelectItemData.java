/*
 * Describes one selectable trip item, such as a show, scenic spot or restaurant entry: text,
 * images, times, labels, position, rooms and collection state. It is the element type of
 * TripSelectItemResponse and TripShowListResponse and the payload of TripSelectItemEvent. The
 * constructor gives most strings "" and several counters -1, so those fields are non-null after
 * construction, while lists, position, label_info, indoor and favourited start null. The three
 * primitive booleans isDay, isDayEmpty and isAdd have their own accessors beside the response
 * fields. Some setters reject null and the rest accept it, so which fields may hold null depends
 * on how they were set.
 */
package com.torbetix.app.trip.model;

import androidx.annotation.Keep;

import com.torbetix.app.indoormap.model.IndoorMapListResponse;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes every object reachable from these fields, so any list element or
 * nested object stored here must itself be serializable or writing the instance fails.
 */
@Keep
public final class TripSelectItemData implements Serializable {

    public ArrayList<String> business_hours;
    public ArrayList<String> label;
    public LabelInfo label_info;
    public List<String> product_label;
    public List<IndoorMapListResponse.RoomItem> rooms;
    public ArrayList<String> show_time_array;
    public Position position;
    public Boolean indoor;
    public String cover_image;
    public String end_date;
    public String id;
    public String map_image;
    public String material_id;
    public String material_type;
    public String subtitle;
    public String tag;
    public String title;
    /**
     * thrilling, thrilling_degree and waiting_time start at -1 rather than null; a reader that
     * treats 0 as "none" will not catch that default.
     */
    public Integer thrilling;
    public Integer thrilling_degree;
    public Integer waiting_time;
    public String play_time;
    public String custom_label;
    public String start_date;
    public String area;
    public String type;
    /**
     * day (a String) and isDay (a boolean) share the setter name setDay and differ only by
     * parameter type, so setDay("") and setDay(true) change different fields.
     */
    public String day;
    public String start_time;
    public String star;
    public String next_time_str;
    public Boolean favourited;
    public Integer is_collected;
    public Integer is_support_express;
    public String gems_copywriting;
    public String show_time;
    public String price;
    public String gems_status;
    public String early_pass;

    /**
     * These three are primitives, so they default to false unless the constructor sets them; only
     * isAdd is set, to true.
     */
    public boolean isDay;
    public boolean isDayEmpty;
    public boolean isAdd;

    public final String getArea() {
        return area;
    }

    public final ArrayList<String> getBusiness_hours() {
        return business_hours;
    }

    public final String getCover_image() {
        return cover_image;
    }

    public final String getCustom_label() {
        return custom_label;
    }

    public final String getDay() {
        return day;
    }

    public final String getEarly_pass() {
        return early_pass;
    }

    public final String getEnd_date() {
        return end_date;
    }

    public final Boolean getFavourited() {
        return favourited;
    }

    public final String getGems_copywriting() {
        return gems_copywriting;
    }

    public final String getGems_status() {
        return gems_status;
    }

    public final String getId() {
        return id;
    }

    public final Boolean getIndoor() {
        return indoor;
    }

    public final ArrayList<String> getLabel() {
        return label;
    }

    public final LabelInfo getLabel_info() {
        return label_info;
    }

    public final String getMap_image() {
        return map_image;
    }

    public final String getMaterial_id() {
        return material_id;
    }

    public final String getMaterial_type() {
        return material_type;
    }

    public final String getNext_time_str() {
        return next_time_str;
    }

    public final String getPlay_time() {
        return play_time;
    }

    public final Position getPosition() {
        return position;
    }

    public final String getPrice() {
        return price;
    }

    public final List<String> getProduct_label() {
        return product_label;
    }

    public final List<IndoorMapListResponse.RoomItem> getRooms() {
        return rooms;
    }

    public final String getShow_time() {
        return show_time;
    }

    public final ArrayList<String> getShow_time_array() {
        return show_time_array;
    }

    public final String getStar() {
        return star;
    }

    public final String getStart_date() {
        return start_date;
    }

    public final String getStart_time() {
        return start_time;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getTag() {
        return tag;
    }

    public final Integer getThrilling() {
        return thrilling;
    }

    public final Integer getThrilling_degree() {
        return thrilling_degree;
    }

    public final String getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }

    public final Integer getWaiting_time() {
        return waiting_time;
    }

    public final boolean isAdd() {
        return isAdd;
    }

    public final boolean isDay() {
        return isDay;
    }

    public final boolean isDayEmpty() {
        return isDayEmpty;
    }

    /**
     * Despite the is-prefix this returns an Integer, not a boolean; it starts at 0, and compare it
     * with equals rather than ==.
     */
    public final Integer is_collected() {
        return is_collected;
    }

    public final Integer is_support_express() {
        return is_support_express;
    }

    public final void setAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public final void setArea(String area) {
        // Throws when given null; the same check guards setDay(String), setEarly_pass,
        // setGems_copywriting, setGems_status, setPrice and setType, while the other setters store
        // null as given.
        Intrinsics.checkNotNullParameter(area, "<set-?>");
        this.area = area;
    }

    public final void setBusiness_hours(ArrayList<String> business_hours) {
        this.business_hours = business_hours;
    }

    public final void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public final void setCustom_label(String custom_label) {
        this.custom_label = custom_label;
    }

    public final void setDay(String day) {
        Intrinsics.checkNotNullParameter(day, "<set-?>");
        this.day = day;
    }

    /**
     * Overload of setDay(String) that writes the boolean isDay instead of the day string.
     */
    public final void setDay(boolean isDay) {
        this.isDay = isDay;
    }

    public final void setDayEmpty(boolean isDayEmpty) {
        this.isDayEmpty = isDayEmpty;
    }

    public final void setEarly_pass(String early_pass) {
        Intrinsics.checkNotNullParameter(early_pass, "<set-?>");
        this.early_pass = early_pass;
    }

    public final void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public final void setFavourited(Boolean favourited) {
        this.favourited = favourited;
    }

    public final void setGems_copywriting(String gems_copywriting) {
        Intrinsics.checkNotNullParameter(gems_copywriting, "<set-?>");
        this.gems_copywriting = gems_copywriting;
    }

    public final void setGems_status(String gems_status) {
        Intrinsics.checkNotNullParameter(gems_status, "<set-?>");
        this.gems_status = gems_status;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setIndoor(Boolean indoor) {
        this.indoor = indoor;
    }

    public final void setLabel(ArrayList<String> label) {
        this.label = label;
    }

    public final void setLabel_info(LabelInfo labelInfo) {
        label_info = labelInfo;
    }

    public final void setMap_image(String map_image) {
        this.map_image = map_image;
    }

    public final void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public final void setMaterial_type(String material_type) {
        this.material_type = material_type;
    }

    public final void setNext_time_str(String next_time_str) {
        this.next_time_str = next_time_str;
    }

    public final void setPlay_time(String play_time) {
        this.play_time = play_time;
    }

    public final void setPosition(Position position) {
        this.position = position;
    }

    public final void setPrice(String price) {
        Intrinsics.checkNotNullParameter(price, "<set-?>");
        this.price = price;
    }

    public final void setProduct_label(List<String> product_label) {
        this.product_label = product_label;
    }

    public final void setRooms(List<IndoorMapListResponse.RoomItem> rooms) {
        this.rooms = rooms;
    }

    public final void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public final void setShow_time_array(ArrayList<String> show_time_array) {
        this.show_time_array = show_time_array;
    }

    public final void setStar(String star) {
        this.star = star;
    }

    public final void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public final void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setThrilling(Integer thrilling) {
        this.thrilling = thrilling;
    }

    public final void setThrilling_degree(Integer thrilling_degree) {
        this.thrilling_degree = thrilling_degree;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setWaiting_time(Integer waiting_time) {
        this.waiting_time = waiting_time;
    }

    /**
     * Writes is_collected; the setter drops the "is" prefix that the getter keeps, and the same
     * holds for set_support_express.
     */
    public final void set_collected(Integer is_collected) {
        this.is_collected = is_collected;
    }

    public final void set_support_express(Integer is_support_express) {
        this.is_support_express = is_support_express;
    }


    /**
     * Not assigned here and so left null: business_hours, label, label_info, product_label, rooms,
     * show_time_array, position, indoor and favourited; isDay and isDayEmpty stay false.
     */
    public TripSelectItemData() {
        String empty = "";
        id = empty;
        material_type = empty;
        material_id = empty;
        map_image = empty;
        cover_image = empty;
        title = empty;
        subtitle = empty;
        // One boxed -1 is shared by four fields, which is harmless because Integer is immutable;
        // reassigning one field does not change the others.
        Integer num = -1;
        thrilling = num;
        thrilling_degree = num;
        waiting_time = num;
        is_support_express = num;
        play_time = empty;
        custom_label = empty;
        start_time = empty;
        start_date = empty;
        end_date = empty;
        star = empty;
        next_time_str = empty;
        show_time = empty;
        tag = empty;
        day = empty;
        area = empty;
        // New items start with isAdd true, unlike TripSelectItemEvent, whose no-argument form
        // starts with isAdd false.
        isAdd = true;
        // type starts as the string "1" rather than "", so a fresh item never has an empty type.
        type = "1";
        is_collected = 0;
        price = empty;
        gems_status = empty;
        gems_copywriting = empty;
        early_pass = empty;
    }

}
