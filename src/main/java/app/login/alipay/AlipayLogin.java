/*
 * Runs Alipay sign-in in two stages: login opens the Alipay SDK's OpenAuthTask with an auth URL
 * built from appId, and authCallback takes the returned auth code and sends it to the server
 * through loginSocial. The server reply either hands a User to handleUser or, for an unregistered
 * account, asks the caller through onNeedBindMobile to bind a phone number. The binding screen's
 * result comes back through onActivityResult under request code 258, and code 257 carries a ticket
 * that restarts login. Cancel, failure, success and the bind-phone branch all call stopLoading
 * before notifying the OnLoginCallback.
 */
package app.login.alipay;

import app.push.PushTokenHelper;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.sdk.app.OpenAuthTask;
import com.torbetix.app.R;
import com.torbetix.app.base.BaseActivity;
import com.torbetix.app.login.commen.ErrorType;
import com.torbetix.app.login.commen.Login;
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

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝登录授权
 */

public class AlipayLogin extends Login {

    /**
     * 应用id
     */
    public String appId = "";

    /**
     * 授权码
     */
    public String authCode;

    /**
     * appId is inserted into the auth URL as is, so it must already be usable inside a query
     * string; LoginManager refuses to build this class when the id is null or absent.
     */
    public AlipayLogin(BaseActivity activity, String appId) {
        super(activity);
        this.appId = appId;
    }

    /**
     * Only result code 9000 together with an auth_code key in the bundle leads to the server
     * login. Any other code, a missing key, or an exception such as the one a null bundle raises
     * all end in AUTHORIZATION_ERROR with the same localized tip.
     */
    public final OpenAuthTask.Callback authCallback = new OpenAuthTask.Callback() {
        @Override
        public void onResult(int resultCode, String out, Bundle bundle) {
            onAuthResult();
            try {
                if (resultCode == 9000 && bundle.containsKey("auth_code")) {
                    // Kept in a field because requestServerLogin reads the code from there rather
                    // than taking it as a parameter.
                    authCode = bundle.get("auth_code").toString();
                    requestServerLogin();
                } else {
                    handleError(new LoginError(ErrorType.AUTHORIZATION_ERROR, mActivity.getString(R.string.login_authorization_fail_tip)));
                }
            } catch (Exception e) {
                handleError(new LoginError(ErrorType.AUTHORIZATION_ERROR, mActivity.getString(R.string.login_authorization_fail_tip)));
            }
        }
    };

    @Override
    public void login(OnLoginCallback callback) {
        super.login(callback);
        delayedLoading();
        // When the activity is gone or finishing, no loading start is reported and the auth task
        // is never launched.
        if (mActivity != null && !mActivity.isFinishing()) {
            mOnLoginCallback.onLoadingStart(LoginType.ALIPAY);
            Map<String, String> params = new HashMap<>();
            // With appId "abc" the query reads
            // auth_type=PURE_OAUTH_SDK&app_id=abc&scope=auth_user&state=init.
            String url = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=" + appId + "&scope=auth_user&state=init";
            params.put("url", url);
            // The outcome arrives asynchronously in authCallback, not as a return value.
            new OpenAuthTask(mActivity).execute("__alipaysdkdemo__", OpenAuthTask.BizType.AccountAuth, params, authCallback, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //绑定手机号操作可能会中途取消
        if (mOnLoginCallback == null) return;
        // 258 is the bind-phone screen and 257 the ticket screen; any other request code is
        // ignored.
        if (requestCode == 258) {
            //绑定手机号
            if (resultCode == Activity.RESULT_OK) {
                //绑定手机号成功，获取到登录信息user，直接登录就行
                User user = (User) data.getSerializableExtra("user");
                // If the extra is missing, handleUser still ends loading but reports nothing to
                // the callback.
                handleUser(user);
            } else {
                //绑定手机号操作取消
                cancelLogin();
            }
        } else if (requestCode == 257) {
            // mTicket is kept for the next attempt, and calling login again reruns the whole
            // Alipay authorization with the same callback.
            if (resultCode == Activity.RESULT_OK) {
                //票据验证成功，保存ticket
                mTicket = data.getStringExtra("ticket");
                //重新触发登录
                login(mOnLoginCallback);
            } else {
                //票据获取失败
                handleError(new LoginError(ErrorType.VERIFY_ERROR));
            }
        }
    }

    /**
     * 登录取消时，发送登录取消回调
     */
    public final void cancelLogin() {
        stopLoading();
        if (mOnLoginCallback != null) {
            // Cancel, failure and loading-end callbacks report ALIPAY as the type, and success
            // tags the user with ALIPAY.
            mOnLoginCallback.onLoginCancel(LoginType.ALIPAY);
        }
    }

    /**
     * 使用支付宝授权码向服务器登录
     */
    public final void requestServerLogin() {
        // authCode must already have been set by authCallback. The push token is sent with the
        // fixed values app_alipay and app.
        loginInterface
                .loginSocial(authCode
                        , "app_alipay"
                        , "app"
                        , PushTokenHelper.INSTANCE.getToken(TORBETIXApplication.Companion.getInstance()))
                .enqueue(new ResponseCallback<UserResponse>() {
                    @Override
                    public void onSuccessCallback(Call<UserResponse> call, Response<UserResponse> response) {
                        // With no callback attached the reply is discarded, and loading is not
                        // ended either.
                        if (mOnLoginCallback == null) return;
                        if (response == null || response.body() == null || response.body().getData() == null) {
                            handleError(new LoginError(ErrorType.SERVER_ERROR));
                            return;
                        }
                        UserResponse userResponse = response.body();
                        // An unregistered account is not treated as an error: loading ends and the
                        // caller receives the fid to start phone binding, whose outcome the 258
                        // branch of onActivityResult handles.
                        if (userResponse.isUnRegister()) {
                            stopLoading();
                            mOnLoginCallback.onNeedBindMobile(LoginType.ALIPAY, userResponse.getData().getFid());
                        } else {
                            handleUser(response.body().getData());
                        }
                    }

                    @Override
                    public void onFailureCallback(Call<UserResponse> call, Response<UserResponse> response) {
                        if (mOnLoginCallback == null) return;
                        // Plain failures and login-state failures both map to SERVER_ERROR with
                        // the response attached; only the no-network path uses NETWORK_ERROR.
                        handleError(new LoginError(ErrorType.SERVER_ERROR, response));
                    }

                    @Override
                    public void onHandledNoNetWorkCallback(Call<UserResponse> call, Throwable t) {
                        if (mOnLoginCallback == null) return;
                        handleError(new LoginError(ErrorType.NETWORK_ERROR));
                    }

                    @Override
                    public void onLoginStateFailture(Call<UserResponse> call, Response<UserResponse> response) {
                        if (mOnLoginCallback == null) return;
                        handleError(new LoginError(ErrorType.SERVER_ERROR, response));
                    }
                });
    }

    /**
     * Loading is ended even when error is null; failures are always reported under ALIPAY.
     */
    public final void handleError(LoginError error) {
        stopLoading();
        if (error != null && mOnLoginCallback != null) {
            mOnLoginCallback.onLoginFailure(error, LoginType.ALIPAY);
        }
    }

    public final void handleUser(User user) {
        stopLoading();
        if (user != null && mOnLoginCallback != null) {
            //设置登录类型标识
            user.setLoginType(LoginType.ALIPAY);
            mOnLoginCallback.onLoginSuccess(user);
        }
    }

    public final void stopLoading() {
        // Skipped while the activity is finishing, so a closing screen receives no loading-end
        // call.
        if (mOnLoginCallback != null && mActivity != null && !mActivity.isFinishing()) {
            mOnLoginCallback.onLoadingEnd(LoginType.ALIPAY);
        }
    }
}
