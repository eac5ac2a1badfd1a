/*
 * Posted from onViewCreated; run calls the static b, which runs the dialog's setup r.
 */
package com.torbetix.app.member.widget.dialog;

public final class MemberCalendarDialog$SetupRunnable implements Runnable {
    public final MemberCalendarDialog this$0;

    public MemberCalendarDialog$SetupRunnable(MemberCalendarDialog memberCalendarDialog) {
        this.this$0 = memberCalendarDialog;
    }

    @Override
    public final void run() {
        MemberCalendarDialog.b(this.this$0);
    }
}
