/*
 * Enumerates indoor facility categories, with ALL at index 0 and the rest numbered 1 to 14. Each
 * index equals its constant's declaration position.
 */
package com.torbetix.app.indoormap.model;

public enum ServiceType {
    ALL(0),
    SERVICE_CENTER(1),
    LOCKER(2),
    STORAGE(3),
    CAR_PARKS(4),
    INFIRMARY(5),
    WHEELCHAIR_RENTAL(6),
    STROLLER_RENTAL(7),
    BABY_ROOM(8),
    LOST_CHILD(9),
    LOST_PROPERTY(10),
    WATER(11),
    SMOKING(12),
    ATM(13),
    CURRENCY_EXCHANGE(14);

    public final int index;

    ServiceType(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }
}
