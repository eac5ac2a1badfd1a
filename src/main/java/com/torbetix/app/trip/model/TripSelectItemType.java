/*
 * Integer codes for item categories, numbered 0 to 4; INSTANCE is a single shared object that
 * holds no state.
 */
package com.torbetix.app.trip.model;

import androidx.annotation.Keep;

@Keep
public final class TripSelectItemType {
    public static final TripSelectItemType INSTANCE = new TripSelectItemType();

    public static final int TYPE_ACTIVTY = 2;
    public static final int TYPE_HOTEL = 3;
    public static final int TYPE_RESTAURANT = 4;
    public static final int TYPE_SCENIC = 0;
    public static final int TYPE_SHOW = 1;

}
