/*
 * Pairs a title with a list of string items, with a getter and a setter for each field.
 */
package com.torbetix.app.facility.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

@Keep
public final class MenuMultiItem {
    public ArrayList<String> items;
    public String title;

    public MenuMultiItem() {
        // Mask 3 sets both bits, so the no-argument form gives title "" and items null. The null
        // title passed here is replaced.
        this(null, null, 3, null);
    }

    public MenuMultiItem(String title, ArrayList<String> items) {
        this.title = title;
        this.items = items;
    }

    public final ArrayList<String> getItems() {
        return this.items;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setItems(ArrayList<String> items) {
        this.items = items;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public MenuMultiItem(String title, ArrayList items, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? null : items);
    }
}
