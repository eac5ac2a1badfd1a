/*
 * Numbers the kinds of home list entry. HomeModelUtil multiplies the block kinds by
 * MAXIMUM_SAME_AMOUNT to get the first per-block type key, for example hotel 4 gives 400.
 */
package com.torbetix.app.home.model;

import androidx.annotation.Keep;

@Keep
public final class HomeItemType {
    public static final HomeItemType INSTANCE = new HomeItemType();

    public static final int TYPE_NAVIGATION = 0;

    public static final int TYPE_RECREATION_FACILITY = 1;

    public static final int TYPE_SHOW = 2;

    public static final int TYPE_TRAVELS = 3;

    public static final int TYPE_HOTEL = 4;

    public static final int TYPE_RESTAURANT = 5;

    public static final int TYPE_SHOP = 6;
}
