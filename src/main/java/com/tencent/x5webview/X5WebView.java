/*
 * Provides a web view that configures itself on construction and keeps link navigation inside
 * itself. Each URL the page navigates to is passed to a helper first, then loaded in the same
 * view. Settings enable JavaScript, file access, app cache and geolocation, and disable zoom.
 * Scroll bars are hidden only when the engine extension is available, and content debugging is
 * turned on only under the debug flag. Cookie syncing is set up last, after the settings.
 */
package com.tencent.x5webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.wltsdk.base.util.DebugConfig;

import lib.web.base.view.hook.helper.WebViewHelper;

public class X5WebView extends WebView {

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Keep every navigation inside this view
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // The helper runs before each load. Returning true marks the navigation as
                // handled, so the URL loads in this view rather than in another app.
                WebViewHelper.prepareWebView(webView, url);
                webView.loadUrl(url);
                return true;
            }
        });

        initSetting();

        // createInstance must run before getInstance, or there is no instance to sync.
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().sync();

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSetting() {
        //设置是否允许水平或者垂直的过度滚动，可以设置为：OVER_SCROLL_ALWAYS, OVER_SCROLL_IF_CONTENT_SCROLLS and OVER_SCROLL_NEVER.
        setOverScrollMode(OVER_SCROLL_ALWAYS);
        //设置WebView属性，能够执行JavaScript脚本
        WebSettings webSetting = getSettings();
        // 设置WebView是否使用其内置的变焦机制它希望结合屏幕缩放控制使用，使用setDisplayZoomControls(boolean)	隐藏屏幕上的控制。
        webSetting.setBuiltInZoomControls(false);
        // 设置WebView是否支持缩放
        webSetting.setSupportZoom(false);
        // 设编码格式
        webSetting.setDefaultTextEncodingName("utf-8");
        // 支持内容重新布局,一共有四种方式
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置运行JavaScript
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置可以访问文件
        webSetting.setAllowFileAccess(true);
        //  HTML5（APP CACHE）API
        webSetting.setAppCacheEnabled(true);
        webSetting.setGeolocationEnabled(true);

        webSetting.setAppCacheEnabled(true);
        // Long.MAX_VALUE puts no practical limit on cache size, and LOAD_DEFAULT follows HTTP
        // cache headers.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSetting.setUseWideViewPort(java.lang.Boolean.TRUE);

        if (DebugConfig.Companion.getDEBUG()) {
            WebView.setWebContentsDebuggingEnabled(java.lang.Boolean.TRUE);
        }

        // The extension may be null, so the scroll bar settings are skipped when it is absent.
        IX5WebViewExtension ix5 = this.getX5WebViewExtension();
        if (ix5 != null) {
            ix5.setHorizontalScrollBarEnabled(false);
            ix5.setVerticalScrollBarEnabled(false);
            ix5.setScrollBarFadingEnabled(false);
        }

    }

}
