/*
 * Event wrapper carrying one TripSelectItemData.
 */
package com.torbetix.app.trip.model;

import androidx.annotation.Keep;

@Keep
public final class TripBoxItemEvent {
    public TripSelectItemData data;

    public TripBoxItemEvent(TripSelectItemData data) {
        super();
        this.data = data;
    }

    public TripBoxItemEvent() {
        // The no-argument constructor delegates with null, so data stays null until setData.
        this(null);
    }


    public final TripSelectItemData getData() {
        return data;
    }

    public final void setData(TripSelectItemData data) {
        this.data = data;
    }

}
