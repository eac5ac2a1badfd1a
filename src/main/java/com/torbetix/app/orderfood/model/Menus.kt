/*
 * Serializable menu category with its dishes; fromDishesPosition and isSelected default to 0 and
 * false, the rest to null.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Menus(
    var name: String? = null,
    val id: String? = null,
    val dishKindsNo: String? = null,
    var dishes: ArrayList<Dishes>? = null,
    var fromDishesPosition: Int = 0,
    var isSelected: Boolean = false
) : Serializable
