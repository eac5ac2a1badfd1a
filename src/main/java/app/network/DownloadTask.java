/*
 * Wraps a no-argument Kotlin function as a queue item, with value-style equals, hashCode and
 * toString based only on that function.
 */
package app.network;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadTask {

    public final Function0<Unit> function;

    public DownloadTask(Function0<Unit> function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    public final Function0<Unit> getFunction() {
        return this.function;
    }

    /**
     * Two tasks are equal when their function objects are equal by equals. Distinct lambda
     * instances usually compare unequal even with the same body.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof DownloadTask) && Intrinsics.areEqual(this.function, ((DownloadTask) obj).function);
        }
        return true;
    }

    public int hashCode() {
        Function0<Unit> function0 = this.function;
        if (function0 != null) {
            return function0.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "DownloadTask(function=" + this.function + ")";
    }
}
