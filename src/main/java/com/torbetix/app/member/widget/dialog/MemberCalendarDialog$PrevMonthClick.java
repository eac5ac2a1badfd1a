package com.torbetix.app.member.widget.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Click callback holding the owning dialog, whose native body handles stepping back one month.
 */
public final class MemberCalendarDialog$PrevMonthClick extends Lambda implements Function0 {
    static {
        vmppro.init(5629);
        vmppro.init(5628);
    }

    public final MemberCalendarDialog this$0;

    @Override
    public native Object invoke();

    public final native void invoke_2();

    public MemberCalendarDialog$PrevMonthClick(MemberCalendarDialog dialog) {
        super(0);
        this.this$0 = dialog;
    }
}
