/*
 * Hosts a single web view inside a fragment. onCreateView builds the web view, sets its mixed
 * content mode, registers a crash reporter JavaScript monitor around it and returns it as the
 * fragment's view. The webView field is shared by every lifecycle callback, so onPause, onResume
 * and onDestroy forward to it. They need onCreateView to have run first; otherwise they throw the
 * Kotlin uninitialized-property exception.
 */
package com.torbetix.app.webview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.torbetix.app.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class WebViewFragment extends BaseFragment {
    /**
     * Set only by onCreateView and null before that; getWebView and the lifecycle methods throw
     * when they find it null.
     */
    public BaseWebView webView;
    /**
     * Raw map that _$_clearFindViewByIdCache empties; while it is null, clearing does nothing.
     */
    public HashMap viewCache;

    /**
     * Wraps the given view in a WebViewJsMonitor, which is the type that
     * CrashReport.setJavascriptMonitor takes.
     */
    public final CrashReport.a createJavascriptMonitor(WebView _webView) {
        return new WebViewJsMonitor(_webView);
    }

    /**
     * Throws an uninitialized-property exception instead of returning null when onCreateView has
     * not run yet.
     */
    public final BaseWebView getWebView() {
        BaseWebView view = this.webView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
        }

        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // If the view is rebuilt while the fragment lives on, the previous web view is destroyed
        // before its replacement is made, so only one stays alive.
        if (this.webView != null) {
            this.webView.destroy();
        }
        BaseWebView _webView = new BaseWebView(context, null);
        // The web view fills the fragment's container in both directions.
        _webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        WebSettings settings = _webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "settings");
        settings.setMixedContentMode(2);
        // The monitor is registered before the field is assigned and before the view is returned
        // to the framework.
        CrashReport.setJavascriptMonitor(this.createJavascriptMonitor(_webView), true);
        this.webView = _webView;
        // Re-reads the field just assigned, so the null check below cannot fire on this path.
        BaseWebView view = this.webView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first and the web view is destroyed after it; the field still points
        // to the destroyed instance afterwards.
        super.onDestroy();
        WebView view = this.webView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
        }

        view.destroy();
    }

    @Override
    public void onPause() {
        // Forwards the pause so the web view follows the fragment's lifecycle.
        super.onPause();
        WebView view = this.webView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
        }

        view.onPause();
    }

    @Override
    public void onResume() {
        // Forwards the resume so the web view restarts along with the fragment.
        super.onResume();
        WebView view = this.webView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
        }

        view.onResume();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        // Clears the view cache once the base class has torn down the view hierarchy.
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }
}
