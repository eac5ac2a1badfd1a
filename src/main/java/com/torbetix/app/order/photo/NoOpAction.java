/*
 * Zero-argument Kotlin callback that does nothing and returns Unit; the shared INSTANCE fills any
 * Function0 slot where no action is wanted.
 */
package com.torbetix.app.order.photo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Action that does nothing.
 */
public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public Object invoke() {
        onInvoke();
        return Unit.INSTANCE;
    }

    public NoOpAction() {
        super(0);
    }

    public final void onInvoke() {
    }
}
