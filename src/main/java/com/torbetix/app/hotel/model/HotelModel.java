/*
 * One entry of a sectioned hotel list. The type field selects which of the other fields the entry
 * uses. HotelModelUtil fills only the fields for that type and leaves the rest null or at their
 * defaults. A room-list entry either carries rooms and room labels or only sets requestRoom to 1.
 * The class is a mutable holder with no validation.
 */
package com.torbetix.app.hotel.model;

import androidx.annotation.Keep;

import com.torbetix.app.ticket.model.BookNotice;

import app.hotel.order.room.RoomTab;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class HotelModel {
    public ArrayList<HotelDetailResponse.HotelCatering> catering;
    public ArrayList<BookNotice> bookNotice;
    public ArrayList<HotelDetailResponse.HotelReminder> notice;
    public ArrayList<HotelDetailResponse.LabelTime> facilities;
    public ArrayList<HotelDetailResponse.LabelTime> feature;
    /**
     * Starts as an empty string rather than null, so entries that are not introductions still
     * return "" from getIntroduction.
     */
    public String introduction = "";
    public List<BaseInfo> baseInfo;
    /**
     * Zero by default; HotelModelUtil sets it to 1 only on a room-list entry built without rooms.
     */
    public int requestRoom;
    /**
     * Kind code from HotelItemType, 1 to 9 in the entries HotelModelUtil builds, and zero until
     * set.
     */
    public int type;
    public List<? extends RoomTab> roomLabel;
    public List<HotelRoomResponse> refreshRooms;
    public List<HotelRoomResponse> rooms;

    public HotelModel() {
    }

    public final List<BaseInfo> getBaseInfo() {
        return this.baseInfo;
    }

    public final ArrayList<BookNotice> getBookNotice() {
        return this.bookNotice;
    }

    public final ArrayList<HotelDetailResponse.HotelCatering> getCatering() {
        return this.catering;
    }

    public final ArrayList<HotelDetailResponse.LabelTime> getFacilities() {
        return this.facilities;
    }

    public final ArrayList<HotelDetailResponse.LabelTime> getFeature() {
        return this.feature;
    }

    public final String getIntroduction() {
        return this.introduction;
    }

    public final ArrayList<HotelDetailResponse.HotelReminder> getNotice() {
        return this.notice;
    }

    public final List<HotelRoomResponse> getRefreshRooms() {
        return this.refreshRooms;
    }

    public final int getRequestRoom() {
        return this.requestRoom;
    }

    /**
     * Narrows the wildcard list to List<RoomTab> with an unchecked cast and returns the same list
     * object.
     */
    public final List<RoomTab> getRoomLabel() {
        return (List<RoomTab>) this.roomLabel;
    }

    public final List<HotelRoomResponse> getRooms() {
        return this.rooms;
    }

    public final int getType() {
        return this.type;
    }

    public final void setBaseInfo(List<BaseInfo> baseInfo) {
        this.baseInfo = baseInfo;
    }

    public final void setBookNotice(ArrayList<BookNotice> bookNotice) {
        this.bookNotice = bookNotice;
    }

    public final void setCatering(ArrayList<HotelDetailResponse.HotelCatering> catering) {
        this.catering = catering;
    }

    public final void setFacilities(ArrayList<HotelDetailResponse.LabelTime> facilities) {
        this.facilities = facilities;
    }

    public final void setFeature(ArrayList<HotelDetailResponse.LabelTime> feature) {
        this.feature = feature;
    }

    public final void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public final void setNotice(ArrayList<HotelDetailResponse.HotelReminder> notice) {
        this.notice = notice;
    }

    public final void setRefreshRooms(List<HotelRoomResponse> refreshRooms) {
        this.refreshRooms = refreshRooms;
    }

    public final void setRequestRoom(int requestRoom) {
        this.requestRoom = requestRoom;
    }

    public final void setRoomLabel(List<? extends RoomTab> roomLabel) {
        this.roomLabel = roomLabel;
    }

    /**
     * Stores the same list reference in both rooms and refreshRooms. After this call both fields
     * point at one list until setRefreshRooms replaces the second.
     */
    public final void setRooms(List<HotelRoomResponse> rooms) {
        this.rooms = rooms;
        this.refreshRooms = rooms;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
