/*
 * Holds a cart group's selectable and selected counts as integers, its title and a non-null item
 * list.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ShopCartMandatory(
    var selectableNum: Int?,
    var selectedNum: Int?,
    var title: String?,
    var item: ArrayList<ShopCartMandatoryItem>
) : Serializable
