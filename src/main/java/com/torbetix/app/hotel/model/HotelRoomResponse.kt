/*
 * Wraps one room record, with its snake_case fields, and exposes it through RoomInfo so callers
 * read uniform values instead of raw nullable ones. Most string getters turn a null field into an
 * empty string, while the product, label and promotion getters pass null through. isOpen is the
 * only mutable property and lives on the object itself.
 */
package com.torbetix.app.hotel.model

import androidx.annotation.Keep
import app.hotel.order.room.RoomInfo
import app.hotel.order.room.RoomOrder

/**
 * Keep stops code shrinking from removing or renaming this class, so its field names stay as
 * declared.
 */
@Keep
data class HotelRoomResponse(
    val area: String?,
    val bed_type: String?,
    val image: String, //图片
    val max_people: String?,
    val price_lowest: String?,
    val products: List<Product>?, //产品列表
    val room_code: String?,
    val id: String?,
    val room_name: String?,
    val place_able: String?,
    val show_label: String?,
    val room_label: ArrayList<String>?,
    val hotel_room_operate_label: ArrayList<String>?,
    val hotel_room_new_label: ArrayList<String>?,
    val hotel_room_service_label: ArrayList<String>?,
    val hotel_room_promotion_label: RoomPromotionLabel?,
    override var isOpen: Boolean = false
) : RoomInfo {
    override val roomMoney: String
        get() = price_lowest ?: ""
    override val roomCode: String
        get() = room_code ?: ""
    override val roomShowLabel: String
        get() = show_label ?: ""
    /**
     * A null or empty name both yield an empty string; any other name is returned unchanged.
     */
    override val roomTitle: String
        get() = if (room_name.isNullOrEmpty()) "" else room_name
    // Area and bed type are shown only when both are present
    override val roomInfo: String
        get() = if (area.isNullOrEmpty() || bed_type.isNullOrEmpty()) "" else area + " " + bed_type
    override val roomPeopleNumber: String
        get() = max_people ?: ""
    override val roomImage: String
        get() = image
    override val roomPlaceAble: String
        get() = place_able ?: ""
    /**
     * The qualified this reads the constructor's id field, so a null id yields an empty roomId.
     */
    override val roomId: String
        get() = this@HotelRoomResponse.id ?: ""
    /**
     * A null products list passes through as null, like the label getters.
     */
    override val roomOrder: List<RoomOrder>?
        get() = products as List<RoomOrder>?
    override val roomLabelList: ArrayList<String>?
        get() = room_label
    override val roomOperateLabel: ArrayList<String>?
        get() = hotel_room_operate_label
    override val roomServiceLabel: ArrayList<String>?
        get() = hotel_room_service_label
    override val roomNewLabel: ArrayList<String>?
        get() = hotel_room_new_label
    override val roomPromotionLabel: RoomPromotionLabel?
        get() = hotel_room_promotion_label
}
