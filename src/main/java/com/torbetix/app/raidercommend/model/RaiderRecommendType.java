/*
 * Holds the numeric and string codes that recommendation content uses to pick a kind or a layout.
 * They are kept as public static final constants on a class marked @Keep, so code shrinking leaves
 * the class in place. The INSTANCE singleton carries no state of its own. Plain layout themes use
 * the codes 0 to 14, each value once. Material themes use 1001 to 1027 in nine blocks of three,
 * and string keys name the material, coupon and story kinds.
 */
package com.torbetix.app.raidercommend.model;

import androidx.annotation.Keep;

@Keep
public final class RaiderRecommendType {
    /**
     * COUPON_CODE, ITEM_COLLECT_CODE and VIEW_COLLECT_CODE share the values 3, 1 and 2 with
     * THEME_TEXT, THEME_TWO_TITLE and THEME_THREE_TITle, so a bare value does not say which of
     * these groups it came from.
     */
    public static final int COUPON_CODE = 3;
    public static final RaiderRecommendType INSTANCE = new RaiderRecommendType();
    public static final int ITEM_COLLECT_CODE = 1;
    /**
     * The coupon theme ints are 7 for the plain coupon and 9 for the gift variant, and three
     * coupon string keys are declared beside them.
     */
    public static final int THEME_COUPON = 7;
    public static final int THEME_COUPON_GIFT = 9;
    public static final String THEME_COUPON_MEAL = "meal_coupon";
    public static final String THEME_COUPON_TEXT = "coupon";
    public static final String THEME_COUPON_TYPE = "coupon_theme";
    /**
     * THEME_IMG is 4, and the sized image layouts take the contiguous codes 10 to 14.
     */
    public static final int THEME_IMAGE_BANNER = 14;
    public static final int THEME_IMAGE_LONG = 10;
    public static final int THEME_IMAGE_ONE_ONE = 13;
    public static final int THEME_IMAGE_ONE_TWO = 12;
    public static final int THEME_IMAGE_TWO_TWO = 11;
    public static final int THEME_IMG = 4;
    public static final int THEME_MATERIAL_ANNUAL_TICKET_LARGE = 1016;
    public static final int THEME_MATERIAL_ANNUAL_TICKET_MIDDLE = 1017;
    public static final int THEME_MATERIAL_ANNUAL_TICKET_SMALL = 1018;
    public static final String THEME_MATERIAL_ANNUAL_TICKET_TEXT = "annual_ticket";
    /**
     * Each material kind takes three consecutive codes in LARGE, MIDDLE, SMALL order, starting at
     * 1001 and moving up by three per kind. For example, 1014 - 1001 = 13 gives block 13 / 3 = 4
     * (seasonal ticket) and size 13 % 3 = 1 (middle).
     */
    public static final int THEME_MATERIAL_COMBINATION_LARGE = 1001;
    public static final int THEME_MATERIAL_COMBINATION_MIDDLE = 1002;
    public static final int THEME_MATERIAL_COMBINATION_SMALL = 1003;
    public static final String THEME_MATERIAL_COMBINATION_TEXT = "combination";
    /**
     * Unlike the other material keys, this one has no _TEXT suffix; its int codes are 1022 to
     * 1024.
     */
    public static final String THEME_MATERIAL_MULTIPLE_PARK = "MultiplePark";
    public static final int THEME_MATERIAL_MULTIPLE_PARK_LARGE = 1022;
    public static final int THEME_MATERIAL_MULTIPLE_PARK_MIDDLE = 1023;
    public static final int THEME_MATERIAL_MULTIPLE_PARK_SMALL = 1024;
    public static final int THEME_MATERIAL_PACKAGE_LARGE = 1007;
    public static final int THEME_MATERIAL_PACKAGE_MIDDLE = 1008;
    public static final int THEME_MATERIAL_PACKAGE_SMALL = 1009;
    public static final String THEME_MATERIAL_PACKAGE_TEXT = "package";
    public static final int THEME_MATERIAL_PHOTO_LARGE = 1025;
    public static final int THEME_MATERIAL_PHOTO_MIDDLE = 1026;
    public static final int THEME_MATERIAL_PHOTO_SMALL = 1027;
    public static final String THEME_MATERIAL_PHOTO_TEXT = "photoPass";
    public static final int THEME_MATERIAL_QUICK_TICKET_LARGE = 1010;
    public static final int THEME_MATERIAL_QUICK_TICKET_MIDDLE = 1011;
    public static final int THEME_MATERIAL_QUICK_TICKET_SMALL = 1012;
    public static final String THEME_MATERIAL_QUICK_TICKET_TEXT = "quick_ticket";
    public static final int THEME_MATERIAL_SEASONAL_TICKET_LARGE = 1013;
    public static final int THEME_MATERIAL_SEASONAL_TICKET_MIDDLE = 1014;
    public static final int THEME_MATERIAL_SEASONAL_TICKET_SMALL = 1015;
    public static final String THEME_MATERIAL_SEASONAL_TICKET_TEXT = "seasonal_ticket";
    /**
     * No int codes are declared for this material key.
     */
    public static final String THEME_MATERIAL_SINGLE_EXPRESS_TEXT = "single_express";
    public static final int THEME_MATERIAL_TICKET_LARGE = 1004;
    public static final int THEME_MATERIAL_TICKET_MIDDLE = 1005;
    public static final int THEME_MATERIAL_TICKET_SMALL = 1006;
    public static final String THEME_MATERIAL_TICKET_TEXT = "ticket";
    public static final int THEME_MATERIAL_VIP_TICKET_LARGE = 1019;
    public static final int THEME_MATERIAL_VIP_TICKET_MIDDLE = 1020;
    public static final int THEME_MATERIAL_VIP_TICKET_SMALL = 1021;
    public static final String THEME_MATERIAL_VIP_TICKET_TEXT = "vip_ticket";
    /**
     * THEME_ONE_TITLE through THEME_STORY fill 0 to 8 with no gaps.
     */
    public static final int THEME_ONE_TITLE = 0;
    public static final int THEME_RV = 5;
    public static final int THEME_STORY = 8;
    public static final String THEME_STORY_TEXT = "story";
    public static final int THEME_TEXT = 3;
    public static final int THEME_THREE_TITle = 2;
    public static final int THEME_TWO_TITLE = 1;
    public static final int THEME_VIDEO = 6;
    public static final int VIEW_COLLECT_CODE = 2;
}
