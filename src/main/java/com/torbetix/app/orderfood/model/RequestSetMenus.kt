/*
 * Groups a set meal's mandatory and optional picks with a cart summary; copy() rebuilds both pick
 * lists entry by entry through RequestMandatory.copy().
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep
import java.io.Serializable
import java.util.ArrayList

@Keep
data class RequestSetMenus(var mandatory: ArrayList<RequestMandatory>? = null,
                           var optional: ArrayList<RequestMandatory>? = null,
                           var shoppingCart: RequestShoppingCart? = null): Serializable {
    fun copy(): RequestSetMenus{
        val list:ArrayList<RequestMandatory> = ArrayList()
        mandatory?.forEach {
            list.add(it.copy())
        }
        val list2:ArrayList<RequestMandatory> = ArrayList()
        optional?.forEach {
            list2.add(it.copy())
        }
        // Null pick lists come back as empty lists, but shoppingCart is the same object, so
        // changes to it show in both.
        return RequestSetMenus(mandatory = list,optional = list2,shoppingCart = shoppingCart)
    }
}
