/*
 * A shared no-op Function0 whose invoke runs an empty body and returns Unit, for places that
 * require a no-argument Kotlin callback.
 */
package app.vip.action;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// No-op callback.
public final class EmptyTask extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyTask INSTANCE = new EmptyTask();

    public EmptyTask() {
        super(0);
    }

    @Override
    public Unit invoke() {
        invokeEmpty();
        return Unit.INSTANCE;
    }

    public final void invokeEmpty() {
    }
}
