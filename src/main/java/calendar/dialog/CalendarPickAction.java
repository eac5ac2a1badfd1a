/*
 * A singleton three-argument callback taking a year, a month and a label. It always calls
 * MemberCalendarDialog.FACTORY.a() and returns Unit, whatever values it receives.
 */
package calendar.dialog;

import com.torbetix.app.member.widget.dialog.MemberCalendarDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CalendarPickAction extends Lambda
        implements Function3 {

    public static final CalendarPickAction INSTANCE = new CalendarPickAction();

    /**
     * A null label throws here; year and month play no part in the result.
     */
    public final void onPicked(int year, int month, String label) {
        Intrinsics.checkNotNullParameter(label, "<anonymous parameter 2>");
        MemberCalendarDialog.FACTORY.a();
    }

    @Override
    public Object invoke(Object first, Object second, Object third) {
        // The arguments must arrive as two Numbers and then a String, or the casts throw.
        int y = ((Number) first).intValue();
        int m = ((Number) second).intValue();
        String s = (String) third;

        onPicked(y, m, s);
        return Unit.INSTANCE;
    }

    public CalendarPickAction() {
        super(3);
    }
}
