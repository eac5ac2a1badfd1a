/*
 * Shared do-nothing handler used as the default ticket type selection callback in
 * LimitTicketHeaderView.
 */
package com.torbetix.app.ticket.widget;

import com.torbetix.app.ticket.model.TicketDetailResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Default ticket type selection handler; does nothing.
 */
public final class NoOpTicketTypeClick extends Lambda implements Function1 {
    /**
     * A single shared instance that keeps no state.
     */
    public static final NoOpTicketTypeClick INSTANCE = new NoOpTicketTypeClick();

    public final void accept(TicketDetailResponse.LimitTypeInfo it) {
    }

    @Override
    public Object invoke(Object p1) {
        accept((TicketDetailResponse.LimitTypeInfo) p1);
        return Unit.INSTANCE;
    }

    public NoOpTicketTypeClick() {
        super(1);
    }
}
