/*
 * Holds a journey id and title as a mutable pair. The constructor and both setters throw through
 * Intrinsics on a null argument, so neither field is set to null through them. The public fields
 * can still be assigned directly.
 */
package com.torbetix.app.trip;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ShowDatePickerEvent {
    public String journeyId;
    public String journeyTitle;

    public ShowDatePickerEvent(String journeyId, String journeyTitle) {
        Intrinsics.checkNotNullParameter(journeyId, "journeyId");
        Intrinsics.checkNotNullParameter(journeyTitle, "journeyTitle");
        this.journeyId = journeyId;
        this.journeyTitle = journeyTitle;
    }

    public final String getJourneyId() {
        return this.journeyId;
    }

    public final String getJourneyTitle() {
        return this.journeyTitle;
    }

    public final void setJourneyId(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.journeyId = value;
    }

    public final void setJourneyTitle(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.journeyTitle = value;
    }
}
