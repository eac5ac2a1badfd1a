/*
 * Turns a hotel detail or room detail response into an ordered list of HotelModel entries, one per
 * section to show. Each private create method builds a fresh HotelModel, stamps it with a kind
 * code matching HotelItemType and sets only the field for that kind. The public overloads decide
 * which sections appear and in what order, and skip sections whose data is absent. The singleton
 * INSTANCE is used to reach the create methods.
 */
package com.torbetix.app.hotel.model;

import androidx.annotation.Keep;

import com.torbetix.app.ticket.model.BookNotice;

import app.hotel.order.room.RoomTab;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class HotelModelUtil {
    public static final HotelModelUtil INSTANCE = new HotelModelUtil();

    private final HotelModel createBaseInfo(List<BaseInfo> baseInfo) {
        HotelModel hotelModel = new HotelModel();
        hotelModel.setType(8);
        hotelModel.setBaseInfo(baseInfo);
        return hotelModel;
    }

    private final HotelModel createBookNotice(ArrayList<BookNotice> bookNotice) {
        HotelModel hotelModel = new HotelModel();
        hotelModel.setType(9);
        hotelModel.setBookNotice(bookNotice);
        return hotelModel;
    }

    private final HotelModel createCatering(ArrayList<HotelDetailResponse.HotelCatering> catering) {
        HotelModel hotelModel = new HotelModel();
        hotelModel.setType(4);
        hotelModel.setCatering(catering);
        return hotelModel;
    }

    private final HotelModel createFacilities(ArrayList<HotelDetailResponse.LabelTime> facilities) {
        HotelModel hotelModel = new HotelModel();
        hotelModel.setType(3);
        hotelModel.setFacilities(facilities);
        return hotelModel;
    }

    private final HotelModel createFeature(ArrayList<HotelDetailResponse.LabelTime> feature) {
        HotelModel hotelModel = new HotelModel();
        hotelModel.setType(2);
        hotelModel.setFeature(feature);
        return hotelModel;
    }

    private final HotelModel createFunctional() {
        HotelModel hotelModel = new HotelModel();
        hotelModel.setType(6);
        return hotelModel;
    }

    private final HotelModel createIntroduction(String introduction) {
        HotelModel hotelModel = new HotelModel();
        hotelModel.setType(1);
        hotelModel.setIntroduction(introduction);
        return hotelModel;
    }

    private final HotelModel createNotice(ArrayList<HotelDetailResponse.HotelReminder> notice) {
        HotelModel hotelModel = new HotelModel();
        hotelModel.setType(5);
        hotelModel.setNotice(notice);
        return hotelModel;
    }

    /**
     * Builds a room-list entry with rooms; through setRooms the same list also lands in
     * refreshRooms.
     */
    private final HotelModel createRoomList(List<? extends RoomTab> roomLabel, List<HotelRoomResponse> rooms) {
        HotelModel hotelModel = new HotelModel();
        hotelModel.setType(7);
        hotelModel.setRoomLabel(roomLabel);
        hotelModel.setRooms(rooms);
        return hotelModel;
    }

    /**
     * Returns an empty list for a null response. Example: introduction present, room_is_bare 1, no
     * rooms, feature non-null, facilities null, catering empty and notice_array non-null give
     * codes 1, 6, 7 (requestRoom 1), 2, 9, in that order.
     */
    public final List<HotelModel> getHotelModelData(HotelDetailResponse.HotelDetailData rsp) {
        List<HotelModel> result = new ArrayList<>();
        if (rsp != null) {
            String introduction = rsp.getIntroduction();
            // An empty introduction string still yields an entry; only null skips it.
            if (introduction != null) {
                result.add(INSTANCE.createIntroduction(introduction));
            }
            List<HotelRoomResponse> hotelRooms = rsp.getHotelRoom();
            Integer roomIsBare = rsp.getRoom_is_bare();
            // The null test comes first because comparing the Integer with 1 unboxes it, which
            // would throw on null. Any value other than 1 leaves out both the functional entry and
            // the room-list entry.
            if (roomIsBare == null || roomIsBare != 1) {
            } else {
                result.add(INSTANCE.createFunctional());
                boolean isEmpty;
                // A null room list is handled the same way as an empty one.
                if (hotelRooms != null && !hotelRooms.isEmpty()) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }
                if (isEmpty) {
                    // no rooms yet: the room list item asks for them to be loaded
                    result.add(INSTANCE.createRoomList());
                } else {
                    // Room labels come from getProductLabel unchecked; only the room list was
                    // tested.
                    result.add(INSTANCE.createRoomList(rsp.getProductLabel(), hotelRooms));
                }
            }
            ArrayList<HotelDetailResponse.LabelTime> feature = rsp.getFeature();
            // Feature and facilities only need to be non-null, so an empty list still produces a
            // section.
            if (feature != null) {
                result.add(INSTANCE.createFeature(feature));
            }
            ArrayList<HotelDetailResponse.LabelTime> facilities = rsp.getFacilities();
            if (facilities != null) {
                result.add(INSTANCE.createFacilities(facilities));
            }
            ArrayList<HotelDetailResponse.HotelCatering> catering = rsp.getCatering();
            // Unlike feature and facilities, catering is also skipped when it is empty.
            if (catering != null && !catering.isEmpty()) {
                result.add(INSTANCE.createCatering(catering));
            }
            ArrayList<BookNotice> bookNotices = rsp.getNotice_array();
            if (bookNotices != null) {
                result.add(INSTANCE.createBookNotice(bookNotices));
            }
        }
        return result;
    }

    /**
     * Room-list entry with no rooms or labels, so rooms and refreshRooms stay null.
     */
    private final HotelModel createRoomList() {
        HotelModel hotelModel = new HotelModel();
        hotelModel.setType(7);
        hotelModel.setRequestRoom(1);
        return hotelModel;
    }

    /**
     * Room detail variant. Its sections are base info (8), facilities (3) and booking notices (9),
     * in that order, each added only when non-null. A null response is rejected by the Kotlin null
     * check before anything is read.
     */
    public final List<HotelModel> getHotelModelData(HotelRoomDetailResponse response) {
        Intrinsics.checkNotNullParameter(response, "data");
        List<HotelModel> result = new ArrayList<>();
        List<BaseInfo> baseInfos = response.getBaseInfo();
        if (baseInfos != null) {
            result.add(INSTANCE.createBaseInfo(baseInfos));
        }
        ArrayList<HotelDetailResponse.LabelTime> facilities = response.getFacilities();
        if (facilities != null) {
            result.add(INSTANCE.createFacilities(facilities));
        }
        ArrayList<BookNotice> bookNotices = response.getBookingNotices();
        if (bookNotices != null) {
            result.add(INSTANCE.createBookNotice(bookNotices));
        }
        return result;
    }
}
