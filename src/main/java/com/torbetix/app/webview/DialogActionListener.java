package com.torbetix.app.webview;

import com.torbetix.app.widget.CommonDialog;

import shellsuperv.vmppro;

/**
 * Receives the two button actions of a common dialog shown by the activity.
 */
public final class DialogActionListener implements CommonDialog.Listener {
    public final WebViewActivity activity;

    static {
        vmppro.init(516);
        vmppro.init(515);
    }

    public DialogActionListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override // com.torbetix.app.widget.CommonDialog.Listener
    public native void a();

    @Override // com.torbetix.app.widget.CommonDialog.Listener
    public native void b();
}
