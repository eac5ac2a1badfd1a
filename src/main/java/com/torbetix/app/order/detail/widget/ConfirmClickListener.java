/*
 * Click listener that reports SURE to one of two static callbacks, chosen by which constructor
 * built it. The CancelOrderDialog constructor sets dialog, so the cancel-order callback is used;
 * the TipsOrderDialog constructor leaves dialog null, so the tips callback is used. Nothing is
 * called when the chosen callback is null.
 */
package com.torbetix.app.order.detail.widget;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shellsuperv.vmppro;

/**
 * Confirm button of the cancel-order dialog or of the tips dialog: the dialog's listener hears SURE.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    static {
        vmppro.init(1239);
        vmppro.init(6826);
    }

    @Override
    public final void onClick(View view) {
        // Passing null to the CancelOrderDialog constructor also leaves dialog null, so that
        // listener reports to TipsOrderDialog instead.
        if (this.dialog != null) {
            Function1<? super CancelOrderDialog.Action, Unit> callback = CancelOrderDialog.Companion.getCallback();
            if (callback != null) {
                callback.invoke(CancelOrderDialog.Action.SURE);
            }
        } else {
            Function1<? super TipsOrderDialog.Action, Unit> callback = TipsOrderDialog.Companion.getCallback();
            if (callback != null) {
                callback.invoke(TipsOrderDialog.Action.SURE);
            }
        }
    }

    public ConfirmClickListener(CancelOrderDialog dialog) {
        this.dialog = dialog;
        this.$dialog = null;
    }

    public ConfirmClickListener(TipsOrderDialog tipsOrderDialog) {
        this.dialog = null;
        this.$dialog = tipsOrderDialog;
    }

    public final CancelOrderDialog dialog;
    public final TipsOrderDialog $dialog;
}
