package com.torbetix.app.webview;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import shellsuperv.vmppro;

/**
 * Handles page finish, load errors, SSL errors and URL interception for the activity's web view.
 */
public final class PageClient extends WebViewClient {
    public final WebViewActivity activity;

    static {
        vmppro.init(3428);
        vmppro.init(3427);
        vmppro.init(3426);
        vmppro.init(3425);
    }

    public PageClient(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    /**
     * The parameter named url is final so that deferred work created here can capture it.
     */
    @Override // com.tencent.smtt.sdk.WebViewClient
    public native void onPageFinished(WebView view, final String url);

    @Override // com.tencent.smtt.sdk.WebViewClient
    public native void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    @Override // com.tencent.smtt.sdk.WebViewClient
    public native void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    @Override // com.tencent.smtt.sdk.WebViewClient
    public native boolean shouldOverrideUrlLoading(WebView view, String url);
}
