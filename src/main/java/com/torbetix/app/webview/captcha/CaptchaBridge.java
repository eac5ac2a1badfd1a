/*
 * Receives named events from page JavaScript and forwards each one to the StatusCallback passed in
 * at construction. The @Keep annotation keeps the class from being stripped.
 */
package com.torbetix.app.webview.captcha;

import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import web.bridge.callback.StatusCallback;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class CaptchaBridge {
    /**
     * Set once and checked non-null in the constructor, so invokeHandler calls it without further
     * checks.
     */
    public final StatusCallback handler;

    // Dispatches the events posted by the captcha page to the handler.
    @JavascriptInterface
    public final void invokeHandler(String eventName, String params) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(params, "params");
        // Switches on the hash first and confirms with equals, so a name that only collides falls
        // through. For example "sendCaptchaWH" goes to onError with params, "sendCaptchaCode" goes
        // to onSuccess, and "loadErrorCallback" goes to onFinish with params dropped; any other
        // name is ignored.
        switch(eventName.hashCode()) {
            case -1688065313:
                if (eventName.equals("sendCaptchaCode")) {
                    this.handler.onSuccess(params);
                }
                break;
            case -1351475165:
                if (eventName.equals("sendCaptchaWH")) {
                    this.handler.onError(params);
                }
                break;
            case 215670567:
                if (eventName.equals("loadErrorCallback")) {
                    this.handler.onFinish();
                }
        }

    }

    public CaptchaBridge(StatusCallback handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        this.handler = handler;
    }
}
