/*
 * Wraps a nullable LevelRightVo list that defaults to null rather than empty.
 */
package com.torbetix.app.vip.bean

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class LevelRightVoList(
    var list: ArrayList<LevelRightVo>? = null,
)
