/*
 * Int codes 0 through 5, one per named slot from TYPE_HOTEL to TYPE_NIGHT. The values are
 * consecutive, so they can index an array of six entries.
 */
package com.torbetix.app.trip.model;

import androidx.annotation.Keep;

@Keep
public final class TripDetailItemType {
    public static final TripDetailItemType INSTANCE = new TripDetailItemType();
    public static final int TYPE_HOTEL = 0;
    public static final int TYPE_MORNING = 1;
    public static final int TYPE_LUNCH = 2;
    public static final int TYPE_AFTERNOON = 3;
    public static final int TYPE_DINNER = 4;
    public static final int TYPE_NIGHT = 5;
}
