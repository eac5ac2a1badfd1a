/*
 * Summarises the cart as mandatory and optional groups of the same type, the total amount as text
 * and an integer item count.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ShoppingCart(
    var mandatory: ShopCartMandatory?,
    var optional: ShopCartMandatory?,
    var totalAmt: String?,
    var totalNums: Int?
) : Serializable
