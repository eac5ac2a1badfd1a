/*
 * Holds an optional name and integer type, both null by default.
 */
package com.torbetix.app.facility.model

import androidx.annotation.Keep

@Keep
data class SingleItem(
    var name: String? = null,
    var type: Int? = null,
)
