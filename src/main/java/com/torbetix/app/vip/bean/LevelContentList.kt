/*
 * Holds one level's ids, colours, names and rtights texts; only isChoose is mutable and it starts
 * false.
 */
package com.torbetix.app.vip.bean

import androidx.annotation.Keep

@Keep
data class LevelContentList(
    val levelId: String, val levelColour: String, val levelName: String,
    val levelType: String, val rtightsColour: String, val rtightsContent: String, val rtightsContentEn: String, val rtightsType: String,
    var isChoose : Boolean = false,
    val levelDarkColor : String
)
