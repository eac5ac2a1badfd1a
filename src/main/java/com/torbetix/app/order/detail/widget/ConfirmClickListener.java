package com.torbetix.app.order.detail.widget;

import android.view.View;

import shellsuperv.vmppro;

/**
 * Click handler bound to one CancelOrderDialog. Its body is native and is registered by the static
 * block before first use.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    static {
        vmppro.init(1239);

    }

    @Override
    public final native void onClick(View view);

    public ConfirmClickListener(CancelOrderDialog dialog) {
        this.dialog = dialog;
    }

    public final CancelOrderDialog dialog;
}
