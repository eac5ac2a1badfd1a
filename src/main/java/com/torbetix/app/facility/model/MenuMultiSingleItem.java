/*
 * Pairs a title with a list of SingleItem entries, with a getter and a setter for each field.
 */
package com.torbetix.app.facility.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

@Keep
public final class MenuMultiSingleItem {
    public ArrayList<SingleItem> items;
    public String title;

    public MenuMultiSingleItem() {
        // Mask 3 sets bits 1 and 2, so the result has title "" instead of the null passed here,
        // and null items.
        this(null, null, 3, null);
    }

    public MenuMultiSingleItem(String title, ArrayList<SingleItem> items) {
        this.title = title;
        this.items = items;
    }

    public final ArrayList<SingleItem> getItems() {
        return this.items;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setItems(ArrayList<SingleItem> items) {
        this.items = items;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public MenuMultiSingleItem(String title, ArrayList items, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? null : items);
    }
}
