/*
 * Runnable posted by ChromeClient at full progress; it hides the loading view, reaching it through
 * the client's activity and its cached view lookup.
 */
package com.torbetix.app.webview;

import com.torbetix.app.R;
import com.torbetix.app.widget.LoadingView;

public final class HideLoadingTask implements Runnable {
    public final ChromeClient chromeClient;

    public HideLoadingTask(ChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((LoadingView) this.chromeClient.activity._$_findCachedViewById(R.id.loadingView)).hideLoadingView();
    }
}
