/*
 * Builds the body of a hotel price query from room selections. The companion init maps an optional
 * RoomOrder and each OrderData into HotelPriceProduct entries. All entries share one hotel code
 * and one pair of stay dates, and are then wrapped with the change-date flag.
 */
package com.torbetix.app.hotel.model

import androidx.annotation.Keep
import app.hotel.order.room.RoomOrder
import app.hotel.roomorder.OrderData

/**
 * is_change_date defaults to 0, and init passes its own isChangeDate straight through, which may
 * also be null.
 */
@Keep
data class HotelPriceRequest(
    val product: List<HotelPriceProduct>,
    val is_change_date: Int? = 0
) {
    companion object {
        /* Builds one price product per room: the given room first, then each order entry, each with quantity 1 */
        fun init(
            code: String?,//Hotel Code
            checkInDate: String?,
            checkOutDate: String?,
            orderDataList: List<OrderData>?,
            orderRoom: RoomOrder? = null,
            isChangeDate: Int? = 0
        ): HotelPriceRequest {
            // Insertion order is list order, so the RoomOrder entry, if present, comes before
            // every OrderData entry.
            val hotelPriceProductList = mutableListOf<HotelPriceProduct>()

            // With no orderRoom and a null or empty orderDataList, the request carries an empty
            // product list.
            if (orderRoom != null) {
                // For RoomOrder, roomCode becomes product_code, roomParentCode becomes
                // room_type_code, and roomOffset is sent as the price.
                val hotelPriceProduct = HotelPriceProduct(
                    room_id = orderRoom.roomId,
                    name = orderRoom.roomTitle,
                    product_code = orderRoom.roomCode,
                    hotel_code = code,
                    room_type_code = orderRoom.roomParentCode,
                    price = orderRoom.roomOffset,
                    quantity = 1,
                    check_in_date = checkInDate,
                    check_out_date = checkOutDate,
                    adult_number = orderRoom.roomAdult,
                    child_number = orderRoom.roomChild,
                    max_adult = orderRoom.maxAdult,
                    max_child = orderRoom.maxChild,
                    max_occupancy = orderRoom.maxOccupancy,
                    room_title = orderRoom.productTitle
                )
                hotelPriceProductList.add(hotelPriceProduct)
            }

            // OrderData maps differently: productCode becomes product_code and roomCode becomes
            // room_type_code. For example, an orderRoom plus two entries gives three products.
            orderDataList?.forEach { roomData ->
                val hotelPriceProduct = HotelPriceProduct(
                    room_id = roomData.roomId,
                    name = roomData.orderTitle,
                    product_code = roomData.productCode,
                    hotel_code = code,
                    room_type_code = roomData.roomCode,
                    price = roomData.orderMoney,
                    quantity = 1,
                    check_in_date = checkInDate,
                    check_out_date = checkOutDate,
                    adult_number = roomData.adultNumber,
                    child_number = roomData.childNumber,
                    max_adult = roomData.maxAdult,
                    max_child = roomData.maxChild,
                    max_occupancy = roomData.maxOccupancy,
                    room_title = roomData.roomTitle
                )
                hotelPriceProductList.add(hotelPriceProduct)
            }
            return HotelPriceRequest(hotelPriceProductList, isChangeDate)
        }
    }
}
