// Stand-in for the Tencent X5 web kernel (com.tencent.tbs:tbssdk): its initialisation downloads
// the X5 kernel from the vendor's servers, which runs here must not reach. As the real SDK does
// when the X5 kernel is absent, this hands everything on to the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class QbSdk {
    private static final Map<String, Object> settings = new HashMap<>();

    public static void initTbsSettings(Map<String, Object> map) {
        settings.putAll(map);
    }

    /** Reports on the main thread that the system WebView is used (no X5 kernel). */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        });
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }
}
