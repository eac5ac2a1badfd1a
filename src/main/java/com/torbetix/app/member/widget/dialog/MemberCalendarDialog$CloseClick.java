/*
 * Stores its MemberCalendarDialog and, when invoked, calls the static c, which runs s: s tells a
 * listening host memberCalendarConfirm and then dismisses. The static block runs once, when the
 * class loads.
 */
package com.torbetix.app.member.widget.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Close-button callback that keeps its owning dialog in this$0 for the body.
 */
public final class MemberCalendarDialog$CloseClick extends Lambda implements Function0 {
    static {
        vmppro.init(6783);
        vmppro.init(6782);
    }

    public final MemberCalendarDialog this$0;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        MemberCalendarDialog.c(this.this$0);
    }

    public MemberCalendarDialog$CloseClick(MemberCalendarDialog dialog) {
        super(0);
        this.this$0 = dialog;
    }
}
