/*
 * Holds the string values that identify kinds of shared pages as constants on a singleton holder.
 * @Keep stops build-time shrinking from removing or renaming the class.
 */
package com.torbetix.app.share.model;

import androidx.annotation.Keep;

@Keep
public final class PageType {
    public static final PageType INSTANCE = new PageType();
    public static final String Type_Quick_Ticket = "quick_ticket";
    public static final String Type_Seasonal_Ticket = "seasonal_ticket";
    public static final String Type_Ticket = "ticket";
    public static final String Type_Year_Ticket = "year_ticket";
    public static final String Type_dine = "dine";
    /**
     * The value for this constant is "activity", not "event".
     */
    public static final String Type_event = "activity";
    public static final String Type_hotel = "hotel";
    public static final String Type_restroom = "restroom";
    public static final String Type_ride = "ride";
    public static final String Type_service = "service";
    public static final String Type_shop = "shop";
    public static final String Type_show = "show";
    public static final String Type_story = "story";
    public static final String Type_vip = "vip";
}
