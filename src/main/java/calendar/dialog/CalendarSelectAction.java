/*
 * A singleton three-argument callback for a year, a month and a label. Each invocation calls
 * MemberCalendarDialog.FACTORY.a() and returns Unit, regardless of the values.
 */
package calendar.dialog;

import com.torbetix.app.member.widget.dialog.MemberCalendarDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CalendarSelectAction extends Lambda
        implements Function3 {

    public static final CalendarSelectAction INSTANCE = new CalendarSelectAction();

    /**
     * The label must be non-null or the check throws; the year and month are not read.
     */
    public final void onSelect(int year, int month, String label) {
        Intrinsics.checkNotNullParameter(label, "<anonymous parameter 2>");
        MemberCalendarDialog.FACTORY.a();
    }

    @Override
    public Object invoke(Object first, Object second, Object third) {
        // ClassCastException follows unless the arguments are two Numbers and a String, in that
        // order.
        int y = ((Number) first).intValue();
        int m = ((Number) second).intValue();
        String s = (String) third;

        onSelect(y, m, s);
        return Unit.INSTANCE;
    }

    public CalendarSelectAction() {
        super(3);
    }
}
