/*
 * Adapts a three-argument Kotlin function to a plain Java call. invoke unboxes two Numbers to
 * ints, casts the third argument to String and forwards them to dismissCalendar. That method
 * ignores both ints, requires the string to be non-null, then calls
 * MemberCalendarDialog.FACTORY.a().
 */
package app.member.calendar;

import com.torbetix.app.member.widget.dialog.MemberCalendarDialog;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CalendarDismissAction extends Lambda implements Function3 {
    /**
     * A single shared instance, since the class holds no state.
     */
    public static final CalendarDismissAction instance = new CalendarDismissAction();

    public CalendarDismissAction() {
        super(3);
    }

    public final void dismissCalendar(int selectedDay, int selectedMonth, String disableCause) {
        Intrinsics.checkNotNullParameter(disableCause, "<anonymous parameter 2>");
        MemberCalendarDialog.FACTORY.a();
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        dismissCalendar(((Number) obj).intValue(), ((Number) obj2).intValue(), (String) obj3);
        return Unit.INSTANCE;
    }
}
