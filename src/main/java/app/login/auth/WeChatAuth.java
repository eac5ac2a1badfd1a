/*
 * Runs WeChat authorization and binds the granted code on the server. setListener checks that
 * WeChat is installed and recent enough, sends an auth request and registers a receiver. The
 * result comes back as a broadcast carrying either the code or an error code. A success posts the
 * code to bindSocial, while a cancel or failure is reported directly, and each outcome ends
 * loading before the listener is told. The receiver unregisters itself after the first result, and
 * release also unregisters it before clearing the listener and activity.
 */
package app.login.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.BaseActivity;
import com.torbetix.app.utils.Timber;

import app.login2.ResponseCallback;

import retrofit2.Call;
import retrofit2.Response;

public class WeChatAuth extends AuthSession {
    /**
     * Non-null while the receiver is registered. setListener checks it so that repeated calls
     * register only one receiver, and unregistering resets it to null.
     */
    public BroadcastReceiver loginReceiver;
    public String appId = "";

    public WeChatAuth(BaseActivity activity, String appId) {
        super(activity);
        this.appId = appId;
    }

    public final void stopLoading() {
        if (listener == null || activity == null || activity.isFinishing()) {
            return;
        }

        listener.onLoadingEnd(AuthPlatform.WEIXIN);
    }

    public final void registerReceiver() {
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null intent or a cleared listener returns here, before the unregister step
                // below.
                if (intent == null || listener == null) {
                    return;
                }

                if ("login_wx_auth_success_action".equals(intent.getAction())) {
                    String code = intent.getStringExtra("wx_code");
                    postWxCode(code);
                } else if ("login_wx_auth_fail_action".equals(intent.getAction())) {
                    // A missing extra reads as 0. Only the SDK's user-cancel code is reported as a
                    // cancel, and every other code is reported as a failure.
                    int errorCode = intent.getIntExtra("error_code", 0);
                    if (errorCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                        notifyCancel();
                    } else {
                        notifyFailure(new AuthError(AuthErrorCode.AUTHORIZATION_ERROR));
                    }
                }

                // Each request gets one result, so the receiver removes itself after handling
                // either action.
                unregisterReceiver();
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("login_wx_auth_success_action");
        filter.addAction("login_wx_auth_fail_action");
        // The receiver is not exported, so only broadcasts sent from inside this app reach it.
        ContextCompat.registerReceiver(activity, loginReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public final void unregisterReceiver() {
        try {
            // All three must be set. After release nulls the listener or activity this does
            // nothing, which is why release calls it first.
            if (listener != null && activity != null && loginReceiver != null) {
                activity.unregisterReceiver(loginReceiver);
                loginReceiver = null;
            }
        } catch (Exception e) {
            Timber.INSTANCE.a(e.getMessage());
        }
    }

    public final void notifySuccess() {
        stopLoading();
        if (listener != null) {
            listener.onBindSuccess(AuthPlatform.WEIXIN);
        }
    }

    public final void notifyCancel() {
        stopLoading();
        if (listener != null) {
            listener.onBindCancel(AuthPlatform.WEIXIN);
        }
    }

    public final void notifyFailure(AuthError authError) {
        stopLoading();
        if (authError != null && listener != null) {
            listener.onBindFailure(authError, AuthPlatform.WEIXIN);
        }
    }

    @Override
    public void setListener(AuthCallback listener) {
        super.setListener(listener);
        if (activity == null || activity.isFinishing()) {
            return;
        }

        final IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, appId, false);
        wxapi.registerApp(appId);

        // Loading starts before the install and version checks, so their failures still get a
        // matching loading end through notifyFailure.
        listener.onLoadingStart(AuthPlatform.WEIXIN);

        if (!wxapi.isWXAppInstalled()) {
            notifyFailure(new AuthError(AuthErrorCode.WEXIN_UNINSTALL));
            return;
        }

        // oldest WeChat API level accepted for authorization
        int wxSdkVersion = wxapi.getWXAppSupportAPI();
        if (wxSdkVersion < 0x21010001) {
            notifyFailure(new AuthError(AuthErrorCode.WEXIN_UNSUPPORT));
            return;
        }

        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "only_get_oauth";
        wxapi.sendReq(req);

        if (loginReceiver == null) {
            registerReceiver();
        }
    }

    @Override
    public void release() {
        // This must run before super.release, because unregisterReceiver needs the listener and
        // activity that super.release clears.
        unregisterReceiver();
        super.release();
        listener = null;
    }

    public final void postWxCode(String code) {
        // Posts the code under the app_wx type. The no-network and login-state paths skip the
        // listener check here, but notifyFailure checks the listener itself.
        logger.bindSocial("app_wx", code).enqueue(new ResponseCallback<BaseResponse>() {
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
