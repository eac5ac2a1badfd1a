/*
 * Runs the version check. run() sends an asynchronous getAppInfo request for the "android"
 * platform through the shared ApiClient, and the response callback unwraps response, data and
 * version with a null check at each step. A dialog is built only when a version number is present
 * and the target FragmentActivity is not finishing. It is then given a VersionUpdateListener and
 * shown on that activity's fragment manager.
 */
package com.torbetix.app.webview;

import androidx.fragment.app.FragmentActivity;

import android.text.TextUtils;

import com.torbetix.app.network.model.AppInfoResponse;
import com.torbetix.app.widget.VersionUpdateDialog;

import app.login2.ResponseCallback;
import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Response;

import shellsuperv.vmppro;

/**
 * Requests app info for the "android" platform and offers the update on the given
 * FragmentActivity.
 */
public final class CheckVersionTask implements Runnable {
    public final WebViewActivity activity;
    /**
     * Hosts the update dialog; WebViewActivity.versionUpdate passes the activity itself here.
     */
    public final FragmentActivity fragmentActivity;

    public CheckVersionTask(WebViewActivity webViewActivity, FragmentActivity fragmentActivity) {
        this.activity = webViewActivity;
        this.fragmentActivity = fragmentActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // enqueue returns at once and the reply arrives later, so nothing after this call can rely
        // on the dialog being shown.
        ApiClient.INSTANCE.getApi().getAppInfo("android").enqueue(new ResponseCallback<AppInfoResponse>() {
            static {
                vmppro.init(4721);
                vmppro.init(4720);
            }

            /**
             * A version with a number shows the update dialog on the activity; otherwise the page
             * stays as it is.
             */
            public final void a(AppInfoResponse response) {
                AppInfoResponse.AppInfoModel data = response == null ? null : response.getData();
                AppInfoResponse.VersionInfo version = data == null ? null : data.getVersion();
                if (version == null || TextUtils.isEmpty(version.getNo())) {
                    return;
                }
                // Because the request is asynchronous, the activity may already be finishing when
                // the reply arrives; no dialog is shown then.
                if (fragmentActivity.isFinishing()) {
                    return;
                }
                VersionUpdateDialog dialog = VersionUpdateDialog.Companion.newInstance(version);
                dialog.setCallback(new VersionUpdateListener());
                dialog.showSafely(fragmentActivity.getSupportFragmentManager());
            }

            @Override
            public void onSuccessCallback(Call<AppInfoResponse> call, Response<AppInfoResponse> response) {
                // Retrofit's body() is null for an unsuccessful HTTP status, which a() treats like
                // a missing version and ignores.
                a(response.body());
            }
        });
    }
}
