package com.torbetix.app.webview;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.torbetix.app.widget.CommonDialog;

import shellsuperv.vmppro;

/**
 * Receives the two button actions of the activity's permission dialog: the left one leaves things
 * as they are, the right one opens the app's settings page.
 */
public final class DialogActionListener implements CommonDialog.Callback {
    public final WebViewActivity activity;

    static {
        vmppro.init(516);
        vmppro.init(515);
    }

    public DialogActionListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override // com.torbetix.app.widget.CommonDialog.Callback
    public void onLeft() {
    }

    @Override // com.torbetix.app.widget.CommonDialog.Callback
    public void onRight() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
    }
}
