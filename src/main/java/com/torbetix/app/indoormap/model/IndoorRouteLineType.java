/*
 * Names three route transfer kinds between indoor and outdoor. These codes differ from
 * IndoorEnterType's like-named constants: INDOOR_INDOOR is 1 here but 4 there.
 */
package com.torbetix.app.indoormap.model;

public enum IndoorRouteLineType {
    INDOOR_INDOOR(1), //室内室内换乘
    INDOOR_OUTDOOR(2), //室内室外换乘
    OUTDOOR_INDOOR(3);//室外室内换乘

    public final int value;

    IndoorRouteLineType(int value) {
        this.value = value;
    }

    public final int getInt() {
        return value;
    }
}
