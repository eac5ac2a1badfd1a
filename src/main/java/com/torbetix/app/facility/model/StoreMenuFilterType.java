/*
 * Integer codes for store menu filters: 0 is MENU_ALL, and each value from 1 to 8 is bound to
 * exactly one named menu. INSTANCE is the single holder object.
 */
package com.torbetix.app.facility.model;

public final class StoreMenuFilterType {
    public static final StoreMenuFilterType INSTANCE = new StoreMenuFilterType();
    public static final int MENU_ALL = 0;
    public static final int MENU_HARRY_POTTER = 3;
    public static final int MENU_HOLLYWOOD = 2;
    public static final int MENU_JURASSIC = 6;
    public static final int MENU_KUANGFU_PANDA = 4;
    public static final int MENU_MINIONS = 7;
    public static final int MENU_RIVER_WORLD = 5;
    public static final int MENU_TRANSFORMERS = 8;
    public static final int MENU_URBAN_ROAD = 1;
}
