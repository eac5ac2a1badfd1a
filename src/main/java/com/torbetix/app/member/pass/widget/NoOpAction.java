/*
 * Supplies one shared zero-argument Kotlin function that does nothing and returns Unit.
 */
package com.torbetix.app.member.pass.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Default request-order-list listener that does nothing. */
public final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        // Passes arity 0 to the Kotlin Lambda base, matching Function0.
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
