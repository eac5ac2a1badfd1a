// Stand-in for Tencent Bugly crash reporting (com.tencent.bugly:crashreport): the real SDK uploads
// reports to the vendor's servers and loads a native library. Here logs go to logcat and nothing
// is reported.
package com.tencent.bugly.crashreport;

import android.util.Log;

public class BuglyLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
