/*
 * Serializable, kept model of one selectable dish option with its own toppings; copy() builds a
 * new item with a fresh toppings list, and getComboType() sorts it into sold out, with toppings,
 * or without.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MandatoryItem(
    var id: String? = null,
    var name: String? = null,
    var addPrice: String? = null,
    var pic: String? = null,
    var dishUnit: String? = null,
    var dishKindsNode: String? = null,
    var soldOut: Int? = null,
    var leftAmount: Int? = null,
    var showAddPrice: String? = null,
    var showPrice: String? = null,
    var price: String? = null,
    var maxNum: Int? = null,// 最大可选份数
    var count: Int? = 0,// 用户已选份数
    var toppings: ArrayList<Topping>? = null
) : Serializable {
    fun copy(): MandatoryItem {
        // Holds each non-null topping's copy() result, so a null or empty toppings list becomes a
        // new empty list, never null.
        var toppingList = ArrayList<Topping>()
        toppings?.forEach {
            it?.copy()?.let {
                toppingList.add(it)
            }
        }
        return MandatoryItem(
            id = id,
            name = name,
            addPrice = addPrice,
            pic = pic,
            dishUnit = dishUnit,
            dishKindsNode = dishKindsNode,
            soldOut = soldOut,
            leftAmount = leftAmount,
            showAddPrice = showAddPrice,
            showPrice = showPrice,
            price = price,
            maxNum = maxNum,
            count = count,
            toppings = toppingList
        )
    }

    /**
    0、售罄
    1、含必选
    2、不含加料
     */
    fun getComboType(): Int {
        // The checks run in order, so soldOut == 0 wins even when toppings exist; a null soldOut
        // is not 0 and falls through, e.g. soldOut=1 with no toppings gives 2.
        return when {
            soldOut == 0 -> //售罄
                0
            toppings.isNullOrEmpty() -> //不含必选
                2
            else -> //含必选
                1
        }
    }
}
