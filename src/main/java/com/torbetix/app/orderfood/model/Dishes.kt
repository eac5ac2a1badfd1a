/*
 * Holds one orderable dish as a serializable record of mostly nullable fields, and builds copies
 * whose set-meal part is rebuilt rather than shared.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Dishes(
    val name: String? = null, val id: String? = null,
    val dishKindsNo: String? = null, var labels: ArrayList<String>? = null,
    val dishKindsNode: String? = null, val minIcon: String? = null,
    val maxIcon: ArrayList<String>? = null, val leftAmount: Int? = null,
    val selectFlag: Int? = null, var selectTag: Int? = null,
    val price: String? = null, val normName: String? = null,
    var normCount: Int? = null, val showPrice: String? = null,
    val soldOut: Int? = null, var type: Int = 1, var count: Int = 0, var validType: Int? = null,
    val normItems: ArrayList<Norm>? = null,
    val toppings: ArrayList<Topping>? = null,
    var setMeals: SetMeals? = null
) : Serializable {

    // Copies the dish with a fresh SetMeals whose mandatory groups are copied too
    fun copy(): Dishes {
        // A new SetMeals is always created, so a copy has non-null setMeals even when this dish
        // had none.
        val setMeal = SetMeals()
        setMeal.title = setMeals?.title
        setMeal.errorTips = setMeals?.errorTips
        setMeal.addSuccessMessage = setMeals?.addSuccessMessage
        val cls = ArrayList<Mandatory>()
        // Null entries, and groups whose copy() returns null, are skipped, so the copied list can
        // be shorter.
        setMeals?.mandatory?.forEach { item ->
            item?.copy()?.let {
                cls.add(it)
            }
        }
        setMeal.mandatory = cls
        // Arguments are positional in constructor order; labels, maxIcon, normItems and toppings
        // pass the same list references, so copies share them.
        return Dishes(
            name,
            id,
            dishKindsNo,
            labels,
            dishKindsNode,
            minIcon,
            maxIcon,
            leftAmount,
            selectFlag,
            selectTag,
            price,
            normName,
            normCount,
            showPrice,
            soldOut,
            type,
            count,
            validType,
            normItems,
            toppings,
            setMeal
        )
    }
}
