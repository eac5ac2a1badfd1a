/*
 * Closing action for the bridge's exit call: invoking it finishes the activity.
 * WebViewActivity.exit runs it inside runOnUiThread so finish happens on the UI thread.
 */
package com.torbetix.app.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class ExitAction extends Lambda implements Function0 {
    public final WebViewActivity activity;

    static {
        vmppro.init(2539);
        vmppro.init(2538);
    }

    public ExitAction(WebViewActivity webViewActivity) {
        super(0);
        this.activity = webViewActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        this.activity.finish();
    }
}
