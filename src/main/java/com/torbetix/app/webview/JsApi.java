/*
 * Bridges page JavaScript and the native WebBridge. The page calls invokeHandler with an event
 * name, params and a callback id, and the name selects a WebBridge method. For navigateTo,
 * redirectTo and setNavigatorBar, the method's returned string is sent back through
 * evaluateJavascript. That method builds an UBRMBJSBridge.invokeCallbackHandler call and runs it
 * in the web view on the main thread.
 */
package com.torbetix.app.webview;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.util.AppExecutors;
import com.tencent.x5webview.X5WebView;

import web.bridge.WebBridge;

import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

@Keep
public final class JsApi {

    public final X5WebView webView;
    public final WebBridge handler;

    public JsApi(X5WebView webView, WebBridge handler) {
        this.webView = webView;
        this.handler =  handler;
    }

    public final void evaluateJavascript(final String targetID, String param) {

        try {
            // The try covers only posting the task; exceptions inside run happen later on the main
            // thread and are not caught here.
            AppExecutors.INSTANCE.getMainThread().execute(new Runnable() {
                @Override
                public final void run() {
                    StringBuilder script = new StringBuilder();
                    script.append("javascript:UBRMBJSBridge.invokeCallbackHandler('" + escapeJsString(targetID));
                    if (!TextUtils.isEmpty(param)) {
                        // Payloads that parse as a JSON object are passed unquoted, anything else as a quoted string
                        String json = StringsKt.startsWith(param, "{", false) ? toJsonObjectText(param) : null;
                        // For example, id cb1 with {"a":1} gives ('cb1', {"a":1}) and ok gives
                        // ('cb1', 'ok'). A param with a space before the brace, or an unparseable
                        // {x, is quoted instead.
                        script.append(json != null ? "', " + json + ");" : "', '" + escapeJsString(param) + "');");
                    } else {
                        // A null or empty param passes the id alone: ('cb1').
                        script.append("');");
                    }

                    webView.evaluateJavascript(script.toString(), com.torbetix.app.webview.NoOpValueCallback.INSTANCE);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the object re-serialized by JSONObject, or null when parsing fails, which selects
     * the quoted-string path.
     */
    private static String toJsonObjectText(String value) {
        try {
            return new JSONObject(value).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder out = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c < 0x20 || c == (char) 0x2028 || c == (char) 0x2029) {
                out.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    @JavascriptInterface
    public final void invokeHandler(String eventName, String params, String id) {

        // Unrecognised names do nothing. Only the three cases that call evaluateJavascript reply
        // from here; the rest hand params, id or both to WebBridge and return.
        switch (eventName) {
            case "openWXInvoiceAuthInsert":
                handler.openWXInvoiceAuthInsert(params);
                return ;
            case "dispatchUrlScheme":
                handler.dispatchUrlScheme(params);
                return ;
            case "login":
                handler.login(params);
                return ;
            case "navigateTo":
                evaluateJavascript(id, handler.navigateTo(params, id));

                return ;
            case "redirectTo":
                evaluateJavascript(id, handler.redirectTo(params, id));

                return ;
            case "versionUpdate":
                handler.versionUpdate(params, id);

                return ;
            case "openCamera":
                handler.openCamera(params, id);
                return ;
            case "chooseImage":
                handler.chooseImage(params, id);
                return ;
            case "setNavigatorBar":
                evaluateJavascript(id, handler.setNavigatorBar(params, id));
                return ;
            case "showLoadingDialog":
                handler.showLoadingDialog(params);

                return ;
            case "showLoading":
                handler.showLoading(params);

                return ;
            case "getUserInfo":
                handler.getUserInfo(id);

                return ;
            case "exit":
                handler.exit(params, id);

                return ;
        }
    }
}
