package com.torbetix.app.order.detail.widget;

import android.view.View;

import shellsuperv.vmppro;

/**
 * Click listener tied to one dialog, given at construction.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final TipsOrderDialog $dialog;

    static {
        vmppro.init(6826);
    }

    public ConfirmClickListener(TipsOrderDialog tipsOrderDialog) {
        this.$dialog = tipsOrderDialog;
    }

    @Override
    public final native void onClick(View view);
}
