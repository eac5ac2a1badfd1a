package app.hotel.order.room

import com.torbetix.app.hotel.model.RoomPromotionLabel
import com.torbetix.app.memberCenter.model.MemberLevelLimitBean
import java.io.Serializable

/**
 * Serializable offer under a RoomInfo; its guest counts and limits feed RoomCapacityCheckKt.
 */
interface RoomOrder : Serializable {
    /**
     * 获取标签 / 设置标签
     */
    var tag: String

    /**
     * 获取是否为会员商品
     */
    val isMemberGoods: Boolean

    /**
     * 获取是否显示会员信息
     */
    val isDisplayMemberInfo: Int

    /**
     * 获取房间数量 / 设置房间数量
     */
    var roomNumber: Int

    /**
     * 获取房间父级编码 / 设置房间父级编码
     */
    var roomParentCode: String?

    /**
     * 获取房间 Id / 设置房间 Id
     */
    var roomId: String?

    /**
     * 获取房间编码
     */
    val roomCode: String?

    /**
     * 获取房间标题
     */
    val roomTitle: String?

    /**
     * 获取标签列表
     */
    val labelList: ArrayList<String>?

    /**
     * 获取产品标题 / 设置产品标题
     */
    var productTitle: String

    /**
     * 获取服务标签
     */
    val roomServiceLabel: ArrayList<String>?

    /**
     * 获取新标签
     */
    val roomNewLabel: ArrayList<String>?

    /**
     * 获取运营标签
     */
    val roomOperateLabel: ArrayList<String>?

    /**
     * 获取成人数 / 设置成人数量
     */
    var roomAdult: Int

    /**
     * 获取儿童数 / 设置儿童数量
     */
    var roomChild: Int

    /**
     * 获取最大入住人数
     */
    val maxOccupancy: Int

    /**
     * 获取成人最大数量
     */
    val maxAdult: Int

    /**
     * 获取儿童最大数量
     */
    val maxChild: Int

    val roomPlaceAble: String?

    /**
     * 获取会员等级购买数量
     */
    val levelBuyNumber: Int

    /**
     * 获取房间偏移值
     */
    val roomOffset: String?

    /**
     * 获取会员等级限制列表
     */
    val memberLevelLimit: List<MemberLevelLimitBean>?

    /**
     * 获取房间促销标签
     */
    val roomPromotionLabel: RoomPromotionLabel?

    /**
     * 获取房间金额
     */
    val roomMoney: String?

    /**
     * 库存; an offer without its own stock data has none
     */
    val stock: Int
        get() = 0
}
