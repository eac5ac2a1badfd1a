/*
 * Holds a nullable is_pre_sale integer; @Keep keeps it through code shrinking.
 */
package com.torbetix.app.photopass.widget

import androidx.annotation.Keep

@Keep
data class PreRemindData(
    val is_pre_sale: Int?,
)
