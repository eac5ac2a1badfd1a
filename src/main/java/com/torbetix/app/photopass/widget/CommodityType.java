/*
 * Holds string constants naming commodity types; PhotoBottomTotalView compares its commodityType
 * with TYPE_VipTour to choose gold reminder styling.
 */
package com.torbetix.app.photopass.widget;

import androidx.annotation.Keep;

@Keep
public final class CommodityType {

    /**
     * Single shared instance; the class holds no state of its own.
     */
    public static final CommodityType INSTANCE = new CommodityType();

    public static final String TYPE_Annual = "AnnualPass";
    public static final String TYPE_Hotel = "Hotel";
    public static final String TYPE_Seasonal = "SeasonalPass";
    public static final String TYPE_Package = "Package";
    public static final String TYPE_Park = "Park";
    public static final String TYPE_Express = "Express";
    public static final String TYPE_Photo = "PhotoPass";
    public static final String TYPE_VipTour = "VipTour";
}
