/*
 * Holds the block_type strings that HomeModelUtil.getHomeListData matches to choose which kind of
 * home list entry to build.
 */
package com.torbetix.app.home.model;

import androidx.annotation.Keep;

@Keep
public final class HomeBlockType {
    public static final HomeBlockType INSTANCE = new HomeBlockType();

    public static final String HOTEL = "hotel";

    public static final String PERFORM = "perform";

    public static final String RESTAURANT = "restaurant";

    public static final String SCENIC = "scenic";

    public static final String SHOP = "shop";
}
