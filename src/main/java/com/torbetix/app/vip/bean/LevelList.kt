/*
 * Holds a level's id, colours and names; isChoose alone is mutable and defaults to false.
 */
package com.torbetix.app.vip.bean

import androidx.annotation.Keep

@Keep
data class LevelList(
    val levelColour: String,
    val levelId: String,
    val levelName: String,
    val levelNameEn: String,
    val levelType: String,
    var isChoose : Boolean = false,
    val levelDarkColor : String
)
