/*
 * Pairs a TripSelectItemData with an isAdd flag, giving a small mutable holder for an item
 * together with an add-or-remove choice. The no-argument form passes mask 3 to the mask
 * constructor, so it yields a null item and isAdd false.
 */
package com.torbetix.app.trip.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class TripSelectItemEvent {

    public TripSelectItemData data;
    public boolean isAdd;

    public final TripSelectItemData getData() {
        return data;
    }

    public final boolean isAdd() {
        return isAdd;
    }

    public final void setAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public final void setData(TripSelectItemData tripSelectItemData) {
        data = tripSelectItemData;
    }

    public TripSelectItemEvent(TripSelectItemData tripSelectItemData, boolean isAdd) {
        data = tripSelectItemData;
        this.isAdd = isAdd;
    }

    // Each set bit in mask replaces the matching argument with its default (null, false).
    public TripSelectItemEvent(TripSelectItemData tripSelectItemData, boolean isAdd, int mask,
            DefaultConstructorMarker marker) {
        // For example, mask 2 keeps the given item but forces isAdd to false.
        this((mask & 1) != 0 ? null : tripSelectItemData, (mask & 2) != 0 ? false : isAdd);
    }

    public TripSelectItemEvent() {
        this(null, false, 3, null);
    }

}
