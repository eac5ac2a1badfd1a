/*
 * A no-op guest-list callback: the shared INSTANCE takes a list of guests and ignores it, so
 * ReservedExpandRetractView can hold a callback before setData gives it a real one.
 */
package com.torbetix.app.reservation.widget;

import com.torbetix.app.reservation.model.Guest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * No-op callback used until a real one is set.
 */
public final class DefaultGuestsCallback extends Lambda implements Function1 {
    public static final DefaultGuestsCallback INSTANCE;

    @Override
    public Object invoke(final Object o) {
        this.consume((List<Guest>)o);
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new DefaultGuestsCallback();
    }

    public DefaultGuestsCallback() {
        // Arity 1 tells the Kotlin Lambda base that invoke takes exactly one argument.
        super(1);
    }

    public final void consume(final List<Guest> list) {
    }
}
