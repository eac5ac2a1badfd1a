/*
 * Click listener that reports CANCEL to the static callback held by CancelOrderDialog's companion.
 * Only when no callback is set does it call the companion's dismiss instead, so when a callback is
 * present this listener does not dismiss anything itself.
 */
package com.torbetix.app.order.detail.widget;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shellsuperv.vmppro;

/**
 * Click handler bound to one CancelOrderDialog.
 */
public final class DismissClickListener implements View.OnClickListener {
    static {
        vmppro.init(3418);

    }

    @Override
    public final void onClick(View view) {
        Function1<? super CancelOrderDialog.Action, Unit> callback = CancelOrderDialog.Companion.getCallback();
        if (callback != null) {
            callback.invoke(CancelOrderDialog.Action.CANCEL);
        } else {
            CancelOrderDialog.Companion.dismiss();
        }
    }

    public DismissClickListener(CancelOrderDialog dialog) {
        this.dialog = dialog;
    }

    public final CancelOrderDialog dialog;
}
