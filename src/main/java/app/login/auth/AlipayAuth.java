/*
 * Runs Alipay account authorization and binds the result on the server. Setting a listener starts
 * the SDK's auth task. Its callback takes the auth code on success and sends it to bindSocial, and
 * the server reply ends in notifySuccess or notifyFailure. Both notify methods end loading first,
 * and each listener call is skipped once release has cleared the listener.
 */
package app.login.auth;

import android.os.Bundle;

import com.alipay.sdk.app.OpenAuthTask;
import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.BaseActivity;

import app.login2.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class AlipayAuth extends AuthSession {
    public String appId = "";
    public String authCode;

    /**
     * Receives the SDK's result. Any code other than 9000 becomes an authorization failure and no
     * server call is made.
     */
    public final OpenAuthTask.Callback authCallback = new OpenAuthTask.Callback() {
        @Override
        public void onResult(int resultCode, String rawResult, Bundle bundle) {
            // 9000: authorization granted
            if (resultCode == 9000) {
                authCode = bundle.get("auth_code").toString();
                requestServerLogin(authCode);
            } else {
                notifyFailure(new AuthError(AuthErrorCode.AUTHORIZATION_ERROR));
            }
        }
    };

    public AlipayAuth(BaseActivity activity, String appId) {
        super(activity);
        this.appId = appId;
    }

    /**
     * Reports loading end only while a listener is set and the activity is alive, so nothing is
     * reported after the activity finishes or after release.
     */
    public final void stopLoading() {
        if (listener == null || activity == null || activity.isFinishing()) {
            return;
        }

        listener.onLoadingEnd(AuthPlatform.ALIPAY);
    }

    public final void notifySuccess() {
        stopLoading();
        if (listener != null) {
            listener.onBindSuccess(AuthPlatform.ALIPAY);
        }
    }

    public final void notifyFailure(AuthError authError) {
        stopLoading();
        if (authError != null && listener != null) {
            listener.onBindFailure(authError, AuthPlatform.ALIPAY);
        }
    }

    @Override
    public void setListener(AuthCallback listener) {
        super.setListener(listener);
        // The listener is stored before this check, so a finishing activity keeps the listener but
        // never starts authorization.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The SDK takes its request as a map holding one url entry, built here from the app id
        // with a fixed scope and state.
        Map<String, String> authInfo = new HashMap<>();
        String info = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=" +
                appId +
                "&scope=auth_user&state=init";
        authInfo.put("url", info);
        OpenAuthTask task = new OpenAuthTask(activity);
        task.execute("__alipaysdkdemo__",
                OpenAuthTask.BizType.AccountAuth, authInfo, authCallback, true);
    }

    public final void requestServerLogin(String authCode) {
        // Posts the code under the app_alipay type. The success and failure paths return early
        // when release has cleared the listener.
        logger.bindSocial("app_alipay", authCode).enqueue(new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccessCallback(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (listener == null) {
                    return;
                }

                notifySuccess();
            }

            @Override
            public void onFailureCallback(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (listener == null) {
                    return;
                }

                notifyFailure(new AuthError(AuthErrorCode.SERVER_ERROR, response));
            }

            @Override
            public void onHandledNoNetWorkCallback(Call<BaseResponse> call, Throwable t) {
                notifyFailure(new AuthError(AuthErrorCode.NETWORK_ERROR));
            }

            @Override
            public void onLoginStateFailture(Call<BaseResponse> call, Response<BaseResponse> response) {
                notifyFailure(new AuthError(AuthErrorCode.SERVER_ERROR, response));
            }
        });
    }
}
