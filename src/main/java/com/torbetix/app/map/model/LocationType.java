/*
 * Enumerates a user's location relative to the park, each with an integer index 0 to 4.
 */
package com.torbetix.app.map.model;

public enum LocationType {
    WAITING(4),
    CITY_AVENUE(3),
    IN_DOOR(2),
    IN_PARK(1),   // 园区内
    OUT_PARK(0);   // 园外

    public final int index;

    LocationType(int i) {
        this.index = i;
    }

    public final int getIndex() {
        return index;
    }
}
