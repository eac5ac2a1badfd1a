/*
 * Shared callback that does nothing: invoke returns Unit, so INSTANCE can go wherever a Function0
 * is expected.
 */
package com.torbetix.app.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public Object invoke() {
        invokeEmpty();
        return Unit.INSTANCE;
    }

    public EmptyAction() {
        // Declares an arity of zero arguments.
        super(0);
    }

    public final void invokeEmpty() {
    }

    public final void run() {
    }
}
