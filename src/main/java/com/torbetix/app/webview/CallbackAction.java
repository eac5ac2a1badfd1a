/*
 * Wraps a reply for the page as a no-argument Kotlin function. Invoking it passes the stored data
 * and callback id to the activity's evaluateJavascript, which queues the bridge callback on the UI
 * thread.
 */
package com.torbetix.app.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class CallbackAction extends Lambda implements Function0 {
    public final WebViewActivity activity;
    public final String callbackId;
    public final String data;

    static {
        vmppro.init(2746);
        vmppro.init(2745);
    }

    public CallbackAction(WebViewActivity webViewActivity, String callbackId, String data) {
        super(0);
        this.activity = webViewActivity;
        this.callbackId = callbackId;
        this.data = data;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        invoke_2();
        // Unit is returned only so the object satisfies Function0; the work happens in invoke_2.
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        this.activity.evaluateJavascript(this.data, this.callbackId);
    }
}
