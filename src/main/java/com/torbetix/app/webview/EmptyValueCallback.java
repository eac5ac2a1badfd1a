/*
 * Shared no-op receiver for evaluateJavascript results; InvokeCallbackRunnable passes INSTANCE so
 * the script's return value is dropped.
 */
package com.torbetix.app.webview;

import com.tencent.smtt.sdk.ValueCallback;

import shellsuperv.vmppro;

public final class EmptyValueCallback<T> implements ValueCallback {
    public static final EmptyValueCallback INSTANCE;

    static {
        vmppro.init(2537);
        vmppro.init(2536);
        INSTANCE = new EmptyValueCallback<>();
    }

    public final void a(String value) {
    }

    @Override // com.tencent.smtt.sdk.ValueCallback
    public void onReceiveValue(Object value) {
        // The cast assumes script results arrive as strings.
        a((String) value);
    }

    public EmptyValueCallback() {
    }
}
