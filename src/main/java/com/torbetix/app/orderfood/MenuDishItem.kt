/*
 * Builds the IFoodDishes row for a menu category heading. The row carries the category's name and
 * id, store fields from the activity's meal detail, a one-based position and empty dish fields.
 */
package com.torbetix.app.orderfood

import com.torbetix.app.orderfood.adapter.IFoodDishes
import com.torbetix.app.orderfood.adapter.MenuExt
import com.torbetix.app.orderfood.model.Dishes
import com.torbetix.app.orderfood.model.Menus

class MenuDishItem(menus: Menus, idx: Int, activity: OrderingFoodActivity) : IFoodDishes {
    /**
     * Type 1 is fixed here, unlike DishItem, whose type comes from the activity's dish status.
     */
    override var type: Int = 1
    override var menuExt: MenuExt = MenuExt().apply {
        storeId = activity.mealId
        storeInfo = activity.mealDetail?.storeInfo
        typeName = menus.name
        typeId = menus.id
        dishPosition = idx + 1
    }

    override var is_business: Int? = activity.mealDetail?.storeInfo?.is_business
    override var is_business_hours: Boolean? = activity.mealDetail?.storeInfo?.is_business_hours
    override var dish: Dishes? = null
    override var minIconUrl: String? = ""
    override var maxIconUrl: ArrayList<String>? = arrayListOf<String>()
    override var name: String? = menus.name
    override var tag: ArrayList<String>? = arrayListOf()
    override var price: String? = ""
    override var count: Int? = 0
    /**
     * The id is the category id, not a dish id.
     */
    override var id: String? = menus.id
    override var typeName: String? = menus.name
}
