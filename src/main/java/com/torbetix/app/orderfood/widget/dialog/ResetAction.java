/*
 * Runs when the sold-out dialog's reset button is clicked. It hands the dialog's two dish lists to
 * the confirm listener and then closes the dialog.
 */
package com.torbetix.app.orderfood.widget.dialog;

import com.torbetix.app.orderfood.model.CheckSoldOutData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ResetAction extends Lambda implements Function0 {
    public final CheckSoldOutData this_apply;
    public final SoldOutDialog this$0;

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    /**
     * The listener comes from the dialog's static accessor and is null if never set. The dialog is
     * dismissed either way, after the callback.
     */
    public final void execute() {
        Function2 confirmListener = SoldOutDialog.getConfirmListener(this.this$0);
        if (confirmListener != null) {
            confirmListener.invoke(this.this_apply.getDishesInfos(), this.this_apply.getNormalDishesInfos());
        }
        this.this$0.dismiss();
    }

    public ResetAction(CheckSoldOutData checkSoldOutData, SoldOutDialog soldOutDialog) {
        super(0);
        this.this_apply = checkSoldOutData;
        this.this$0 = soldOutDialog;
    }
}
