/*
 * Deferred step run from PageClient.onPageFinished. Invoking it calls m() on the client's activity
 * through the accessor, which sends platform, language and status bar height to the page's
 * setSystemInfo.
 */
package com.torbetix.app.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class PageFinishedAction extends Lambda implements Function0 {
    public final PageClient pageClient;

    static {
        vmppro.init(4636);
        vmppro.init(4635);
    }

    public PageFinishedAction(PageClient pageClient) {
        super(0);
        this.pageClient = pageClient;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        WebViewActivity._access$evaluateSystemInfo(this.pageClient.activity);
    }
}
