/*
 * Shared do-nothing handler used as the default calendar click callback in LimitTicketHeaderView.
 */
package com.torbetix.app.ticket.widget;

import com.torbetix.app.ticket.model.TicketDetailResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Default calendar click handler; does nothing.
 */
public final class NoOpCalendarClick extends Lambda implements Function1 {
    /**
     * A single shared instance that keeps no state.
     */
    public static final NoOpCalendarClick INSTANCE = new NoOpCalendarClick();

    public final void accept(TicketDetailResponse.LimitTypeInfo it) {
    }

    @Override
    public Object invoke(Object p1) {
        accept((TicketDetailResponse.LimitTypeInfo) p1);
        return Unit.INSTANCE;
    }

    public NoOpCalendarClick() {
        super(1);
    }
}
