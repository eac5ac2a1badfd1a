/*
 * Shows or hides the title bar together with its background view from a string flag.
 * setNavigatorBar posts it with the page's "visibility" value, and o() runs it with "0" when the
 * immersion bar option is set.
 */
package com.torbetix.app.webview;

import android.view.View;

import com.torbetix.app.R;
import com.torbetix.app.widget.TitleBar;

import kotlin.jvm.internal.Intrinsics;

public final class TitleBarVisibilityTask implements Runnable {
    public final WebViewActivity activity;
    public final String visibility;

    public TitleBarVisibilityTask(WebViewActivity webViewActivity, String visibility) {
        this.activity = webViewActivity;
        this.visibility = visibility;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only "0" hides and "1" shows; any other value, including null, leaves visibility
        // unchanged.
        if (Intrinsics.areEqual((Object) this.visibility, (Object) "0")) {
            // The background and the bar are separate views, so both change each time; GONE also
            // gives up their layout space.
            View view = this.activity._$_findCachedViewById(R.id.titleBarBg);
            view.setVisibility(View.GONE);
            TitleBar titleBar = (TitleBar) this.activity._$_findCachedViewById(R.id.titleBar);
            titleBar.setVisibility(View.GONE);
        }
        if (Intrinsics.areEqual((Object) this.visibility, (Object) "1")) {
            View view2 = this.activity._$_findCachedViewById(R.id.titleBarBg);
            view2.setVisibility(View.VISIBLE);
            TitleBar titleBar2 = (TitleBar) this.activity._$_findCachedViewById(R.id.titleBar);
            titleBar2.setVisibility(View.VISIBLE);
        }
    }
}
