package com.torbetix.app.order.detail.model;

import shellsuperv.vmppro;

public final class OrderReservationModel {
    /**
     * These three codes are fixed values; code that compares against them depends on 0, 1 and 2
     * staying as they are.
     */
    public static final int RESERVATION_APPOINTMENT_COMPLETED = 2;
    public static final int RESERVATION_BOOKED = 1;
    public static final int RESERVATION_NO_APPOINTMENT = 0;
    /**
     * Built in the static block; the checks are static, reachable through it as well.
     */
    public static final OrderReservationModel INSTANCE;

    static {
        vmppro.init(375);
        vmppro.init(374);
        INSTANCE = new OrderReservationModel();
    }

    public static final boolean isReservation(Integer status) {
        // A reservation can still be made until it is completed.
        return status != null && status.intValue() != RESERVATION_APPOINTMENT_COMPLETED;
    }

    public static final boolean viewReservation(Integer status) {
        // There is something to look at once a reservation was made.
        return status != null && status.intValue() != RESERVATION_NO_APPOINTMENT;
    }
}
