/*
 * Holds one record of 21 values, mostly non-null strings defaulting to empty, six nullable strings
 * and one Boolean, so it can be built with no arguments and filled in later through its var
 * fields.
 */
package com.torbetix.app.memberCenter.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so field names
 * looked up at runtime still match those declared here.
 */
@Keep
data class MemberMyAnnualCardContentBean(

    var govIdMask:String = "",
    var ticketCode: String? = "",
    val ticketType: String = "",
    var levelType: String? = "",
    val govIdType: String = "",
    var cardLevelId : String? = "",
    var cardLevelName:String = "",
    var cardLevelIconUrl:String = "",
    val productName: String = "",
    val ticketCategory: String = "",
    val skuId: String = "",
    val canRenewal: Boolean = false,
    val startTime: String = "",
    val endTime: String = "",
    var status: String? = "",
    val tips: String = "",
    val is_show_tips: String = "",
    val eco_sku_id: String = "",
    var govId: String? = "",
    var uid: String = "",
    var rightId: String? = ""
)
