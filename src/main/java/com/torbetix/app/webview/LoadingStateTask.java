/*
 * Counterpart of LoadingDialogTask for the in-page loading view. The showLoading bridge call posts
 * it, and run shows the LoadingView for {"value": true} and hides it for {"value": false}.
 */
package com.torbetix.app.webview;

import com.tencent.bugly.crashreport.CrashReport;
import com.torbetix.app.R;
import com.torbetix.app.utils.Timber;
import com.torbetix.app.widget.LoadingView;

import org.json.JSONObject;

public final class LoadingStateTask implements Runnable {
    public final WebViewActivity activity;
    public final String json;

    public LoadingStateTask(WebViewActivity webViewActivity, String json) {
        this.activity = webViewActivity;
        this.json = json;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // Malformed JSON or a missing or non-boolean value throws here; the error is reported
            // and logged, and the view is left unchanged.
            if (new JSONObject(this.json).getBoolean("value")) {
                ((LoadingView) this.activity._$_findCachedViewById(R.id.loadingView)).showLoading();
            } else {
                ((LoadingView) this.activity._$_findCachedViewById(R.id.loadingView)).hideLoadingView();
            }
        } catch (Exception e2) {
            CrashReport.postCatchedException(e2);
            Timber.INSTANCE.a(e2);
        }
    }
}
