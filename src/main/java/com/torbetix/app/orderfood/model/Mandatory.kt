/*
 * Describes one group of dish options with its limits and items, is Serializable, and its copy()
 * builds a new instance holding a fresh items list.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Mandatory(
    val type: String? = null,
    val subtitle: String? = null,
    val setNum:Int? = null,
    val tips: String? = null,
    val minNum:Int? = null,
    val maxNum:Int? = null,
    val items: ArrayList<MandatoryItem>? = null
) : Serializable {
    fun copy() : Mandatory {
        var itemsCopy = ArrayList<MandatoryItem>()
        // A null items gives the copy an empty list, not null; null entries and null item copies
        // are skipped.
        items?.forEach { item ->
            item?.copy()?.let { itemsCopy.add(it) }
        }

        val mandatory = Mandatory(
            this.type, this.subtitle, this.setNum, this.tips, this.minNum, this.maxNum, itemsCopy
        )
        return mandatory
    }
}
