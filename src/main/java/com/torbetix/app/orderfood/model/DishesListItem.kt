/*
 * Holds one dish entry as mutable fields implementing IDishesListItem, with empty-string, null or
 * 1 defaults so it can be built with no arguments; @Keep keeps code shrinking from stripping or
 * renaming it.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep

@Keep
data class DishesListItem(
    override var dishesId: String = "",
    override var dishesName: String = "",
    override var dishesImg: String = "",
    override var dishesLabels: ArrayList<String>? = null,
    override var dishesMandatory: List<DishesMandatory>? = null,
    override var dishesPrice: String = "",
    override var dishesCount: String = "",
    override var dishesOtherPriceAndCount: String = "",
    override var dishesOtherName: String = "",
    override var dishesCouponAmount: String = "",
    override var dishesPromotionAmount: String = "",
    override var type: Int = 1
) : IDishesListItem
