package com.torbetix.app.webview;

import com.tencent.smtt.sdk.ValueCallback;

import shellsuperv.vmppro;

/**
 * Shared callback used when the result of a script evaluation is to be handled, not dropped.
 */
public final class ResultValueCallback<T> implements ValueCallback {
    public static final ResultValueCallback INSTANCE;

    static {
        vmppro.init(2677);
        vmppro.init(2676);
        INSTANCE = new ResultValueCallback<>();
    }

    public final native void a(String value);

    @Override // com.tencent.smtt.sdk.ValueCallback
    public native void onReceiveValue(Object value);

    public ResultValueCallback() {
    }
}
