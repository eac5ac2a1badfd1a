/*
 * Adapts one WebView to the CrashReport.a type for the crash reporter. Each method reads from or
 * acts on the wrapped view: it returns the view's URL or content description, enables JavaScript,
 * adds a JavaScript interface, or loads a URL.
 */
package com.torbetix.app.webview;

import android.annotation.SuppressLint;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.crashreport.crash.h5.H5JavaScriptInterface;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import lib.web.base.view.hook.helper.WebViewHelper;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewJsMonitor implements CrashReport.a {
    /**
     * Fixed at construction; every method delegates to this view and none checks it for null.
     */
    public final WebView webView;

    @Override
    public String a() {
        return this.webView.getUrl();
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void b() {
        WebSettings webSettings = this.webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(webSettings, "webView.settings");
        // Writes the setting only when it is off, so a view that already has JavaScript enabled is
        // left untouched.
        if (!webSettings.getJavaScriptEnabled()) {
            webSettings.setJavaScriptEnabled(true);
        }

    }

    @Override
    public CharSequence c() {
        return this.webView.getContentDescription();
    }

    @Override
    public void a(H5JavaScriptInterface javascriptInterface, String name) {
        // Exposes the given interface object to page scripts under the given name.
        this.webView.addJavascriptInterface(javascriptInterface, name);
    }

    @Override
    public void a(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Passes the same view and URL to the load hook just before the real load.
        WebViewHelper.prepareWebView(this.webView, url);
        this.webView.loadUrl(url);
    }

    public WebViewJsMonitor(WebView webView) {
        this.webView = webView;
    }
}
