/*
 * Puts a title in the center of the activity's title bar. ChromeClient and setNavigatorBar post it
 * to the UI thread, and o() runs it directly during onCreate.
 */
package com.torbetix.app.webview;

import com.torbetix.app.R;
import com.torbetix.app.widget.TitleBar;

public final class SetTitleTask implements Runnable {
    public final WebViewActivity activity;
    public final String title;

    public SetTitleTask(WebViewActivity webViewActivity, String title) {
        this.activity = webViewActivity;
        this.title = title;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TitleBar titleBar = (TitleBar) this.activity._$_findCachedViewById(R.id.titleBar);
        titleBar.setCenterTxt(this.title);
    }
}
