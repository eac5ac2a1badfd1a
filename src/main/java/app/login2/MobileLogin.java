/*
 * Logs a user in with a phone number and a verification code, or binds a phone for another login
 * type, and requests those codes. loginWithCode keeps phone, code, nonce and signature in fields.
 * sendLoginRequest reads those fields for the signed login call, and onActivityResult reuses them
 * to run the same login again after request 257 returns OK. Both login entry points check only
 * that the code is non-empty, start loading as MOBILE, then go through sendLoginRequest. Its
 * replies all end loading before the callback is told of success or failure. sendVerifyCode
 * answers through its own callBack and touches no loading state.
 */
package app.login2;

import app.push.PushTokenHelper;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.torbetix.app.R;
import com.torbetix.app.base.BaseActivity;
import com.torbetix.app.login.commen.ErrorType;
import com.torbetix.app.login.commen.Login;
import com.torbetix.app.login.commen.LoginError;
import com.torbetix.app.login.commen.LoginType;
import com.torbetix.app.login.commen.OnLoginCallback;
import com.torbetix.app.login.commen.OnLoginVerifyCallback;
import com.torbetix.app.login.model.User;
import com.torbetix.app.login.model.UserResponse;
import com.torbetix.app.login.model.VerifyCodeResult;
import com.torbetix.app.system.TORBETIXApplication;

import app.util.NativeGuard;

import retrofit2.Call;
import retrofit2.Response;

public class MobileLogin extends Login {

    public String phone;
    public String code;
    public String nonce;
    public String signature;

    public MobileLogin(BaseActivity activity) {
        super(activity);
    }

    /**
     * 手机号码登录方式
     */
    public void loginWithCode(String phone, String code, String nonce, String signature, OnLoginCallback onLoginCallback) {
        super.login(onLoginCallback);
        if(null == mActivity
                || mActivity.isFinishing())
            return;
        this.phone = SecureStrings.a(phone).trim();
        this.code = SecureStrings.a(code).trim();
        this.signature = SecureStrings.a(signature).trim();
        this.nonce = SecureStrings.a(nonce).trim();
        if (TextUtils.isEmpty(this.code)) {
            String msg = this.mActivity.getString(R.string.login_captcha_null);
            handleLoginError(new LoginError(ErrorType.VERIFY_ERROR, msg));
        } else {
            onLoginCallback.onLoadingStart(LoginType.MOBILE);
            sendLoginRequest(LoginType.MOBILE, this.phone, this.code);
        }
    }

    /**
     * 按登录类型登录
     */
    public void loginByType(LoginType type, String phone, String code, OnLoginCallback onLoginCallback) {
        super.login(onLoginCallback);
        if(null == mActivity
                || mActivity.isFinishing())
            return;
        String phoneTrim = SecureStrings.a(phone).trim();
        String codeTrim = SecureStrings.a(code).trim();
        if (TextUtils.isEmpty(codeTrim)) {
            String msg = this.mActivity.getString(R.string.login_captcha_null);
            handleLoginError(new LoginError(ErrorType.VERIFY_ERROR, msg));
        } else {
            onLoginCallback.onLoadingStart(LoginType.MOBILE);
            sendLoginRequest(type, phoneTrim, codeTrim);
        }
    }

    public final void sendLoginRequest(LoginType type, String phone, String code) {
        // 网络请求
        boolean thirdLogin = null != type
                && !LoginType.MOBILE.equals(type);

        Call<UserResponse> call;
        if (thirdLogin) {
            call = loginInterface.bindMobile(phone, code, "app");
        } else {
            call = loginInterface.loginWithCode(phone, code, "app", PushTokenHelper.INSTANCE.getToken(TORBETIXApplication.Companion.getContext()), signature, nonce);
        }

        call.enqueue(new ResponseCallback<UserResponse>() {
            @Override
            public void onSuccessCallback(Call<UserResponse> call, Response<UserResponse> response) {
                if (null == response.body() || null == response.body().getData()) {
                    handleLoginError(new LoginError(ErrorType.SERVER_ERROR));
                } else {
                    handleLoginSuccess(response.body().getData());
                }
            }

            @Override
            public void onHandledNoNetWorkCallback(Call<UserResponse> call, Throwable t) {
                handleLoginError(new LoginError(ErrorType.NETWORK_ERROR));
            }

            @Override
            public void onFailureCallback(Call<UserResponse> call, Response<UserResponse> response) {
                if (null != response && null != response.body()) {
                    handleLoginError(new LoginError(ErrorType.SERVER_ERROR, response.body().getMsg()));
                } else {
                    handleLoginError(new LoginError(ErrorType.SERVER_ERROR, response));
                }
            }

            @Override
            public void onLoginStateFailture(Call<UserResponse> call, Response<UserResponse> response) {
                handleLoginError(new LoginError(ErrorType.SERVER_ERROR, response));
            }
        });
    }

    public void sendVerifyCode(LoginType type, String phone, String nonce, String signature, String scene, String ipAddr, final OnLoginVerifyCallback callBack) {
        // Invalid input returns without calling callBack at all. The phone check gets signature as
        // its second argument: if that is empty or 86 after dropping '+', the phone must be 11
        // digits starting with 1, otherwise 5 to 15 digits. For example, "13800138000" with an
        // empty signature passes, but "12345" does not.
        if (TextUtils.isEmpty(phone)
                || !SecureStrings.a(phone, signature)
                || null == callBack)
            return;
        Call<UserResponse> call;
        // A non-null type other than MOBILE sends the bind_auth scene name, and everything else
        // sends phone_login.
        boolean isThirdLogin = null != type && !LoginType.MOBILE.equals(type);
        if (isThirdLogin) {
            call = loginInterface.sendCode("bind_auth", phone, signature, nonce, scene, ipAddr);
        } else {
            call = loginInterface.sendCode("phone_login", phone, signature, nonce, scene, ipAddr);
        }

        call.enqueue(new ResponseCallback<UserResponse>() {
            @Override
            public void onSuccessCallback(Call<UserResponse> call, Response<UserResponse> response) {
                if (null != response.body() && null != response.body().getData()) {
                    UserResponse codeResponse = response.body();
                    // A body without data is reported as a server error below.
                    callBack.onGetVerifyCode(new VerifyCodeResult(true, codeResponse.getData().getFId()));
                } else {
                    callBack.onGetVerifyCode(new VerifyCodeResult(new LoginError(ErrorType.SERVER_ERROR, response)));
                }
            }

            @Override
            public void onFailureCallback(Call<UserResponse> call, Response<UserResponse> response) {
                // Only errorcode 241001 in a body becomes SEND_CODE_ERROR; a missing body or any
                // other code is reported as SERVER_ERROR.
                if (response.body() == null
                        || response.body().getErrorcode() == null
                        || response.body().getErrorcode() != 241001) {
                    callBack.onGetVerifyCode(new VerifyCodeResult(new LoginError(ErrorType.SERVER_ERROR, response)));
                } else {
                    callBack.onGetVerifyCode(new VerifyCodeResult(new LoginError(ErrorType.SEND_CODE_ERROR, response)));
                }
            }

            @Override
            public void onHandledNoNetWorkCallback(Call<UserResponse> call, Throwable t) {
                callBack.onGetVerifyCode(new VerifyCodeResult(new LoginError(ErrorType.NETWORK_ERROR)));
            }
        });

    }

    public final void handleLoginSuccess(User user) {
        stopLoading();
        if (null != user && null != mOnLoginCallback) {
            mOnLoginCallback.onLoginSuccess(user);
        }
    }

    public final void handleLoginError(LoginError error) {
        stopLoading();

        if (null != error && null != mOnLoginCallback) {
            mOnLoginCallback.onLoginFailure(error, LoginType.MOBILE);
        }
    }

    public final void stopLoading() {
        // Loading ends only while the activity is alive, but handleLoginSuccess and
        // handleLoginError still call the result callbacks after it finishes.
        if (null != mOnLoginCallback
                && mActivity != null && !mActivity.isFinishing()) {
            mOnLoginCallback.onLoadingEnd(LoginType.MOBILE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without a callback nothing is reported, even for request 257.
        if(null == mOnLoginCallback)
            return;
        // Any other request code is ignored.
        if (requestCode == 257) {
            if (resultCode == Activity.RESULT_OK) {
                // data must be non-null when resultCode is RESULT_OK, since getStringExtra is
                // called on it directly.
                mTicket = data.getStringExtra("ticket");
                loginWithCode(phone, code, nonce, signature, mOnLoginCallback);
            } else {
                handleLoginError(new LoginError(ErrorType.VERIFY_ERROR));
            }
        }
    }
}
