/*
 * Describes one topping group and its choices; copy() gives the new group its own list of fresh
 * ToppingItem objects, so selection changes on a copy leave the source unchanged.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Topping (var name: String? = null,
                    var id: String? = null,
                    var selectCount: Int? = null,
                    var selectFlag: Int? = null,
                    var toppingItems: ArrayList<ToppingItem?>? = null) : Serializable {

    fun copy(): Topping {

        val newToppingItems: ArrayList<ToppingItem?>? = arrayListOf()
        toppingItems?.forEach {
            val newToppingItem: ToppingItem? = it?.copy()
            // Null entries are dropped: a source list [a, null, b] becomes [copy of a, copy of b].
            newToppingItem?.let { it1 ->
                newToppingItems?.add( it1)
            }
        }

        // A null toppingItems comes back as an empty list.
        return Topping(name, id, selectCount, selectFlag, newToppingItems)
    }
}
