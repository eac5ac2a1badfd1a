// Stand-in for the Alipay SDK (com.alipay.sdk:alipaysdk-android): paying blocks waiting for the
// Alipay app or its web checkout and talks to the vendor's servers, neither of which exists
// here. Payments answer unpaid and sign-in answers "Alipay not installed" (a test may stand for a
// user who signs in with the Alipay app by setting authCode).
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public final class OpenAuthTask {
    public static final int OK = 9000;
    public static final int NOT_INSTALLED = 4001;

    /** The auth code the Alipay app hands back; null: the app is not installed. Only tests set it. */
    public static String authCode;

    public OpenAuthTask(Activity activity) {
    }

    /** Answers on the main thread that the Alipay app is not installed (no one is signed in), or with authCode. */
    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback, boolean showLoading) {
        if (callback == null) return;
        String code = authCode;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (code == null) {
                callback.onResult(NOT_INSTALLED, "Alipay app is not installed", null);
                return;
            }
            android.os.Bundle result = new android.os.Bundle();
            result.putString("auth_code", code);
            callback.onResult(OK, "", result);
        });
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
