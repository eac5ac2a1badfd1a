/*
 * Wraps a no-argument Kotlin callback in a value object. Its equality, hash and text all come from
 * the wrapped function, so two wrappers match when their functions are equal.
 */
package app.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionWrapper {
    public final Function0<Unit> function;

    public FunctionWrapper(Function0<Unit> function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    public final Function0<Unit> getFunction() {
        return this.function;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once; otherwise the other object must also be a
        // FunctionWrapper.
        if (this != other) {
            return (other instanceof FunctionWrapper) && Intrinsics.areEqual(this.function, ((FunctionWrapper) other).function);
        }
        return true;
    }

    @Override
    public int hashCode() {
        Function0<Unit> value = this.function;
        if (value != null) {
            return value.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "Function(function=" + this.function + ")";
    }
}
