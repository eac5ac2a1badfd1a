/*
 * Supplies one shared, stateless function of one argument that returns Unit; invoke forwards the
 * order to an empty ignore method.
 */
package com.torbetix.app.reservation.widget;

import com.torbetix.app.reservation.model.ReservationOrderResp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Default selection callback of HomeOrderDialog; ignores the selected order.
public final class NoOpCallback extends Lambda<Unit> implements Function1<ReservationOrderResp, Unit> {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public final void ignore(ReservationOrderResp data) {
    }

    @Override
    public Unit invoke(ReservationOrderResp data) {
        ignore(data);
        return Unit.INSTANCE;
    }

    public NoOpCallback() {
        // Arity 1 matches Function1's single order argument.
        super(1);
    }
}
