package com.torbetix.app.webview;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Deferred action bound to the activity that shows its loading state when invoked.
 */
public final class ShowLoadingAction extends Lambda implements Function0 {
    public final WebViewActivity activity;

    static {
        vmppro.init(1628);
        vmppro.init(1627);
    }

    public ShowLoadingAction(WebViewActivity webViewActivity) {
        super(0);
        this.activity = webViewActivity;
    }

    @Override // i.e0.c.Function0
    public native Object invoke();

    public final native void invoke_2();
}
