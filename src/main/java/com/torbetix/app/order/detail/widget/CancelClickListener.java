/*
 * Handles a click on a cancel control by sending Action.CANCEL to the callback held by the
 * TipsOrderDialog companion. When no callback is registered, it asks the companion to dismiss the
 * dialog.
 */
package com.torbetix.app.order.detail.widget;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shellsuperv.vmppro;

public final class CancelClickListener implements View.OnClickListener {
    public final TipsOrderDialog $dialog;

    static {
        vmppro.init(2124);
    }

    public CancelClickListener(TipsOrderDialog tipsOrderDialog) {
        this.$dialog = tipsOrderDialog;
    }

    @Override
    public final void onClick(View view) {
        Function1<? super TipsOrderDialog.Action, Unit> callback = TipsOrderDialog.Companion.getCallback();
        if (callback != null) {
            callback.invoke(TipsOrderDialog.Action.CANCEL);
        } else {
            TipsOrderDialog.Companion.dismiss();
        }
    }
}
