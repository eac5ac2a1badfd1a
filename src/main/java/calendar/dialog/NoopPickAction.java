/*
 * A singleton three-argument callback that takes a year, a month and a string, discards them, and
 * returns Unit.
 */
package calendar.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoopPickAction extends Lambda
        implements Function3 {

    public static final NoopPickAction INSTANCE = new NoopPickAction();

    @Override
    public Object invoke(Object first, Object second, Object third) {
        // The arguments must be two Numbers and a String even though nothing uses them, since the
        // casts still run.
        int year = ((Number) first).intValue();
        int month = ((Number) second).intValue();
        String str = (String) third;

        onPicked(year, month, str);
        return Unit.INSTANCE;
    }

    public NoopPickAction() {
        super(3);
    }

    public final void onPicked(int year, int month, String str) {
        // A null string is the only input that changes the outcome: it throws.
        Intrinsics.checkNotNullParameter(str, "<anonymous parameter 2>");
    }
}
