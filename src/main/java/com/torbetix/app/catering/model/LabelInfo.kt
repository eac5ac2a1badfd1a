/*
 * Serializable labels: label is required, cuisine is nullable, and is_can_book defaults to false.
 */
package com.torbetix.app.catering.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LabelInfo(
    val label: List<String>,
    val cuisine: List<String>?,
    var is_can_book: Boolean? = false
) : Serializable
