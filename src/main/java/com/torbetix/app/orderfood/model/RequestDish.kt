/*
 * Holds one dish line of an order request as mutable, nullable fields, with toppings and a
 * set-meal selection nested inside; Serializable lets the whole tree be passed as one object.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep
import java.io.Serializable
import java.util.ArrayList

/**
 * Every field defaults to null, so RequestDish() is valid; the generated copy() is shallow, so
 * copies share toppingItems and setMeals.
 */
@Keep
data class RequestDish(var validType: Int? = null,
                       var boxNum: Int? = null,
                       var type: Int? = null,
                       var boxPrice:String? = null,
                       var itemId:String? = null,
                       var itemName:String? = null,
                       var itemNum:Int? = null,
                       var normsId:String? = null,
                       //规格
                       var normName:String? = null,
                       var price:String? = null,
                       //主图
                       var minIcon:String? = null,
                       var selectTag:Int? = null,
                       var toppingItems:ArrayList<RequestTopping>? = null,
                       var setMeals:RequestSetMenus? = null
): Serializable
