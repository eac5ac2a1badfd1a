package app.hotel.roomorder;

import com.torbetix.app.hotel.model.HotelRoomDetailResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Requests room details and passes the result to a callback.
 */
public interface RoomDetailRequester {
    /**
     * The callback receives a String and the response; how the String relates to the order id is
     * not shown here.
     */
    void requestRoomDetail(String orderId, Function2<? super String, ? super HotelRoomDetailResponse, Unit> onResponse);
}
