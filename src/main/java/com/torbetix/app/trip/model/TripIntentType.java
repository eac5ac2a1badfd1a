/*
 * Fixed int codes for the trip intent kind, shared through a single INSTANCE holder.
 */
package com.torbetix.app.trip.model;

import androidx.annotation.Keep;

@Keep
public final class TripIntentType {
    public static final TripIntentType INSTANCE = new TripIntentType();
    /**
     * These codes differ from TripPlanItemType, where TYPE_MY is 0, so the two sets cannot be
     * swapped.
     */
    public static final int TYPE_MY = 2;
    public static final int TYPE_RECOMMENDED = 1;
    public static final int TYPE_SELECT = 0;
}
