/*
 * Describes one member card and adapts it to MemberCardData for display. Start and end times are
 * stored as Long values, returned raw for calendar use and turned into display text through
 * DateHelper. Privileges are handed over straight from interestsList, which fits a PrivilegeData
 * list because Interests implements that interface.
 */
package com.torbetix.app.member.model

import androidx.annotation.Keep
import app.member.adapter.MemberCardData
import app.member.adapter.PrivilegeData
import app.util.DateHelper

@Keep
data class MemberCenterModelItem(
    val productName: String?,
    val memberBackground: String,      // 会员卡背景
    val color: List<Int>,              // 会员卡颜色
    val mainCover: String,             // 会员卡封面
    val endTime: Long,                 // 截止日期
    val govId: String?,
    val govIdType: String?,
    val interestsList: List<Interests>?,
    val startTime: Long,
    val ticketCode: String,            // 票code
    val ticketType: String,            // 票类型
    val ticketCategory:String?,        // 票分类
    val theme:String?,
    val skuId:String?,
    val list:ArrayList<Interests>? = null
):MemberCardData{
    override fun getCardTitle(): String = productName ?: ""
    override fun getCardBackground(): String = memberBackground
    override fun getCardCover(): String = mainCover
    /**
     * Runs startTime through DateHelper a with the yyyy-MM-dd pattern and passes that string to d;
     * getCardEndTime does the same with endTime.
     */
    override fun getCardStartTime(): String = DateHelper.instance.d(
        DateHelper.instance.a(startTime,"yyyy-MM-dd")
    )
    override  fun getCalendarStart(): Long = startTime

    override fun getCardEndTime(): String = DateHelper.instance.d(
        DateHelper.instance.a(endTime,"yyyy-MM-dd")
    )
    override  fun getCalendarEnd(): Long = endTime

    // 获取卡片ID

    override fun getCardId(): String = ticketCode

    // 获取持卡人信息
    override fun getCardHolder(): String = govId ?: ""

    // 卡名称字体是否加旁投影
    override fun getCardTextShadow(): Boolean = theme == "minions"

    override fun getCardSkuId(): String  = skuId ?: ""

    /**
     * Returns the list as is, so a null interestsList stays null rather than becoming an empty
     * list.
     */
    override  fun getCardPrivilege(): List<PrivilegeData>? = interestsList

    override fun getCardType(): String = ticketType

}
