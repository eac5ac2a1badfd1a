/*
 * Fills the launch Bundle for WebViewActivity. Companion.a creates one from the launcher
 * arguments, calls a(bundle) and attaches the bundle to the intent. o() later reads the values
 * back under the same keys.
 */
package com.torbetix.app.webview;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class ExtrasInitializer extends Lambda implements Function1 {
    public final String title;
    public final String initUrl;
    public final int needLoading;
    public final int immersionBar;
    public final int sizeLimit;

    static {
        vmppro.init(1956);
        vmppro.init(1955);
    }

    public ExtrasInitializer(String title, String initUrl, int needLoading, int immersionBar, int sizeLimit) {
        super(1);
        this.title = title;
        this.initUrl = initUrl;
        this.needLoading = needLoading;
        this.immersionBar = immersionBar;
        this.sizeLimit = sizeLimit;
    }

    public final void a(Bundle bundle) {
        bundle.putString(WebViewActivity.PARAM_TITLE, this.title);
        bundle.putString(WebViewActivity.PARAM_INIT_URL, this.initUrl);
        // The integer flags become booleans and only 1 means true, so 0, 2 or -1 all store false.
        // For example, needLoading 1 makes onCreate show the loading view.
        bundle.putBoolean(WebViewActivity.PARAM_DEED_LOADING, this.needLoading == 1);
        bundle.putBoolean(WebViewActivity.PARAM_IMMERSION_BAR, this.immersionBar == 1);
        // sizeLimit is stored as given; o() falls back to 100 only when the extra is absent.
        bundle.putInt(WebViewActivity.PARAM_SIZE_LIMIT, this.sizeLimit);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        a((Bundle) obj);
        return Unit.INSTANCE;
    }
}
