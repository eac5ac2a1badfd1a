/*
 * Pairs a nullable Integer type code with a list of journey entries from TripPlanResponse. Both
 * values are stored as given, with no checks. The no-argument constructor passes mask 3, so both
 * start null.
 */
package com.torbetix.app.trip.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

@Keep
public final class TripPlanModel {
    public ArrayList<TripPlanResponse.TripPlanJourneyList> list;
    public Integer type;

    public TripPlanModel() {
        this((Integer) null, (ArrayList) null, 3, (DefaultConstructorMarker) null);
    }

    public final ArrayList<TripPlanResponse.TripPlanJourneyList> getList() {
        return this.list;
    }

    public final Integer getType() {
        return this.type;
    }

    public final void setList(ArrayList<TripPlanResponse.TripPlanJourneyList> list) {
        this.list = list;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

    /**
     * Takes the type first, then the list, and stores both references without copying the list.
     */
    public TripPlanModel(Integer type, ArrayList<TripPlanResponse.TripPlanJourneyList> list) {
        this.type = type;
        this.list = list;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public TripPlanModel(Integer type, ArrayList list, int mask, DefaultConstructorMarker marker) {
        // Bit 1 resets type to null and bit 2 resets list to null, never to an empty list.
        this((mask & 1) != 0 ? null : type, (mask & 2) != 0 ? null : list);
    }
}
