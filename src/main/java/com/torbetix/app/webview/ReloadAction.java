/*
 * Retry action for the network error view: invoking it loads initUrl again in the activity's web
 * view. It calls loadUrl directly, so the WebViewHelper hook that LoadUrlTask runs is skipped.
 */
package com.torbetix.app.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class ReloadAction extends Lambda implements Function0 {
    public final WebViewActivity activity;

    static {
        vmppro.init(1980);
        vmppro.init(1979);
    }

    public ReloadAction(WebViewActivity webViewActivity) {
        super(0);
        this.activity = webViewActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        WebViewActivity._access$getWebView$p(this.activity).loadUrl(this.activity.initUrl);
    }
}
