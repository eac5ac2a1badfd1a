/*
 * Shared receiver for the setSystemInfo script's result. m() passes INSTANCE, and each returned
 * value is logged with the prefix "evaluateJavascript: ", unlike EmptyValueCallback, which drops
 * it.
 */
package com.torbetix.app.webview;

import com.tencent.smtt.sdk.ValueCallback;
import com.torbetix.app.utils.Timber;

import shellsuperv.vmppro;

public final class ResultValueCallback<T> implements ValueCallback {
    public static final ResultValueCallback INSTANCE;

    static {
        vmppro.init(2677);
        vmppro.init(2676);
        INSTANCE = new ResultValueCallback<>();
    }

    public final void a(String value) {
        Timber.INSTANCE.a("evaluateJavascript: " + value);
    }

    @Override // com.tencent.smtt.sdk.ValueCallback
    public void onReceiveValue(Object value) {
        a((String) value);
    }

    public ResultValueCallback() {
    }
}
