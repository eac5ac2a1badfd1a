/*
 * Holds integer constants for dish list row types. INSTANCE is a shared handle, though the class
 * keeps no state.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

@Keep
public final class DishesModel {
    public static final DishesModel INSTANCE = new DishesModel();

    /**
     * 每个套餐的子菜品列表每项基类–包含字段type
     */
    public static final int DISHES_TYPE_DEFAULT = 1;

    /**
     * Of these values, FoodFillInModel.getDishesItemList assigns only 1 and 3 to the rows it
     * builds.
     */
    public static final int DISHES_TYPE_TEXT = 2;

    /**
     * 菜品-套餐
     */
    public static final int DISHES_TYPE_COMBO = 3;

    /**
     * 菜品-卡券
     */
    public static final int DISHES_TYPE_COUPON = 4;

    /**
     * 菜品-优惠
     */
    public static final int DISHES_TYPE_PROMOTION = 5;
}
