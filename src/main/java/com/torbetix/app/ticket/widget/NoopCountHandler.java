/*
 * A Function1 that takes a count and does nothing. VipTicketBugView installs the shared INSTANCE
 * as the counter's number-change listener, so plain number changes trigger no action.
 */
package com.torbetix.app.ticket.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoopCountHandler extends Lambda implements Function1 {

    public NoopCountHandler() {
        super(1);
    }

    public final void onNoop(int count) {
    }

    @Override
    public Object invoke(Object value){
        this.onNoop(((Number)value).intValue());
        return Unit.INSTANCE;
    }
    public static final NoopCountHandler INSTANCE = new NoopCountHandler();
}
