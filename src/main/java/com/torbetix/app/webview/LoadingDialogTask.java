/*
 * Shows or hides the activity's loading dialog as the page asks. showLoadingDialog posts it to the
 * UI thread, and run parses the JSON. It shows the lazily created dialog when "value" is true and
 * dismisses it when false.
 */
package com.torbetix.app.webview;

import com.tencent.bugly.crashreport.CrashReport;
import com.torbetix.app.fragment.SafeDialogFragment;
import com.torbetix.app.utils.Timber;

import androidx.fragment.app.FragmentManager;

import org.json.JSONObject;

public final class LoadingDialogTask implements Runnable {
    public final WebViewActivity activity;
    public final String json;

    public LoadingDialogTask(WebViewActivity webViewActivity, String json) {
        this.activity = webViewActivity;
        this.json = json;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // getBoolean throws if the text is not JSON, the key is missing, or the value is
            // neither a boolean nor the string "true" or "false". The error goes to CrashReport
            // and the log, and the dialog stays as it was.
            if (new JSONObject(this.json).getBoolean("value")) {
                SafeDialogFragment mLoadingDialog = WebViewActivity._access$getMLoadingDialog$p(this.activity);
                FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
                mLoadingDialog.showSafelyNoTag(supportFragmentManager);
            } else {
                WebViewActivity._access$getMLoadingDialog$p(this.activity).dismiss();
            }
        } catch (Exception e2) {
            CrashReport.postCatchedException(e2);
            Timber.INSTANCE.a(e2);
        }
    }
}
