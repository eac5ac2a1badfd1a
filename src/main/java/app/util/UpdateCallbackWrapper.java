/*
 * Wraps a no-argument function as a Kotlin Function0 lambda that runs it and returns Unit;
 * DialogQueue wraps a pending update callback this way before queuing it first.
 */
package app.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateCallbackWrapper extends Lambda<Unit> implements Function0<Unit> {

    public final Function0<Unit> function;

    public UpdateCallbackWrapper(Function0<Unit> function) {
        super(0);
        this.function = function;
    }

    @Override
    public Unit invoke() {
        invokeFunction();
        return Unit.INSTANCE;
    }

    public final void invokeFunction() {
        this.function.invoke();
    }
}
