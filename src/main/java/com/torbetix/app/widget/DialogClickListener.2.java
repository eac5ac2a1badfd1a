package com.torbetix.app.widget;

import android.view.View;

import shellsuperv.vmppro;

/**
 * Click handler that keeps a reference to its dialog. The click behaviour is implemented natively.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final NoCaptchaDialog dialog;

    static {
        vmppro.init(5982);
    }

    public DialogClickListener(NoCaptchaDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final native void onClick(View view);
}
