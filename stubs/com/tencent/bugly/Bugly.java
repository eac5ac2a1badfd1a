// Stand-in for Tencent Bugly crash reporting (com.tencent.bugly:crashreport): the real SDK uploads
// reports to the vendor's servers and loads a native library. Here logs go to logcat and nothing
// is reported.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {
    private static boolean initialized;

    public static synchronized void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
        initialized = true;
        Log.i("Bugly", "crash reporting stand-in started (debug=" + isDebug + "); nothing is uploaded");
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
