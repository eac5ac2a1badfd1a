/*
 * Shows the activity's loading view when invoked. onCreate uses it when the intent asked for
 * loading. The error view's retry button uses it just before ReloadAction, so the loader covers
 * the new load until progress or page finish hides it.
 */
package com.torbetix.app.webview;

import com.torbetix.app.R;
import com.torbetix.app.widget.LoadingView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class ShowLoadingAction extends Lambda implements Function0 {
    public final WebViewActivity activity;

    static {
        vmppro.init(1628);
        vmppro.init(1627);
    }

    public ShowLoadingAction(WebViewActivity webViewActivity) {
        super(0);
        this.activity = webViewActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        ((LoadingView) this.activity._$_findCachedViewById(R.id.loadingView)).showLoading();
    }
}
