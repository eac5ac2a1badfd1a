/*
 * Holds its MemberCalendarDialog from construction. invoke_2 finds the calendar view through the
 * dialog's view cache and scrolls one month back with scrollToPre(true); invoke returns
 * Unit.INSTANCE. If the dialog has no view, the lookup returns null and the call throws.
 */
package com.torbetix.app.member.widget.dialog;

import com.torbetix.app.R;
import com.torbetix.app.widget.calendarview2.CalendarView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Click callback holding the owning dialog, whose body handles stepping back one month.
 */
public final class MemberCalendarDialog$PrevMonthClick extends Lambda implements Function0 {
    static {
        vmppro.init(5629);
        vmppro.init(5628);
    }

    public final MemberCalendarDialog this$0;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        ((CalendarView) this.this$0._$_findCachedViewById(R.id.calendar)).scrollToPre(true);
    }

    public MemberCalendarDialog$PrevMonthClick(MemberCalendarDialog dialog) {
        super(0);
        this.this$0 = dialog;
    }
}
