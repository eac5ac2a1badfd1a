/*
 * Adapts the dialog's two buttons to Kotlin functions: the left button runs onConfirm and the
 * right runs onCancel. Both functions must be non-null, since each click invokes them.
 */
package app.payment.cashier;

import com.torbetix.app.widget.CommonDialog;

import kotlin.jvm.functions.Function0;

import shellsuperv.vmppro;

public final class DialogCallbacks implements CommonDialog.Callback {
    public final Function0 onCancel;
    public final Function0 onConfirm;

    static {
        vmppro.init(2900);
        vmppro.init(2899);
    }

    public DialogCallbacks(Function0 onConfirm, Function0 onCancel) {
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public void onLeft() {
        this.onConfirm.invoke();
    }

    @Override
    public void onRight() {
        this.onCancel.invoke();
    }
}
