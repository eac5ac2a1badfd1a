/*
 * Pairs a type with a name; both fields are non-null and can be reassigned.
 */
package com.torbetix.app.vip.bean

import androidx.annotation.Keep

@Keep
data class DocumentDataBean(
    var type: String,
    var name: String
)
