/*
 * Names four page states of the indoor map flow, each with a fixed int code from 1 to 4 that
 * getInt returns.
 */
package com.torbetix.app.indoormap.model;

public enum IndoorStepPageType {
    NORMAL(1),
    SELECT_BEGINNING(2),
    ROUTE_PLAN(3),
    ROUTE_PLAN_DETAILS(4);

    public final int value;

    IndoorStepPageType(int value) {
        this.value = value;
    }

    public final int getInt() {
        return value;
    }
}
