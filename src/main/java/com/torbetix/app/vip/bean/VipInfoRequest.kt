/*
 * Carries a member's profile for a request: name, birthday, gender, location as names, English
 * names and codes, occupation, favourite IP, ID document and anniversaries.
 */
package com.torbetix.app.vip.bean

import androidx.annotation.Keep
import java.util.ArrayList

/**
 * Only source, name, birthday and birthdayUpdateTime are non-null; name alone is var, so it can
 * change after construction.
 */
@Keep
data class VipInfoRequest(
    val source: String = "APP",
    var name: String,
    val birthday: String,
    val gender: Int?,  // 性别
    val country: String?,  // 国籍
    val countryEn: String?, // 国家英文
    val countryCode: String?, // 国家编码
    val province: String?,  // 省份或地区
    val provinceEn: String?,
    val provinceCode: String?,
    val city: String?,  // 城市
    val cityEn: String?, // 城市英文
    val cityCode: String?, // 城市编码
    val occupation: String?, // 职业
    val favoriteIP: String?, // 最爱IP编码
    val favoriteName: String?, // 最爱IP名字
    val govidType: Int?, // 证件类型
    val govId: String?,  // 证件号码
    val birthdayUpdateTime: Long,
    val anniversaryList: ArrayList<CommemorationDayBean>?
)
