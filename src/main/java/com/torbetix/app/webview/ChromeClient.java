/*
 * Chrome client for the web view that reacts to load progress and page titles. At 100 percent it
 * posts a HideLoadingTask to the UI thread, and it forwards each progress report with the page URL
 * to the activity's c method.
 */
package com.torbetix.app.webview;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import android.text.TextUtils;

import shellsuperv.vmppro;

public final class ChromeClient extends WebChromeClient {
    public final WebViewActivity activity;

    static {
        vmppro.init(1265);
        vmppro.init(1264);
    }

    public ChromeClient(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress >= 100) {
            // Posted with runOnUiThread so the view change happens on the UI thread. c also hides
            // the same loading view at 100, so both paths leave it hidden.
            this.activity.runOnUiThread(new HideLoadingTask(this));
        }
        this.activity.c(view.getUrl(), newProgress);
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A title given by the caller stays; otherwise the page's own title is shown.
        if (TextUtils.isEmpty(this.activity.getIntent().getStringExtra(WebViewActivity.PARAM_TITLE)) && !TextUtils.isEmpty(title)) {
            this.activity.runOnUiThread(new SetTitleTask(this.activity, title));
        }
    }
}
