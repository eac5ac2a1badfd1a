// Stand-in for Tencent Bugly crash reporting (com.tencent.bugly:crashreport): the real SDK uploads
// reports to the vendor's servers and loads a native library. Here logs go to logcat and nothing
// is reported.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.crashreport.crash.h5.H5JavaScriptInterface;

public class CrashReport {
    private static boolean developmentDevice;

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    /** Logs the exception; with no report server it goes nowhere else. */
    public static void postCatchedException(Throwable throwable) {
        Log.w("CrashReport", "caught exception", throwable);
    }

    /** No JavaScript error hook is installed in the page; returns false. */
    public static boolean setJavascriptMonitor(a webView, boolean autoInject) {
        return false;
    }

    public static class UserStrategy extends BuglyStrategy {
        public UserStrategy(Context context) {
        }
    }

    /** What the crash reporter needs from a web view to watch its JavaScript errors. */
    public interface a {
        String a();

        void b();

        void a(String url);

        void a(H5JavaScriptInterface javascriptInterface, String name);

        CharSequence c();
    }
}
