/*
 * Supplies a shared ValueCallback that ignores results of evaluated JavaScript, exposed through
 * the NOOP instance.
 */
package com.torbetix.app.webview.captcha;

import com.tencent.smtt.sdk.ValueCallback;

public final class EmptyCallback<T> implements ValueCallback<String> {
   public static final EmptyCallback NOOP = new EmptyCallback<>();


   @Override
   public final void onReceiveValue(String reason) {
   }
}
