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
     * Built in the static block after both native registrations, so it is never used before its
     * natives are set up.
     */
    public static final OrderReservationModel INSTANCE;

    static {
        vmppro.init(375);
        vmppro.init(374);
        INSTANCE = new OrderReservationModel();
    }

    public final native boolean isReservation(Integer status);

    public final native boolean viewReservation(Integer status);
}
