/*
 * Provides one shared one-argument Kotlin function that unboxes its argument to an int, discards
 * it and returns Unit.
 */
package com.torbetix.app.ai.widget;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

// Default thumbs callback that ignores the value.
public final class CustomerContactView$NoOpThumbsClick extends Lambda implements Function1 {
    public static final CustomerContactView$NoOpThumbsClick INSTANCE = new CustomerContactView$NoOpThumbsClick();

    public CustomerContactView$NoOpThumbsClick() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // The cast to Number means a non-numeric argument throws ClassCastException.
        invoke(((Number) value).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int i) {
    }
}
