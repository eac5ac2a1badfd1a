/*
 * Handles the dialog's cancel button. On invoke, it passes the dialog's step number, read lazily
 * from the arguments, to the cancel listener and then dismisses the dialog. It returns Unit so it
 * can serve as a Kotlin no-argument function.
 */
package com.torbetix.app.order.center.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class DismissAction extends Lambda implements Function0 {
    public final OrderTypeSelectDialog dialog;

    static {
        vmppro.init(1125);
        vmppro.init(1124);
    }

    public DismissAction(OrderTypeSelectDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // Cancel reports the step that was backed out of, then the dialog closes.
        OrderTypeSelectDialog.b(this.dialog).invoke(Integer.valueOf(OrderTypeSelectDialog.c(this.dialog)));
        this.dialog.dismiss();
    }
}
