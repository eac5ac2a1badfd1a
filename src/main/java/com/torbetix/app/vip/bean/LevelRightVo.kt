/*
 * Holds one right's id, name and icons; isSelect is mutable and has no default.
 */
package com.torbetix.app.vip.bean

import androidx.annotation.Keep

@Keep
data class LevelRightVo(
    val rightId: String,
    val name: String,
    val iconCn: String,
    val iconCnDark: String,
    var isSelect: Boolean
)
