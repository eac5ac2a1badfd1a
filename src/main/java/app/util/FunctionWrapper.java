package app.util;

import i.Unit;
import i.e0.c.Function0;
import i.e0.d.Intrinsics;

/**
 * Equality and hash follow the wrapped function, so two wrappers around the same function count as
 * equal.
 */
public final class FunctionWrapper {
    public final Function0<Unit> function;

    public FunctionWrapper(Function0<Unit> function) {
        Intrinsics.d(function, "function");
        this.function = function;
    }

    public final Function0<Unit> getFunction() {
        return this.function;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof FunctionWrapper) && Intrinsics.a(this.function, ((FunctionWrapper) other).function);
        }
        return true;
    }

    @Override
    public int hashCode() {
        Function0<Unit> value = this.function;
        if (value != null) {
            return value.hashCode();
        }
        // function is checked non-null in the constructor, so this branch is not reached through
        // it.
        return 0;
    }

    @Override
    public String toString() {
        return "Function(function=" + this.function + ")";
    }
}
