package com.torbetix.app.webview;

import com.tencent.smtt.sdk.WebView;

import lib.web.base.view.hook.helper.WebViewHelper;

/**
 * Runs the load hook on the web view for this URL before loading it, so that step comes first.
 */
public final class LoadUrlTask implements Runnable {
    public final WebViewActivity activity;
    public final String url;

    public LoadUrlTask(WebViewActivity webViewActivity, String url) {
        this.activity = webViewActivity;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebView webView = WebViewActivity._access$getWebView$p(this.activity);
        WebViewHelper.prepareWebView(webView, this.url);
        webView.loadUrl(this.url);
    }
}
