/*
 * Named integer codes for order verification errors, kept as public static constants so callers
 * can compare a returned code against them. INSTANCE is one shared object of a class with no
 * instance state.
 */
package com.torbetix.app.order.verification.model;

public final class OrderErrorModel {
    public static final OrderErrorModel INSTANCE = new OrderErrorModel();
    public static final int ID_CARD_ERROR = 70002;
    public static final int PASSPORT_ERROR = 70003;
    public static final int RESIDENT_RESIDENCE_PERMIT_ERROR = 70004;
    public static final int MTPS_ERROR = 70005;
    public static final int HOMECOMING_PERMIT_ERROR = 70012;
    public static final int ORDER_BEEN_BOUND_ERROR = 170001;
    public static final int ORDER_NO_FOUND_ERROR = 170002;
    public static final int ORDER_NOT_SUPPORT_BINDING = 170003;

}
