/*
 * Runs one WeChat authorization round and turns its outcome into calls on the login callback.
 * login checks that the WeChat app is installed and recent enough, starts the loading state, sends
 * the authorization request and registers a receiver for the success and failure broadcasts. The
 * receiver handles one broadcast and then unregisters itself. A code goes to requestServerLogin,
 * whose reply ends in onLoginSuccess, onNeedBindMobile or, through handleError, onLoginFailure.
 * Each outcome ends the loading state before the callback is told.
 */
package app.login2.weixin;

import app.push.PushTokenHelper;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torbetix.app.R;
import com.torbetix.app.base.BaseActivity;
import com.torbetix.app.login.commen.ErrorType;
import com.torbetix.app.login.commen.Login;
import com.torbetix.app.login.commen.LoginConstants;
import com.torbetix.app.login.commen.LoginError;
import com.torbetix.app.login.commen.LoginType;
import com.torbetix.app.login.commen.OnLoginCallback;
import com.torbetix.app.login.model.User;
import com.torbetix.app.login.model.UserResponse;
import com.torbetix.app.system.TORBETIXApplication;

import app.login2.ResponseCallback;
import app.util.NativeGuard;
import retrofit2.Call;
import retrofit2.Response;

/**
 * WeChat login: asks the WeChat app for an authorization code (the result comes back as a
 * broadcast from the WeChat entry activity), then signs in with it on the server. An account that
 * is not registered yet is asked to bind a mobile number.
 */
public class WeixinLogin extends Login {
    public String appId;
    public BroadcastReceiver loginReceiver;

    public WeixinLogin(BaseActivity activity, String appId) {
        super(activity);
        this.appId = appId;
    }

    @Override
    public void login(OnLoginCallback callback) {
        super.login(callback);
        // A missing or finishing activity ends the call without any callback.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        IWXAPI wxapi = WXAPIFactory.createWXAPI(mActivity, appId, false);
        wxapi.registerApp(appId);
        if (!wxapi.isWXAppInstalled()) {
            handleError(new LoginError(ErrorType.WEXIN_UNINSTALL, mActivity.getString(R.string.login_no_wx)));
            return;
        }
        // A WeChat app whose supported API level is below this value is reported as unsupported;
        // neither check starts the loading state.
        if (wxapi.getWXAppSupportAPI() < 0x21010001) {
            handleError(new LoginError(ErrorType.WEXIN_UNSUPPORT, mActivity.getString(R.string.login_wx_version_low)));
            return;
        }
        callback.onLoadingStart(LoginType.WEIXIN);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "only_get_oauth";
        wxapi.sendReq(req);
        // A receiver still registered from an earlier call is reused, so only one receiver hears
        // the result.
        if (loginReceiver == null) {
            registerReceiver();
        }
        // Coming back without a result reports a failure after a while (see Login.onResume).
        delayedLoading();
    }

    public final void registerReceiver() {
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast arriving after the callback is gone is ignored, and the receiver
                // stays registered until unregisterReceiver runs.
                if (intent == null || mOnLoginCallback == null) {
                    return;
                }
                onAuthResult();
                // Any broadcast other than the success action is a failure. Its error code
                // defaults to WX_ERROR_CODE_FAIL, and only a user cancel is reported as a cancel
                // instead of an error.
                if (LoginConstants.LOGIN_WX_AUTH_SUCCESS_ACTION.equals(intent.getAction())) {
                    requestServerLogin(intent.getStringExtra(LoginConstants.WX_AUTH_CODE));
                } else if (intent.getIntExtra(LoginConstants.WX_ERROR_CODE, LoginConstants.WX_ERROR_CODE_FAIL) == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    stopLoading();
                    mOnLoginCallback.onLoginCancel(LoginType.WEIXIN);
                } else {
                    handleError(new LoginError(ErrorType.AUTHORIZATION_ERROR, mActivity.getString(R.string.login_authorization_fail_tip)));
                }
                // One-shot: the next login registers a new receiver.
                unregisterReceiver();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(LoginConstants.LOGIN_WX_AUTH_SUCCESS_ACTION);
        filter.addAction(LoginConstants.LOGIN_WX_AUTH_FAIL_ACTION);
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions to the receiver.
        ContextCompat.registerReceiver(mActivity, loginReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public final void unregisterReceiver() {
        if (mActivity != null && loginReceiver != null) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; it
            // is swallowed so that both the receiver and onDestroy can call this.
            try {
                mActivity.unregisterReceiver(loginReceiver);
            } catch (IllegalArgumentException ignored) {
            }
        }
        loginReceiver = null;
    }

    public final void requestServerLogin(String code) {
        // Sends the authorization code with the fixed values "app_wx" and "app" and the device's
        // push token.
        loginInterface.loginSocial(code, "app_wx", "app", PushTokenHelper.INSTANCE.getToken(TORBETIXApplication.Companion.getInstance()))
                .enqueue(new ResponseCallback<UserResponse>() {
                    @Override
                    public void onSuccessCallback(Call<UserResponse> call, Response<UserResponse> response) {
                        // Each reply is dropped once the callback is gone.
                        if (mOnLoginCallback == null) return;
                        // A reply without a body or user data counts as a server error.
                        if (response.body() == null || response.body().getData() == null) {
                            handleError(new LoginError(ErrorType.SERVER_ERROR));
                        } else if (response.body().isUnRegister()) {
                            stopLoading();
                            mOnLoginCallback.onNeedBindMobile(LoginType.WEIXIN, response.body().getData().getFid());
                        } else {
                            User user = response.body().getData();
                            // The user is marked as a WeChat login before it is handed on.
                            user.setLoginType(LoginType.WEIXIN);
                            stopLoading();
                            mOnLoginCallback.onLoginSuccess(user);
                        }
                    }

                    @Override
                    public void onFailureCallback(Call<UserResponse> call, Response<UserResponse> response) {
                        if (mOnLoginCallback == null) return;
                        handleError(new LoginError(ErrorType.SERVER_ERROR, response));
                    }

                    @Override
                    public void onHandledNoNetWorkCallback(Call<UserResponse> call, Throwable t) {
                        if (mOnLoginCallback == null) return;
                        handleError(new LoginError(ErrorType.NETWORK_ERROR));
                    }

                    @Override
                    public void onLoginStateFailture(Call<UserResponse> call, Response<UserResponse> response) {
                        // A login-state failure is reported like any other server error.
                        if (mOnLoginCallback == null) return;
                        handleError(new LoginError(ErrorType.SERVER_ERROR, response));
                    }
                });
    }

    public final void handleError(LoginError error) {
        stopLoading();
        if (mOnLoginCallback != null) {
            mOnLoginCallback.onLoginFailure(error, LoginType.WEIXIN);
        }
    }

    public final void stopLoading() {
        // onLoadingEnd is skipped while the activity is finishing, so a closing screen gets no
        // loading update.
        if (mOnLoginCallback != null && mActivity != null && !mActivity.isFinishing()) {
            mOnLoginCallback.onLoadingEnd(LoginType.WEIXIN);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, so no authorization broadcast is handled after
        // destruction.
        unregisterReceiver();
        super.onDestroy();
    }
}
