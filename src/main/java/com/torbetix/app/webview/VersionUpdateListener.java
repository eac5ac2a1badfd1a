package com.torbetix.app.webview;

import com.torbetix.app.utils.Timber;
import com.torbetix.app.widget.VersionUpdateDialog;

import shellsuperv.vmppro;

/**
 * Handles the two actions of the version update dialog; the download one receives the apk path.
 */
public final class VersionUpdateListener implements VersionUpdateDialog.UpdateCallback {
    static {
        vmppro.init(4603);
        vmppro.init(4602);
    }

    @Override // com.torbetix.app.widget.VersionUpdateDialog.UpdateCallback
    public void onCancel() {
        Timber.INSTANCE.a("version update cancelled");
    }

    @Override // com.torbetix.app.widget.VersionUpdateDialog.UpdateCallback
    public void onDownloadStarted(String url) {
        Timber.INSTANCE.a("version update download: " + url);
    }

    public VersionUpdateListener() {
    }
}
