/*
 * Turns one dish of a menu category into an IFoodDishes row. Store fields are copied from the
 * activity's meal detail and dish fields from the dish, all at construction time.
 */
package com.torbetix.app.orderfood

import app.util.LanguageHelper
import com.torbetix.app.orderfood.adapter.IFoodDishes
import com.torbetix.app.orderfood.adapter.MenuExt
import com.torbetix.app.orderfood.model.Dishes
import com.torbetix.app.orderfood.model.Menus

class DishItem(i: Int, dish: Dishes, menus: Menus, activity: OrderingFoodActivity) : IFoodDishes {
    override var menuExt: MenuExt = MenuExt().apply {
        storeId = activity.mealId
        storeInfo = activity.mealDetail?.storeInfo
        typeName = menus.name
        typeId = menus.id
        // The position is one-based, so index 0 gives dishPosition 1.
        dishPosition = i + 1
    }
    override var dish: Dishes? = dish
    /**
     * The row type comes from the activity's status check for this dish.
     */
    override var type: Int = activity.getDishStatus(dish)
    override var is_business: Int? = activity.mealDetail?.storeInfo?.is_business
    override var is_business_hours: Boolean? = activity.mealDetail?.storeInfo?.is_business_hours
    override var minIconUrl: String? = dish.minIcon
    override var maxIconUrl: ArrayList<String>? = dish.maxIcon
    override var name: String? = dish.name
    override var tag: ArrayList<String>? =
        // 除首个标签外,每个标签前加换行
        if (LanguageHelper.useInlineLabels()) {
            dish.labels
        } else {
            // Labels [A, B, C] become [A, \nB, \nC]. Null labels give an empty list.
            val arr = arrayListOf<String>()
            dish.labels?.forEachIndexed { index, s ->
                if (index == 0) {
                    arr.add("$s")
                } else {
                    arr.add("\n$s")
                }

            }
            arr
        }
    override var price: String? = dish.price
    /**
     * The count starts at 0 for every new row.
     */
    override var count: Int? = 0
    override var id: String? = dish.id
    override var typeName: String? = menus.name
}
