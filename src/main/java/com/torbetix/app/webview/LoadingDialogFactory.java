/*
 * Supplier for the activity's lazy loading dialog. WebViewActivity hands INSTANCE to LazyKt.lazy,
 * so the first getMLoadingDialog call creates a LoadingDialog through LoadingDialog.FACTORY with
 * the argument false, and later calls reuse that one.
 */
package com.torbetix.app.webview;

import com.torbetix.app.widget.LoadingDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class LoadingDialogFactory extends Lambda implements Function0 {
    public static final LoadingDialogFactory INSTANCE;

    static {
        vmppro.init(3516);
        vmppro.init(3515);
        INSTANCE = new LoadingDialogFactory();
    }

    public LoadingDialogFactory() {
        super(0);
    }

    public final LoadingDialog invoke_2() {
        return LoadingDialog.FACTORY.newInstance(false);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return invoke_2();
    }
}
