/*
 * Value-label pair; both fields default to empty strings yet stay nullable.
 */
package com.torbetix.app.catering.model

import androidx.annotation.Keep

@Keep
data class Area(
    var value: String? = "",
    var label: String? = ""
)
