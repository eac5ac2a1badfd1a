/*
 * Calls the dialog's t when the root layout is tapped, which dismisses with
 * dismissAllowingStateLoss. Unlike CloseClick, it sends the host no memberCalendarConfirm.
 */
package com.torbetix.app.member.widget.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Root-layout tap callback that keeps its owning dialog in this$0 for the body.
 */
public final class MemberCalendarDialog$RootClick extends Lambda implements Function0 {
    static {
        vmppro.init(4668);
        vmppro.init(4667);
    }

    public final MemberCalendarDialog this$0;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        this.this$0.t();
    }

    public MemberCalendarDialog$RootClick(MemberCalendarDialog dialog) {
        super(0);
        this.this$0 = dialog;
    }
}
