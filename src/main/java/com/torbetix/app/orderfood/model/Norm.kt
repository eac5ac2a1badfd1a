/*
 * Carries one selectable spec of a dish: name, id, prices, sold-out and limit values, and box
 * charges.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Only isSelected is mutable, and it defaults to false.
 */
@Keep
data class Norm(
    val name: String? = null,
    val id: String? = null,
    val soldOut: Int? = null,
    val price: String? = null,
    val originalPrice: String? = null,
    val bargainPrice: Boolean? = null,
    val limitCount: Int? = null,
    val boxNum: String? = null,
    val boxPrice: String? = null,
    var isSelected: Boolean = false,
) : Serializable
