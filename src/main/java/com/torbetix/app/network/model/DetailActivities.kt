/*
 * Describes one activity by type, support flag and remark. isUnfold is a non-null flag that starts
 * false.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep

@Keep
data class DetailActivities(
    var type: String? = "",
    var support: Boolean? = false,
    var remark: String? = "",
    var isUnfold: Boolean = false
)
