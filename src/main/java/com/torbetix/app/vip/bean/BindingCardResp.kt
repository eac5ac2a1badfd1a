package com.torbetix.app.vip.bean

import androidx.annotation.Keep

/**
 * 绑定实体会员信息返回
 * @param govId String 证件号
 * @param govIdMask String 证件号掩码
 * @param govIdType String 证件类型
 * @param ticketCode String TK码
 * @param levelType String 卡等级类型
 * @param cardLevelId String 卡等级id
 * @param cardLevelName String 卡等级名称
 * @param cardLevelIconUrl String 卡等级图标
 * @param status String 卡状态
 */
@Keep
data class BindingCardResp(
    val govId: String,
    val govIdMask: String,
    val govIdType: String,
    val ticketCode: String,
    val levelType: String,
    val cardLevelId: String,
    val cardLevelName: String,
    val cardLevelIconUrl: String,
    val status: String
) {

}
