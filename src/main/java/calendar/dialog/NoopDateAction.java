/*
 * A singleton three-argument callback that accepts a year, a month and a label, does nothing with
 * them, and returns Unit.
 */
package calendar.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoopDateAction extends Lambda
        implements Function3 {

    public static final NoopDateAction INSTANCE = new NoopDateAction();

    @Override
    public Object invoke(Object first, Object second, Object third) {
        // The casts still run, so the arguments must be two Numbers and a String.
        int year = ((Number) first).intValue();
        int month = ((Number) second).intValue();
        String label = (String) third;

        onNoop(year, month, label);
        return Unit.INSTANCE;
    }

    public NoopDateAction() {
        super(3);
    }

    public final void onNoop(int year, int month, String label) {
        // Only checks that the label is non-null; a null label throws, and everything else is
        // ignored.
        Intrinsics.checkNotNullParameter(label, "<anonymous parameter 2>");
    }
}
