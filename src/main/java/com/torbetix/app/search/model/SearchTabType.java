/*
 * Lists the search tab type strings and maps some of them to display labels. The constants hold
 * the exact type strings. getSearchTypeName turns a type string into a label, and returns an empty
 * string for a null or unlisted type.
 */
package com.torbetix.app.search.model;

import androidx.annotation.Keep;

@Keep
public final class SearchTabType {
    public static final SearchTabType INSTANCE = new SearchTabType();
    public static final String TYPE_ACTIVITY = "activity";
    public static final String TYPE_ANNUAL_TICKET = "annual_ticket";
    public static final String TYPE_All = "all";
    public static final String TYPE_Article = "article";
    public static final String TYPE_COMBINATION = "combination";
    public static final String TYPE_COUPON = "coupon";
    public static final String TYPE_COUPON_THEME = "coupon_theme";
    public static final String TYPE_Commodity = "commodity";
    public static final String TYPE_GIFT_COUPON = "gift_coupon";
    public static final String TYPE_Hotel = "hotel";
    /**
     * Mixed case: because matching uses String.equals, "multiplepark" would not match.
     */
    public static final String TYPE_MULTIPLE_PARK = "MultiplePark";
    public static final String TYPE_PACKAGE_TICKET = "package";
    public static final String TYPE_PHOTO_PASS = "photoPass";
    public static final String TYPE_Perform = "perform";
    public static final String TYPE_Quick_Ticket = "quick_ticket";
    public static final String TYPE_RESTROOM = "restroom";
    public static final String TYPE_ROOM = "room";
    public static final String TYPE_ROUTE = "route";
    public static final String TYPE_Restaurant = "restaurant";
    public static final String TYPE_SEASONAL_TICKET = "seasonal_ticket";
    public static final String TYPE_SERVICE = "service";
    public static final String TYPE_SERVICE_TYPE = "service_type";
    public static final String TYPE_STORY = "story";
    public static final String TYPE_Scenic = "scenic";
    public static final String TYPE_Shop = "shop";
    public static final String TYPE_Single_Quick_Ticket = "single_express";
    public static final String TYPE_TRAFFIC = "traffic";
    public static final String TYPE_Ticket = "ticket";
    public static final String TYPE_VIP = "vip";
    public static final String TYPE_VIP_TICKET = "vip_ticket";

    /**
     * Switching on a String compares with equals, so matching is case-sensitive and exact. Only
     * some constants have a case. For example, "restroom", "all" or "article" fall to the default
     * and return "", just as null does. "vip" and "vip_ticket" both give the label "vip". Callers
     * get an empty string rather than null, so they can test isEmpty to tell a known label from an
     * unknown type.
     */
    public final String getSearchTypeName(String type) {
        if (type != null) {
            switch (type) {
                case "annual_ticket":
                    return "年卡";
                case "combination":
                    return "组合商品";
                case "coupon":
                    return "优惠券";
                case "coupon_theme":
                    return "礼品券";
                case "hotel":
                    return "酒店";
                case "MultiplePark":
                    return "多次核销门票";
                case "package":
                    return "打包商品";
                case "photoPass":
                    return "快照";
                case "quick_ticket":
                    return "优速通";
                case "seasonal_ticket":
                    return "季卡";
                case "ticket":
                    return "门票";
                case "vip":
                    return "vip";
                case "vip_ticket":
                    return "vip";
                default:
                    break;
            }
        }
        return "";
    }
}
