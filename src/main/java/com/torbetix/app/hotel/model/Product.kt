/*
 * Adapts a room product record to the RoomOrder interface, so order code can read title, code,
 * price, occupancy limits, labels and member rules through shared property names. Most overrides
 * just return a constructor field under its interface name. A few derive a value or return a fixed
 * one, and two setters change state that is kept outside the constructor.
 */
package com.torbetix.app.hotel.model

import androidx.annotation.Keep

import app.hotel.order.room.RoomOrder

import com.torbetix.app.memberCenter.model.MemberLevelLimitBean

import kotlin.math.max

/**
 * @Description:    房型信息
 */
@Keep
data class Product(
    val code: String,
    val price: String,
    val pro_name: String,
    val place_able: String,
    val max_child: Int,
    val max_adult: Int,
    val max_occupancy: Int,
    val rate_plan_operate_label: ArrayList<String>?,
    override var roomNumber: Int = 0,
    override var roomParentCode: String? = null,
    override var tag: String = "",
    override var roomId: String? = null,                                                     //房间唯一标识
    override var roomAdult: Int = 0,
    override var roomChild: Int = 0,
    val hotel_room_operate_label: ArrayList<String>?,
    val hotel_room_rp_new_label: ArrayList<String>?,
    val hotel_room_service_label: ArrayList<String>?,
    val hotel_room_promotion_label: RoomPromotionLabel?,
    val member_level_limit: List<MemberLevelLimitBean>? = null,
    val is_member_goods: String? = "-1",
    val availableTimes: Int = 0,
    //判断产品是否展示会员信息
    var is_display_member_info: Int = 0,
    override var productTitle: String = ""                                               //产品名称
):RoomOrder {
    /**
     * Declared in the class body rather than the constructor, so this field and buyNumber play no
     * part in the data class equals, hashCode, toString or copy.
     */
    private var displayMemberInfo: Int = 0
    private var buyNumber: Int = 0

    override val roomTitle: String                                                          //房型名称
        get() = pro_name

    override val roomCode: String                                                           //房型编码
        get() = code

    override val memberLevelLimit: List<MemberLevelLimitBean>?
        get() = member_level_limit

    /**
     * True only for the exact string "1"; the default "-1", a null or any other text gives false.
     */
    override val isMemberGoods: Boolean
        get() = "1" == is_member_goods

    override val roomPlaceAble: String
        get() = place_able

    /**
     * The price string is exposed unchanged as the room offset.
     */
    override val roomOffset: String
        get() = price

    override val maxOccupancy: Int
        get() = max_occupancy

    override val maxAdult: Int
        get() = max_adult

    override val maxChild: Int
        get() = max_child

    override val labelList: ArrayList<String>?
        get() = rate_plan_operate_label

    override val roomOperateLabel: ArrayList<String>?
        get() = hotel_room_operate_label

    override val roomNewLabel: ArrayList<String>?    //房型新label
        get() = hotel_room_rp_new_label

    override val roomServiceLabel: ArrayList<String>?
        get() = hotel_room_service_label

    override val roomPromotionLabel: RoomPromotionLabel?
        get() = hotel_room_promotion_label

    /**
     * Clamps below at zero, so an availableTimes of -2 yields 0 and 3 yields 3; the value comes
     * only from availableTimes, not from buyNumber.
     */
    override val levelBuyNumber: Int
        get() = max(0, availableTimes)

    /**
     * Always the same fixed label, whatever the price is.
     */
    override val roomMoney: String
        get() = "原价"

    override val isDisplayMemberInfo: Int
        get() = is_display_member_info

    /**
     * Returns whatever the RoomOrder implementation of stock gives, with nothing added here.
     */
    override val stock: Int
        get() = super.stock

    /**
     * Writes both the private copy and the public is_display_member_info; isDisplayMemberInfo
     * reads only the public one.
     */
    fun setDisplayMemberInfo(isDisplayMemberInfo: Int) {
        displayMemberInfo = isDisplayMemberInfo
        is_display_member_info = isDisplayMemberInfo
    }
    /**
     * Stores the value in buyNumber only.
     */
    fun setLevelBuyNumber(levelBuyNumber:Int){
        buyNumber = levelBuyNumber
    }
}
