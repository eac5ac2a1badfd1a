/*
 * Holds three int constants, 0, 1 and 2, named as dish norm selection flags.
 */
package com.torbetix.app.orderfood.model;

public final class MealDetailResponseKt {

    public static final int DISH_NORM_SELECT_FLAG_FREE = 2;

    public static final int DISH_NORM_SELECT_FLAG_MUSH_MORE = 0;

    public static final int DISH_NORM_SELECT_FLAG_MUSH_SINGLE = 1;
}
