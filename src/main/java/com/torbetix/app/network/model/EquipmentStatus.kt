/*
 * Pairs a status string with its content text. Both are non-null and empty by default.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep

@Keep
data class EquipmentStatus(
    var status: String = "",
    var content: String = ""
)
