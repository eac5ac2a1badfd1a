/*
 * A singleton three-argument callback for a year, a month and a label. It ignores the values,
 * calls MemberCalendarDialog.FACTORY.a() and returns Unit.
 */
package calendar.dialog;

import com.torbetix.app.member.widget.dialog.MemberCalendarDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CalendarDismissAction extends Lambda
        implements Function3 {

    public static final CalendarDismissAction INSTANCE = new CalendarDismissAction();

    /**
     * Only the label is checked; a null label throws, and the numbers are unused.
     */
    public final void onDismiss(int year, int month, String label) {
        Intrinsics.checkNotNullParameter(label, "<anonymous parameter 2>");
        MemberCalendarDialog.FACTORY.a();
    }

    @Override
    public Object invoke(Object first, Object second, Object third) {
        // Casts fail with ClassCastException unless the arguments are two Numbers followed by a
        // String.
        int y = ((Number) first).intValue();
        int m = ((Number) second).intValue();
        String s = (String) third;

        onDismiss(y, m, s);
        return Unit.INSTANCE;
    }

    public CalendarDismissAction() {
        super(3);
    }
}
