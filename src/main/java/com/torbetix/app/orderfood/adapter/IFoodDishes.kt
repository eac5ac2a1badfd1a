package com.torbetix.app.orderfood.adapter

import androidx.annotation.Keep
import com.torbetix.app.orderfood.model.Dishes
import java.io.Serializable

/**
 * One row of the ordering menu list (a dish or a menu header). Kotlin, so that its Kotlin
 * implementers can override the properties; the JVM names are those of the earlier Java form
 * (getCount/setCount …, is_business()/set_business()).
 */
@Keep
interface IFoodDishes : Serializable {
    var count: Int?
    var name: String?
    var price: String?
    var id: String?
    var maxIconUrl: ArrayList<String>?
    var tag: ArrayList<String>?
    var menuExt: MenuExt
    var dish: Dishes?
    var is_business: Int?
    var is_business_hours: Boolean?
    var type: Int
    var typeName: String?
    var minIconUrl: String?
}
