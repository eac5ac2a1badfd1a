/*
 * Holds one cart entry's id, count and name with a non-null list of Topping values.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ShopCartMandatoryItem(
    var id: String?,
    var count: Int?,
    var name: String?,
    var toppings: ArrayList<Topping>
) : Serializable
