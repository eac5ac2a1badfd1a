package com.torbetix.app.memberCenter.model

/**
 *  @Description: 幸运抽奖浮窗
 *  @Packagename: com.torbetix.app.memberCenter.model
 */
data class LotteryFloatBean(
    var pic: String,
    var url: String,
    var isShow: String
)
