/*
 * Groups eleven static nested holder classes under an outer class with no members of its own, so
 * each can be built without an outer instance. Five carry a room type id and title, alone or with
 * a room title, a status, a picture index and click flag, or a room id, room title and add flag.
 * RoomItemOpen holds one flag, ClearAll holds nothing, Guest and CheckInOut hold a title, and
 * GuestSubmit and CheckInOutSubmit hold guest counts and check-in and check-out text. None of them
 * validates, parses or compares what it stores.
 */
package com.torbetix.app.order.detail.model;

import androidx.annotation.Keep;

@Keep
public final class HotelTDBean {

    /**
     * Both fields come from the constructor, and either setter can later replace them, including
     * with null.
     */
    @Keep
    public static final class RoomItem {

        public String roomTypeId;

        public String roomTypeTitle;

        public RoomItem(String roomTypeId, String roomTypeTitle) {
            this.roomTypeId = roomTypeId;
            this.roomTypeTitle = roomTypeTitle;
        }

        public final String getRoomTypeId() {
            return this.roomTypeId;
        }

        public final String getRoomTypeTitle() {
            return this.roomTypeTitle;
        }

        public final void setRoomTypeId(String roomTypeId) {
            this.roomTypeId = roomTypeId;
        }

        public final void setRoomTypeTitle(String roomTypeTitle) {
            this.roomTypeTitle = roomTypeTitle;
        }
    }

    /**
     * Has no fields or methods; it is built with the implicit no-argument constructor and carries
     * nothing beyond its type.
     */
    @Keep
    public static final class ClearAll {

    }

    @Keep
    public static final class ClearItem {

        public String roomTitle;

        public String roomTypeId;

        public String roomTypeTitle;

        /**
         * Arguments arrive as type id, type title, then room title, while the fields are declared
         * room title first, so positional calls must follow this constructor's order.
         */
        public ClearItem(String roomTypeId, String roomTypeTitle, String roomTitle) {
            this.roomTypeId = roomTypeId;
            this.roomTypeTitle = roomTypeTitle;
            this.roomTitle = roomTitle;
        }

        public final String getRoomTitle() {
            return this.roomTitle;
        }

        public final String getRoomTypeId() {
            return this.roomTypeId;
        }

        public final String getRoomTypeTitle() {
            return this.roomTypeTitle;
        }

        public final void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public final void setRoomTypeId(String roomTypeId) {
            this.roomTypeId = roomTypeId;
        }

        public final void setRoomTypeTitle(String roomTypeTitle) {
            this.roomTypeTitle = roomTypeTitle;
        }
    }

    public static final class RoomItemOpen {

        public boolean isOpen;

        public RoomItemOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }

        public final boolean isOpen() {
            return this.isOpen;
        }

        public final void setOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }
    }

    @Keep
    public static final class RoomItemPrice {

        public String roomTypeId;

        public String roomTypeTitle;

        public Boolean status;

        /**
         * Boxes the primitive flag, so a freshly built instance always has a non-null status.
         */
        public RoomItemPrice(String roomTypeId, String roomTypeTitle, boolean status) {
            this.roomTypeId = roomTypeId;
            this.roomTypeTitle = roomTypeTitle;
            this.status = Boolean.valueOf(status);
        }

        public final String getRoomTypeId() {
            return this.roomTypeId;
        }

        public final String getRoomTypeTitle() {
            return this.roomTypeTitle;
        }

        public final Boolean getStatus() {
            return this.status;
        }

        public final void setRoomTypeId(String roomTypeId) {
            this.roomTypeId = roomTypeId;
        }

        public final void setRoomTypeTitle(String roomTypeTitle) {
            this.roomTypeTitle = roomTypeTitle;
        }

        /**
         * Accepts null, so after such a call getStatus returns null even though construction never
         * produces that.
         */
        public final void setStatus(Boolean status) {
            this.status = status;
        }
    }

    @Keep
    public static final class RoomItemDetailPicture {

        public Boolean click;

        /**
         * Kept as text, so no number parsing or range check happens here.
         */
        public String index;

        public String roomTypeId;

        public String roomTypeTitle;

        /**
         * Argument order is type id, type title, index, then click; click is boxed from the
         * primitive and starts non-null, though setClick can later store null.
         */
        public RoomItemDetailPicture(String roomTypeId, String roomTypeTitle, String index, boolean click) {
            this.roomTypeId = roomTypeId;
            this.roomTypeTitle = roomTypeTitle;
            this.index = index;
            this.click = Boolean.valueOf(click);
        }

        public final Boolean getClick() {
            return this.click;
        }

        public final String getIndex() {
            return this.index;
        }

        public final String getRoomTypeId() {
            return this.roomTypeId;
        }

        public final String getRoomTypeTitle() {
            return this.roomTypeTitle;
        }

        public final void setClick(Boolean click) {
            this.click = click;
        }

        public final void setIndex(String index) {
            this.index = index;
        }

        public final void setRoomTypeId(String roomTypeId) {
            this.roomTypeId = roomTypeId;
        }

        public final void setRoomTypeTitle(String roomTypeTitle) {
            this.roomTypeTitle = roomTypeTitle;
        }
    }

    @Keep
    public static final class RoomItemDetailAddOrCut {

        /**
         * Primitive, so it is always true or false; its getter is named getAdd rather than isAdd.
         */
        public boolean add;

        public String roomId;

        public String roomTitle;

        public String roomTypeId;

        public String roomTypeTitle;

        /**
         * Takes type id, type title, room id, room title, then add; the four leading arguments are
         * all String, so swapping two of them still compiles.
         */
        public RoomItemDetailAddOrCut(String roomTypeId, String roomTypeTitle, String roomId, String roomTitle, boolean add) {
            this.roomTypeId = roomTypeId;
            this.roomTypeTitle = roomTypeTitle;
            this.roomId = roomId;
            this.roomTitle = roomTitle;
            this.add = add;
        }

        public final boolean getAdd() {
            return this.add;
        }

        public final String getRoomId() {
            return this.roomId;
        }

        public final String getRoomTitle() {
            return this.roomTitle;
        }

        public final String getRoomTypeId() {
            return this.roomTypeId;
        }

        public final String getRoomTypeTitle() {
            return this.roomTypeTitle;
        }

        public final void setAdd(boolean add) {
            this.add = add;
        }

        public final void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public final void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public final void setRoomTypeId(String roomTypeId) {
            this.roomTypeId = roomTypeId;
        }

        public final void setRoomTypeTitle(String roomTypeTitle) {
            this.roomTypeTitle = roomTypeTitle;
        }
    }

    @Keep
    public static final class Guest {

        /**
         * Starts null and has no constructor argument or setter, so it is filled by assigning the
         * public field.
         */
        public String title;

        public final String getTitle() {
            return this.title;
        }
    }

    @Keep
    public static final class CheckInOut {

        /**
         * Same shape as Guest: one title that starts null and has no setter.
         */
        public String title;

        public final String getTitle() {
            return this.title;
        }
    }

    @Keep
    public static final class GuestSubmit {

        public Integer adultNum;

        public Integer kidNum;

        /**
         * Boxes both ints, so a new instance never holds null counts; new GuestSubmit(2, 1) stores
         * adultNum 2 and kidNum 1, while the setters take Integer and accept null.
         */
        public GuestSubmit(int adultNum, int kidNum) {
            this.adultNum = Integer.valueOf(adultNum);
            this.kidNum = Integer.valueOf(kidNum);
        }

        public final Integer getAdultNum() {
            return this.adultNum;
        }

        public final Integer getKidNum() {
            return this.kidNum;
        }

        public final void setAdultNum(Integer adultNum) {
            this.adultNum = adultNum;
        }

        public final void setKidNum(Integer kidNum) {
            this.kidNum = kidNum;
        }
    }

    @Keep
    public static final class CheckInOutSubmit {

        public String checkIn;

        public String checkOut;

        /**
         * Stores both strings as given, with no check of their format or that checkIn comes before
         * checkOut.
         */
        public CheckInOutSubmit(String checkIn, String checkOut) {
            this.checkIn = checkIn;
            this.checkOut = checkOut;
        }

        public final String getCheckIn() {
            return this.checkIn;
        }

        public final String getCheckOut() {
            return this.checkOut;
        }

        public final void setCheckIn(String checkIn) {
            this.checkIn = checkIn;
        }

        public final void setCheckOut(String checkOut) {
            this.checkOut = checkOut;
        }
    }
}
