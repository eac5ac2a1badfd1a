// Stand-in for the web-view hooks of the app's auto-tracking analytics SDK (obfuscated name
// f.g.a.g.h.h.k_2), which no registry serves. Screens call a(...) right before a web view loads a
// URL, HTML or script; here the load is written to the log instead of the SDK injecting its bridge.
package f.g.a.g.h.h;

import android.util.Log;

public final class k_2 {
    private static final String TAG = "WebTracker";

    private k_2() {
    }

    private static void log(Object webView, String what) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, (webView == null ? "" : webView.getClass().getSimpleName()) + " " + what);
        }
    }

    /** Before loadUrl (or evaluating a script given as a javascript: URL). */
    public static void a(Object webView, String url) {
        log(webView, "load " + url);
    }

    /** Before loadDataWithBaseURL. */
    public static void a(Object webView, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        log(webView, "load data base=" + baseUrl + " type=" + mimeType);
    }
}
