/*
 * Adapts a zero-argument action to the Kotlin Function0 shape that the click helper takes. invoke
 * runs the action and returns Unit, and it expects a non-null action.
 */
package com.torbetix.app.ticket.multiple.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OrderDetailCallback extends Lambda implements Function0 {
    public final Function0 callback;

    public OrderDetailCallback(Function0 callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        this.invokeCallback();
        return Unit.INSTANCE;
    }

    public final void invokeCallback()
    {
        this.callback.invoke();
    }
}
