package com.torbetix.app.vip.bean

import androidx.annotation.Keep

/**
 * 纪念日数据类型
 */
@Keep
data class CommemorationDayBean(
    var name: String,  //名称
    val type: String,  //id
    var anniversaryDate: String,  //周年日
    var anniversaryShowDate: String, //周年日展示日期
    var updateTime: Long = 0,  //更新时间
    var isAdd: Boolean = false, //是否用于添加的
    var value: String = "", //用于显示的
)
