/*
 * Turns dish beans into a list of RequestDish, copying each field one by one and changing two of
 * them on the way: the item count and the topping list.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep


import java.util.ArrayList

@Keep
object OrderingFoodCouponModel {
    fun getRequestDishesList(dishesItems: List<DishesItemsBean>?): ArrayList<RequestDish> {
        val requestDishes = ArrayList<RequestDish>()
        // Null input returns an empty list.
        dishesItems?.forEach { dish ->
            val dishes = RequestDish()
            dishes.type = dish.type
            dishes.itemId = dish.itemId
            dishes.itemName = dish.itemName
            // The count is text and is parsed to Int, so "3" gives 3 and "x" gives null.
            dishes.itemNum = dish.itemNum?.let { it.toIntOrNull() }
            dishes.normsId = dish.normsId
            dishes.normName = dish.normsName
            dishes.price = dish.price
            dishes.minIcon = dish.minIcon
            dishes.selectTag = dish.selectTag
            // An empty topping list is sent as null, the same as a missing one.
            dishes.toppingItems = dish.toppingItems.takeUnless { it.isNullOrEmpty() } as ArrayList<RequestTopping>?
            dishes.setMeals = dish.setMeals
            requestDishes.add(dishes)
        }
        return requestDishes
    }
}
