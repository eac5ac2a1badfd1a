// Stand-in for the Alipay SDK (com.alipay.sdk:alipaysdk-android): paying blocks waiting for the
// Alipay app or its web checkout and talks to the vendor's servers, neither of which exists
// here. Payments answer unpaid and sign-in answers "Alipay not installed".
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public final class OpenAuthTask {
    public static final int OK = 9000;
    public static final int NOT_INSTALLED = 4001;

    public OpenAuthTask(Activity activity) {
    }

    /** Answers on the main thread that the Alipay app is not installed: no one is signed in. */
    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback, boolean showLoading) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onResult(NOT_INSTALLED, "Alipay app is not installed", null));
    }

    public enum BizType {
        Invoice,
        AccountAuth,
        Deduct
    }

    public interface Callback {
        void onResult(int resultCode, String memo, android.os.Bundle bundle);
    }
}
