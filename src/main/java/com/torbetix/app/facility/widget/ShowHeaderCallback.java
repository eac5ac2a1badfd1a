/*
 * Wraps an optional zero-argument function as a Function0 that runs it only when it is non-null,
 * discards its result and always returns Unit.
 */
package com.torbetix.app.facility.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowHeaderCallback extends Lambda implements Function0 {
    public final Function0 callback;

    @Override
    public Object invoke() {
        invokeCallback();
        return Unit.INSTANCE;
    }

    public final void invokeCallback() {
        Function0 function = this.callback;
        if (function != null) {
            Unit result = (Unit) function.invoke();
        }
    }

    public ShowHeaderCallback(Function0 callback) {
        super(0);
        this.callback = callback;
    }
}
