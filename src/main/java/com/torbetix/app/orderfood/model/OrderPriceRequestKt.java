/*
 * Holds constants for a price-check request: two validation-platform strings and the integer
 * validation-type codes 0 to 5 listed in the comment below.
 */
package com.torbetix.app.orderfood.model;

public final class OrderPriceRequestKt {

    /**
     * These are plain string values sent as-is. Nothing shown here ties either one to a specific
     * validation type.
     */
    public static final String VALID_PLATFORM_MFO = "SHOPPING";
    public static final String VALID_PLATFORM_MIDDLE = "SINGLE_DISHES";

    // 校验类型取值：
    //0: 全校验，
    //1: 单品校验，
    //2: 主套餐校验，
    //3: 副套餐校验，
    //4: 主套餐规格校验，
    //5: 副套餐规格校验
    public static final int VALID_TYPE_ALL = 0;
    public static final int VALID_TYPE_SINGLE = 1;
    public static final int VALID_TYPE_SET_MENUS_MAIN = 2;
    public static final int VALID_TYPE_SET_MENUS_SIDE = 3;
    public static final int VALID_TYPE_SET_MENUS_MAIN_SPECIFICATION = 4;
    public static final int VALID_TYPE_SET_MENUS_SIDE_SPECIFICATION = 5;

}
