/*
 * A singleton three-argument callback that takes a year, a month and a label. Whatever values it
 * gets, it calls MemberCalendarDialog.FACTORY.a() and returns Unit.
 */
package calendar.dialog;

import com.torbetix.app.member.widget.dialog.MemberCalendarDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CalendarConfirmAction extends Lambda
        implements Function3 {

    public static final CalendarConfirmAction INSTANCE = new CalendarConfirmAction();

    /**
     * Year and month are ignored; a null label throws before the dialog call.
     */
    public final void onConfirm(int year, int month, String label) {
        Intrinsics.checkNotNullParameter(label, "<anonymous parameter 2>");
        MemberCalendarDialog.FACTORY.a();
    }

    @Override
    public Object invoke(Object first, Object second, Object third) {
        // The first two arguments must be Numbers and the third a String, or the casts throw
        // ClassCastException.
        int y = ((Number) first).intValue();
        int m = ((Number) second).intValue();
        String s = (String) third;

        onConfirm(y, m, s);
        return Unit.INSTANCE;
    }

    public CalendarConfirmAction() {
        super(3);
    }
}
