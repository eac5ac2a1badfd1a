package app.ticket.adapter2;

import com.torbetix.app.ticket.widget.dialog.HintDialog;

import kotlin.jvm.functions.Function1;

import shellsuperv.vmppro;

/**
 * Callback for HintDialog buttons; its handling is native and is registered in the static block.
 */
public final class HintDialogListener implements Function1 {
    static {
        vmppro.init(6269);
        vmppro.init(6268);
    }

    public HintDialogListener() {
    }

    public native void a(HintDialog.ButtonType buttonType);

    @Override
    public native Object invoke(Object obj);
}
