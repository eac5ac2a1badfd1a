/*
 * Web view client that keeps the loading view in step with navigation and routes links. A finished
 * page hides the loader and pushes system info to the page. A load error or a certificate error
 * swaps in the network error view. Link navigations are handled by the app, and the web view never
 * loads them itself.
 */
package com.torbetix.app.webview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.torbetix.app.R;
import com.torbetix.app.utils.Timber;
import com.torbetix.app.widget.LoadingView;

import app.util.UrlRouter;

import shellsuperv.vmppro;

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

    @Override // com.tencent.smtt.sdk.WebViewClient
    public void onPageFinished(WebView view, final String url) {
        super.onPageFinished(view, url);
        ((LoadingView) this.activity._$_findCachedViewById(R.id.loadingView)).hideLoadingView();
        // System info is sent on each finished page, so pages reached by a link or a reload get it
        // too.
        new PageFinishedAction(this).invoke();
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The error view's button, wired in initListener, shows the loader and reloads initUrl.
        Timber.INSTANCE.b("web page error " + errorCode + " " + description + ": " + failingUrl);
        ((LoadingView) this.activity._$_findCachedViewById(R.id.loadingView)).showNetError();
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // A page with a certificate error is not shown.
        handler.cancel();
        ((LoadingView) this.activity._$_findCachedViewById(R.id.loadingView)).showNetError();
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null URL is swallowed: returning true keeps the web view from loading anything.
        if (url == null) {
            return true;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // http and https links stay in this web view: LoadUrlTask runs the load hook and loads
            // the URL directly, without posting.
            new LoadUrlTask(this.activity, url).run();
        } else if (url.startsWith("torbetix://")) {
            UrlRouter.INSTANCE.openUrl(this.activity, url, false);
        } else {
            try {
                // Other schemes, such as tel: or mailto:, go to whatever app handles ACTION_VIEW.
                // When no app does, startActivity throws ActivityNotFoundException, which is
                // logged.
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                Timber.INSTANCE.a(e);
            }
        }
        // Returns true because each branch has already handled the URL; returning false would let
        // the web view load it a second time.
        return true;
    }
}
