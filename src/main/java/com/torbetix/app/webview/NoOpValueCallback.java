/*
 * Shared ValueCallback that ignores the script result, passed wherever evaluateJavascript needs a
 * callback whose value is not read.
 */
package com.torbetix.app.webview;

import com.tencent.smtt.sdk.ValueCallback;

public final class NoOpValueCallback implements ValueCallback<String> {
    public static final com.torbetix.app.webview.NoOpValueCallback INSTANCE;

    @Override
    public final void onReceiveValue(String value) {
    }

    public NoOpValueCallback() {
    }

    static {
        NoOpValueCallback instance = new NoOpValueCallback();
        INSTANCE = instance;
    }
}
