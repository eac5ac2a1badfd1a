package com.torbetix.app.webview;

import com.torbetix.app.widget.VersionUpdateDialog;

import shellsuperv.vmppro;

/**
 * Handles the two actions of the version update dialog; one of them receives a URL.
 */
public final class VersionUpdateListener implements VersionUpdateDialog.Listener {
    static {
        vmppro.init(4603);
        vmppro.init(4602);
    }

    @Override // com.torbetix.app.widget.VersionUpdateDialog.Listener
    public native void a();

    @Override // com.torbetix.app.widget.VersionUpdateDialog.Listener
    public native void a(String url);

    public VersionUpdateListener() {
    }
}
