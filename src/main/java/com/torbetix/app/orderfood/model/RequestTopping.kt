/*
 * Describes one topping choice on an item, with its added price, selection flag and names.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Every field defaults to null, so an empty instance can be built and filled in later.
 */
@Keep
data class RequestTopping(
    var addPrice: String? = null,
    var itemId: String? = null,
    var itemNo: String? = null,
    var toppingItemsName: String? = null,
    var selectFlag: Int? = null,
    var toppingId: String? = null,
    var toppingName: String? = null
) : Serializable {

    // Returns a new instance holding the same field values.
    fun copy(): RequestTopping =
        RequestTopping(addPrice, itemId, itemNo, toppingItemsName, selectFlag, toppingId, toppingName)
}
