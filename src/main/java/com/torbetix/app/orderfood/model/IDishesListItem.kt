package com.torbetix.app.orderfood.model

/**
 * Common view of a dish row. type picks the row layout; the refund detail code sets only 1 or 3.
 * Kotlin, so that DishesListItem can override the properties; the JVM names are those of the
 * earlier Java form (getDishesCount/setDishesCount …).
 */
interface IDishesListItem {
    var dishesCount: String
    var dishesCouponAmount: String
    var dishesId: String
    var dishesImg: String
    var dishesLabels: ArrayList<String>?
    var dishesMandatory: List<DishesMandatory>?
    var dishesName: String
    var dishesOtherName: String
    var dishesOtherPriceAndCount: String
    var dishesPrice: String
    var dishesPromotionAmount: String
    var type: Int
}
