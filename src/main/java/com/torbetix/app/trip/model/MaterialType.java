/*
 * String constants for material type codes, seven in all. INSTANCE carries no state, since every
 * member is a static constant.
 */
package com.torbetix.app.trip.model;

public final class MaterialType {
    public static final MaterialType INSTANCE = new MaterialType();
    public static final String TYPE_GRIDS = "scenic";
    public static final String TYPE_ACTIVTY = "activity";
    public static final String TYPE_SHOW = "perform";
    public static final String TYPE_HOTEL = "hotel";
    public static final String TYPE_RESTAURANT = "restaurant";
    public static final String TYPE_SHOP = "shop";
    public static final String TYPE_STORE = "store";
}
