/*
 * Supplies a new LoadingDialog on each call as a no-argument function. The single shared INSTANCE
 * serves as the initializer for CaptchaView's lazy loading-dialog delegate.
 */
package com.torbetix.app.webview.captcha;

import com.torbetix.app.widget.LoadingDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadingDialogFactory extends Lambda<LoadingDialog> implements Function0<LoadingDialog> {
    public static final LoadingDialogFactory INSTANCE = new LoadingDialogFactory();

    @Override
    public final LoadingDialog invoke() {
        return new LoadingDialog();
    }

    public LoadingDialogFactory() {
        // Arity 0 matches the no-argument invoke.
        super(0);
    }
}
