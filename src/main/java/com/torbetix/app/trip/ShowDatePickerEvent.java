package com.torbetix.app.trip;

import androidx.annotation.Keep;

import i.e0.d.l_2;

/**
 * Asks for a date picker for one journey; both fields are checked by l_2.d on construction and on
 * every set.
 */
@Keep
public final class ShowDatePickerEvent {
    public String journeyId;
    public String journeyTitle;

    public ShowDatePickerEvent(String journeyId, String journeyTitle) {
        l_2.d(journeyId, "journeyId");
        l_2.d(journeyTitle, "journeyTitle");
        this.journeyId = journeyId;
        this.journeyTitle = journeyTitle;
    }

    public final String getJourneyId() {
        return this.journeyId;
    }

    public final String getJourneyTitle() {
        return this.journeyTitle;
    }

    public final void setJourneyId(String str) {
        l_2.d(str, "<set-?>");
        this.journeyId = str;
    }

    public final void setJourneyTitle(String str) {
        l_2.d(str, "<set-?>");
        this.journeyTitle = str;
    }
}
