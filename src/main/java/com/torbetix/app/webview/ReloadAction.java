package com.torbetix.app.webview;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Deferred action bound to the activity, run later as a reload step.
 */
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

    @Override // i.e0.c.Function0
    public native Object invoke();

    public final native void invoke_2();
}
