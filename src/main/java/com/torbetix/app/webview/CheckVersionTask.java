package com.torbetix.app.webview;

import androidx.fragment.app.FragmentActivity;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.torbetix.app.network.model.AppInfoResponse;

import androidx.lifecycle.Observer;

import app.network.ApiClient;

import shellsuperv.vmppro;

/**
 * Requests app info for the "android" platform. The observer is tied to the given
 * FragmentActivity, so delivery follows that activity's lifecycle.
 */
public final class CheckVersionTask implements Runnable {
    public final WebViewActivity activity;
    public final FragmentActivity fragmentActivity;

    public CheckVersionTask(WebViewActivity webViewActivity, FragmentActivity fragmentActivity) {
        this.activity = webViewActivity;
        this.fragmentActivity = fragmentActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ApiClient.getInstance().getAppInfo("android").observe(this.fragmentActivity, new Observer() {
            static {
                vmppro.init(4721);
                vmppro.init(4720);
            }

            public final native void a(ApiResponse<AppInfoResponse> apiResponse);

            @Override // d.p.Observer
            public native void onChanged(Object obj);
        });
    }
}
