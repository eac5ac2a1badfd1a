/*
 * Sends hotel analytics events whose parameters mix values passed in with context held in static
 * fields. setHotelTitle and setRoomInfo store the hotel and room type, and the log methods read
 * them back. The fields are static, so they are shared by every caller and keep their last values
 * until set again. The setters must run before logging, or events carry stale or null context.
 */
package hotel.booking.util;

import app.analytics.Analytics;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class HotelEventTracker {

    public static String hotelTitle;
    public static String roomId;
    public static String roomTitle;

    public static final HotelEventTracker instance = new HotelEventTracker();

    public final void setHotelTitle(String hotelTitle) {
        HotelEventTracker.hotelTitle = hotelTitle;
    }

    /**
     * The roomId and roomTitle parameters shadow the static fields, so this event carries the
     * passed room type; only hotel_title comes from stored state.
     */
    public final void logEvent(String eventId,
                               String roomId,
                               String roomTitle,
                               String label) {
        Analytics.INSTANCE.onEvent(eventId, MapsKt.mapOf(
                TuplesKt.to("room_type_id", roomId),
                TuplesKt.to("room_type_title", roomTitle),
                TuplesKt.to("hotel_title", hotelTitle),
                TuplesKt.to("label", label)
        ));
    }

    public final void setRoomInfo(String roomId, String roomTitle) {
        HotelEventTracker.roomId = roomId;
        HotelEventTracker.roomTitle = roomTitle;
    }

    /**
     * Sends only the stored room type, with no hotel title, through the longer onEvent overload
     * with an empty string and two false flags.
     */
    public final void logReserveClick() {
        Analytics.INSTANCE.onEvent("click_hotel_detail_reminder_reserve", "", MapsKt.mapOf(
                TuplesKt.to("room_type_id", roomId),
                TuplesKt.to("room_type_title", roomTitle)
        ), false, false);
    }

    /**
     * The room type comes from stored state, while the product id and title passed in are sent as
     * room_id and room_title.
     */
    public final void logRoomEvent(String eventId,
                                   String roomProductId,
                                   String roomProductTitle,
                                   String label) {
        Analytics.INSTANCE.onEvent(eventId, MapsKt.mapOf(
                TuplesKt.to("room_type_id", roomId),
                TuplesKt.to("room_type_title", roomTitle),
                TuplesKt.to("hotel_title", hotelTitle),
                TuplesKt.to("room_id", roomProductId),
                TuplesKt.to("room_title", roomProductTitle),
                TuplesKt.to("label", label)
        ));
    }

}
