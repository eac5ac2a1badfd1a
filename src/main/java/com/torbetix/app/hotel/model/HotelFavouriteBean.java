/*
 * Immutable pair of a favourite flag and an int position. Both are fixed at construction and
 * exposed through public final fields and getters.
 */
package com.torbetix.app.hotel.model;

import androidx.annotation.Keep;

@Keep
public final class HotelFavouriteBean {
    public final boolean favourite;
    public final int position;

    public HotelFavouriteBean(boolean favourite, int position) {
        this.favourite = favourite;
        this.position = position;
    }

    public final boolean getFavourite() {
        return this.favourite;
    }

    public final int getPosition() {
        return this.position;
    }
}
