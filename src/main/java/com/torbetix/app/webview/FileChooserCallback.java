package com.torbetix.app.webview;

import app.util.PhotoHelper;

import java.io.File;

import shellsuperv.vmppro;

/**
 * Receives the outcome of a photo pick or capture: either a file or the error that stopped it.
 */
public final class FileChooserCallback extends PhotoHelper.PhotoCallback {
    public final WebViewActivity activity;

    static {
        vmppro.init(3420);
        vmppro.init(3419);
    }

    public FileChooserCallback(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override // app.util.PhotoHelper.PhotoCallback
    public native void a(Throwable throwable);

    @Override // app.util.PhotoHelper.PhotoCallback
    public native void a(File file);
}
