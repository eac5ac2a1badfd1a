/*
 * Keeps one process-wide string in a static field that starts empty. setValue throws on null
 * before storing anything.
 */
package order.state;

import kotlin.jvm.internal.Intrinsics;

public final class SharedOrderState {
    public static final SharedOrderState instance = new SharedOrderState();
    public static String value = "";

    public final String getValue() {
        return value;
    }

    public final void setValue(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        value = str;
    }
}
