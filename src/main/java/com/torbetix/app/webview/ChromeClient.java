package com.torbetix.app.webview;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import shellsuperv.vmppro;

/**
 * Reports page load progress and page titles from the web view back to the activity.
 */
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
    public native void onProgressChanged(WebView view, int newProgress);

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public native void onReceivedTitle(WebView view, String title);
}
