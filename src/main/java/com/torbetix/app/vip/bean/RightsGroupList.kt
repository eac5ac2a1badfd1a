/*
 * Holds one rights group: icon URL, titles in two languages, colours and level contents; only
 * titleColour may be null.
 */
package com.torbetix.app.vip.bean

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class RightsGroupList(
    val groupIconUrl: String, //权益组图标
    val titleColour: String?, //标题色值
    val titleNameCN: String,   //中文标题
    val titleNameEN: String,
    val levelDarkColor: String,
    val levelContentList: ArrayList<LevelContentList>,

)
