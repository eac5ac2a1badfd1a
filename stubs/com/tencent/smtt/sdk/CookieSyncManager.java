// Stand-in for the Tencent X5 web kernel (com.tencent.tbs:tbssdk): its initialisation downloads
// the X5 kernel from the vendor's servers, which runs here must not reach. As the real SDK does
// when the X5 kernel is absent, this hands everything on to the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;

public class CookieSyncManager {
    private static CookieSyncManager instance;

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    public static synchronized CookieSyncManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CookieSyncManager::createInstance() needs to be called before CookieSyncManager::getInstance()");
        }
        return instance;
    }

    public void sync() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
