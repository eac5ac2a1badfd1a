/*
 * Describes one room type as read-only values (nullable strings, nullable label lists and a
 * promotion label) plus the RoomOrder offers listed in roomOrder; isOpen is the only member
 * callers can write.
 */
package app.hotel.order.room

import com.torbetix.app.hotel.model.RoomPromotionLabel

/**
 * Every member except isOpen may be null, so callers check each one; the money and the guest count
 * come as strings, not numbers.
 */
interface RoomInfo {
    /**
     * 获取房间 ID
     */
    val roomId: String?

    /**
     * 获取房间名称
     */
    val roomTitle: String?

    /**
     * 获取房间展示标签
     */
    val roomShowLabel: String?

    /**
     * 获取房间标签列表
     */
    val roomLabelList: ArrayList<String>?

    /**
     * 获取房间服务标签
     */
    val roomServiceLabel: ArrayList<String>?

    /**
     * 获取房间新标签
     */
    val roomNewLabel: ArrayList<String>?

    /**
     * 获取房间运营标签
     */
    val roomOperateLabel: ArrayList<String>?

    /**
     * 获取宾客数量
     */
    val roomPeopleNumber: String?

    /**
     * 获取详情
     */
    val roomInfo: String?

    /**
     * 获取房间编码
     */
    val roomCode: String?

    /**
     * 获取图片
     */
    val roomImage: String?

    /**
     * 获取房间金额
     */
    val roomMoney: String?

    val roomPlaceAble: String?

    /**
     * 房间预订列表
     */
    val roomOrder: List<RoomOrder>?

    /**
     * 房间是否展开 / 设置展开
     */
    var isOpen: Boolean

    /**
     * 获取房型的促销标签
     */
    val roomPromotionLabel: RoomPromotionLabel?
}
