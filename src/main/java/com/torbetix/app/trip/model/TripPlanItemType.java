/*
 * Fixed int codes for kinds of trip plan items, shared through a single INSTANCE holder.
 */
package com.torbetix.app.trip.model;

import androidx.annotation.Keep;

@Keep
public final class TripPlanItemType {
    public static final TripPlanItemType INSTANCE = new TripPlanItemType();
    public static final int TYPE_HISTORY = 2;
    public static final int TYPE_MY = 0;
    public static final int TYPE_RECOMMENDED = 1;
}
