// Stand-in for the Tencent X5 web kernel (com.tencent.tbs:tbssdk): its initialisation downloads
// the X5 kernel from the vendor's servers, which runs here must not reach. As the real SDK does
// when the X5 kernel is absent, this hands everything on to the system WebView.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
