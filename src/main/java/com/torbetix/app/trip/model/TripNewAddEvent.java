/*
 * Pairs a selected trip item with a flag saying whether it was added, with no checks on either
 * value. The no-argument constructor passes mask 3, so data starts null and isAdd false.
 */
package com.torbetix.app.trip.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class TripNewAddEvent {
    public TripSelectItemData data;
    public boolean isAdd;

    public TripNewAddEvent() {
        this((TripSelectItemData) null, false, 3, (DefaultConstructorMarker) null);
    }

    public final TripSelectItemData getData() {
        return this.data;
    }

    public final boolean isAdd() {
        return this.isAdd;
    }

    public final void setAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public final void setData(TripSelectItemData data) {
        this.data = data;
    }

    public TripNewAddEvent(TripSelectItemData data, boolean isAdd) {
        this.data = data;
        this.isAdd = isAdd;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public TripNewAddEvent(TripSelectItemData data, boolean isAdd, int mask, DefaultConstructorMarker marker) {
        // Bit 1 resets data to null and bit 2 resets isAdd to false; the marker is never read.
        this((mask & 1) != 0 ? null : data, (mask & 2) != 0 ? false : isAdd);
    }
}
