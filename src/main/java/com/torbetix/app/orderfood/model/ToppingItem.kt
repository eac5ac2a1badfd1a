/*
 * Holds one selectable topping choice with its sold-out flag, surcharge and selection state;
 * copy() returns a separate instance with equal values.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ToppingItem (var name: String? = null, //名称
                        var id: String? = null,
                        var itemNo: String? = null,
                        var soldOut: Int? = null, //售罄
                        var addPrice: String? = null, //附加费用
                        var selectFlag: Int? = null,
                        var isSelected: Boolean = false) : Serializable {

    fun copy(): ToppingItem {
        // Arguments are positional, so they must follow the constructor's order.
        return ToppingItem(name,id,itemNo,soldOut,addPrice,selectFlag,isSelected)
    }
}
