/*
 * Holds a journey id, a title and an int type as a mutable value. The constructor and both string
 * setters throw through Intrinsics when given null, before any field changes. The type accepts any
 * int.
 */
package com.torbetix.app.trip;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class OnItemTripClickEvent {
    public String journeyId;
    public String title;
    public int type;

    public OnItemTripClickEvent(String journeyId, String title, int type) {
        Intrinsics.checkNotNullParameter(journeyId, "journeyId");
        Intrinsics.checkNotNullParameter(title, "title");
        this.journeyId = journeyId;
        this.title = title;
        this.type = type;
    }

    public final String getJourneyId() {
        return this.journeyId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    public final void setJourneyId(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.journeyId = value;
    }

    public final void setTitle(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.title = value;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
