/*
 * Kotlin one-argument callback handed to a HintDialog. invoke passes the pressed button type to a,
 * which ignores it and dismisses through HintDialog.Companion, then invoke returns Unit.
 */
package app.ticket.adapter2;

import com.torbetix.app.ticket.widget.dialog.HintDialog;

import kotlin.jvm.functions.Function1;

import shellsuperv.vmppro;

import kotlin.Unit;
/**
 * Callback for HintDialog buttons: either button closes the dialog, nothing else happens.
 */
public final class HintDialogListener implements Function1<HintDialog.ButtonType, Unit> {
    static {
        vmppro.init(6269);
        vmppro.init(6268);
    }

    public HintDialogListener() {
    }

    public void a(HintDialog.ButtonType buttonType) {
        HintDialog.Companion.dismiss();
    }

    @Override
    public Unit invoke(HintDialog.ButtonType buttonType) {
        a(buttonType);
        return Unit.INSTANCE;
    }
}
