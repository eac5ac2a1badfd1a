/*
 * Lists the turn instructions a route step can carry, each paired with a fixed Chinese label held
 * in direction; getDirection returns that label unchanged.
 */
package com.torbetix.app.indoormap.model;

public enum IndoorRoutePlanType {
    STRAIGHT("直行"),
    TURN_AROUND("掉头"),
    TURN_AROUND_OUT("左转掉头"),
    TURN_LEFT("左转"),
    TURN_RIGHT("右转"),
    TURN_LEFT_FRONT("左前方转弯"),
    TURN_LEFT_FRONT_OUT("偏左转"),
    TURN_RIGHT_FRONT("右前方转弯"),
    TURN_RIGHT_FRONT_OUT("偏右转"),
    TURN_LEFT_REAR("左后方转弯"),
    TURN_RIGHT_REAR("右后方转弯"),
    TURN_LEFT_REAR_OUT("左后转"),
    TURN_RIGHT_REAR_OUT("右后转");

    public final String direction;

    IndoorRoutePlanType(String direction) {
        this.direction = direction;
    }

    public final String getDirection() {
        return direction;
    }
}
