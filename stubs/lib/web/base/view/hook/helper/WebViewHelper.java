// Stand-in for the load hook of the web-view monitoring SDK that the app's build weaves in before
// each page load (its code is not served by any registry). The real hook prepares the view for
// the SDK's page monitoring; here it notes the load in the log and lets the load go ahead.
package lib.web.base.view.hook.helper;

import android.util.Log;

import com.tencent.smtt.sdk.WebView;

public final class WebViewHelper {
    private static final String TAG = "WebViewHelper";

    private WebViewHelper() {
    }

    /** Called just before view.loadUrl(url). */
    public static void prepareWebView(WebView view, String url) {
        if (view != null) {
            Log.d(TAG, "load " + url);
        }
    }

    /** Called just before view.loadDataWithBaseURL(...). */
    public static void prepareWebView(WebView view, String baseUrl, String data, String mimeType, String encoding,
            String historyUrl) {
        if (view != null) {
            Log.d(TAG, "load data " + mimeType + " at " + baseUrl);
        }
    }
}
