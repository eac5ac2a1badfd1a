/*
 * Mutable status and waiting time strings, both empty by default.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep

@Keep
data class WaitStatus(
    var status: String = "",
    var waiting_time: String = ""
)
