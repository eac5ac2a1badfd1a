/*
 * Describes one chosen set-meal item with a count, a price as text, a name and its toppings;
 * copy() gives a copy whose topping list is its own.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep
import java.io.Serializable
import java.util.ArrayList

@Keep
data class RequestMandatory(var id:String? = null,
                            var count:Int = 0,
                            var price:String? = null,
                            var name:String? = null,
                            //必选项模板id
                            var selectOptions:String? = null,
                            var toppingItems:List<RequestTopping>? = null) :Serializable{
    /**
     * A null toppingItems comes back as an empty ArrayList; each topping goes through its own
     * copy(), while the other fields are passed as they are.
     */
    fun copy():RequestMandatory{
        val list:ArrayList<RequestTopping> = ArrayList()
        toppingItems?.forEach{
            list.add(it.copy())
        }
        return RequestMandatory(id = id,count = count,price = price,name = name,selectOptions = selectOptions,toppingItems = list)
    }
}
