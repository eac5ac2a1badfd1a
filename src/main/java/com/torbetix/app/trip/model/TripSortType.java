/*
 * Two integer sort codes, 1 and 2, with a single stateless INSTANCE.
 */
package com.torbetix.app.trip.model;

import androidx.annotation.Keep;

@Keep
public final class TripSortType {
    public static final TripSortType INSTANCE = new TripSortType();

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

}
