/*
 * Serializable label holder with a required label list, plus an optional cuisine list and star.
 */
package com.torbetix.app.trip.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LabelInfo(
    val label: ArrayList<String>,
    val cuisine:  List<String>?,
    val star: String?,
): Serializable
