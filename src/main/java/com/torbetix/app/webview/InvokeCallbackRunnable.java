/*
 * Builds and runs the JavaScript that answers a bridge call. run() writes a call to
 * UBRMBJSBridge.invokeCallbackHandler with the escaped callback id. When parameters are present
 * they follow either as a JSON object literal or as an escaped string. The script is evaluated on
 * the web view with a receiver that discards its value.
 */
package com.torbetix.app.webview;

import android.text.TextUtils;

import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class InvokeCallbackRunnable implements Runnable {
    public final WebViewActivity activity;
    public final String callbackId;
    public final String params;

    public InvokeCallbackRunnable(WebViewActivity webViewActivity, String callbackId, String params) {
        this.activity = webViewActivity;
        this.callbackId = callbackId;
        this.params = params;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj;
        StringBuilder sb = new StringBuilder("javascript:UBRMBJSBridge.invokeCallbackHandler('");
        // String.valueOf turns a null id into the text "null".
        sb.append(escapeJs(String.valueOf(this.callbackId)));
        // Empty params give handler('id'); params {"a":1} give handler('id', {"a":1}); params ok
        // give handler('id', 'ok').
        if (TextUtils.isEmpty(this.params)) {
            obj = "');";
        } else {
            String str = this.params;
            // Only text starting with { is tried as JSON, and it is re-serialized by JSONObject
            // rather than pasted. Text that fails to parse, like {oops, falls back to the quoted
            // string form.
            String json = StringsKt.startsWith(str, "{", false) ? toJsonObjectText(str) : null;
            obj = json != null ? "', " + json + ");" : "', '" + escapeJs(str) + "');";
        }
        sb.append(obj);
        WebViewActivity._access$getWebView$p(this.activity).evaluateJavascript(sb.toString(), EmptyValueCallback.INSTANCE);
    }

    private static String toJsonObjectText(String value) {
        try {
            return new JSONObject(value).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    private static String escapeJs(String value) {
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                out.append('\\').append(c);
            } else if (c < 0x20 || c == (char) 0x2028 || c == (char) 0x2029 || c == '<' || c == '>') {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
