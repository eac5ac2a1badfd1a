/*
 * Signs in with an account and password. The password is encrypted with a key fetched from the
 * server, so requestLogin needs loginKey set first. loginWithPassword trims the inputs, then
 * either logs in with a cached valid key or calls requestLoginKey(false), whose success chains
 * into requestLogin. requestLoginKey(true) only prefetches the key and, on failure, reschedules
 * itself on retryTimer after 500 ms until retryCount passes 5. The login request's results end in
 * handleUser or handleError, which end loading before notifying the callback.
 */
package app.login2;

import app.push.PushTokenHelper;
import android.text.TextUtils;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.BaseActivity;
import com.torbetix.app.login.commen.ErrorType;
import com.torbetix.app.login.commen.Login;
import com.torbetix.app.login.commen.LoginError;
import com.torbetix.app.login.commen.LoginType;
import com.torbetix.app.login.commen.OnLoginCallback;
import com.torbetix.app.login.model.LoginGetKeyData;
import com.torbetix.app.login.model.LoginGetKeyResponse;
import com.torbetix.app.login.model.User;
import com.torbetix.app.login.model.UserResponse;
import com.torbetix.app.system.TORBETIXApplication;

import app.util.NativeGuard;
import app.util.AppNative;
import app.util.crypto.CipherUtils;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 密码登录
 */
public class PasswordLogin extends Login {

    /**
     * 登录密钥
     */
    public LoginGetKeyData loginKey;

    /**
     * 接口请求重试
     */
    public int retryCount = 0;

    /**
     * Shared by every scheduled retry. Once cancelRetry has cancelled it, a java.util.Timer
     * rejects further schedule calls with IllegalStateException.
     */
    public Timer retryTimer = new Timer();

    /**
     * 要登录的帐号
     */
    public String phone;
    /**
     * 要登录的密码
     */
    public String password;

    public String countryCode;

    public PasswordLogin(BaseActivity activity) {
        super(activity);
        //初始化
        retryCount = 0;
    }

    public void cancelRetry() {
        if (retryTimer != null) {
            retryTimer.cancel();
        }
    }

    public void requestLoginKey(final Boolean retry) {
        // retryCount counts every request, but only retried ones are capped. With retry=true,
        // requests go out at counts 0 through 5, and the call made at count 6 returns at once. A
        // retry=false call is never refused.
        if (retryCount > 5 && retry) return;
        loginInterface
                .getLoginKey()
                .enqueue(new ResponseCallback<LoginGetKeyResponse>() {
                    @Override
                    public void onSuccessCallback(Call<LoginGetKeyResponse> call, Response<LoginGetKeyResponse> response) {
                        // A reply without data counts as a failure and takes the same
                        // handleKeyResult path as server and network errors.
                        if (response.body() == null || response.body().getData() == null) {
                            handleKeyResult(retry);
                            return;
                        }

                        // Cached so that later loginWithPassword calls can skip fetching while
                        // isValid holds; only a fetch made for a login goes on to send it.
                        loginKey = response.body().getData();
                        //发送登录操作
                        if (!retry) {
                            requestLogin();
                        }
                    }

                    @Override
                    public void onFailureCallback(Call<LoginGetKeyResponse> call, Response<LoginGetKeyResponse> response) {
                        handleKeyResult(retry);
                    }

                    @Override
                    public void onHandledNoNetWorkCallback(Call<LoginGetKeyResponse> call, Throwable t) {
                        handleKeyResult(retry);
                    }

                    @Override
                    public void onLoginStateFailture(Call<LoginGetKeyResponse> call, Response<LoginGetKeyResponse> response) {
                        handleKeyResult(retry);
                    }
                });
        // Incremented when the request is queued, not when it completes, so the cap counts
        // attempts.
        retryCount++;
    }

    public final void finishLoading() {
        if (mOnLoginCallback != null && mActivity != null && !mActivity.isFinishing()) {
            mOnLoginCallback.onLoadingEnd(LoginType.PASSWORD);
        }
    }

    /**
     * 密码登录，参见{@link LoginManager#loginWithPasswordAndKey(String, String, String, OnLoginCallback)}
     *
     * @param phone    手机号码
     * @param password 登录的密码
     */
    public void loginWithPassword(String phone, String password, String countryCode, OnLoginCallback callback) {
        super.login(callback);
        if (mActivity != null && !mActivity.isFinishing()) {
            // Stored in fields because requestLogin, which may run later from the key callback,
            // reads them there.
            this.phone = SecureStrings.wrap(phone).trim();
            this.password = SecureStrings.wrap(password).trim();
            this.countryCode = SecureStrings.wrap(countryCode).trim();
            if (TextUtils.isEmpty(this.phone) || TextUtils.isEmpty(this.password)) {
                // The password check comes first: when both fields are blank, the message is the
                // password one.
                String errorMsg = TextUtils.isEmpty(this.password) ? "password is empty!!" : "phone is empty!!";
                handleError(new LoginError(ErrorType.VERIFY_ERROR, errorMsg));
                return;
            }
            // Loading starts only after validation passes, so the empty-input path ends a loading
            // that was never started.
            callback.onLoadingStart(LoginType.PASSWORD);
            if (loginKey != null && loginKey.isValid()) {
                //直接发送登录请求
                requestLogin();
            } else {
                //重新获取密钥
                requestLoginKey(false);
            }
        }
    }


    /**
     * Needs loginKey to be set. requireNonNull turns a null encryption result into a
     * NullPointerException thrown here instead of sending a null password.
     */
    public final void requestLogin() {
        loginInterface
                .loginWithPassword(phone
                        , countryCode
                        , Objects.requireNonNull(CipherUtils.encrypt(password, loginKey.getKey()))
                        , "app"
                        , PushTokenHelper.INSTANCE.getToken(TORBETIXApplication.Companion.getInstance()))
                .enqueue(new ResponseCallback<UserResponse>() {
                    @Override
                    public void onSuccessCallback(Call<UserResponse> call, Response<UserResponse> response) {
                        if (response.body() == null || response.body().getData() == null) {
                            handleError(new LoginError(ErrorType.SERVER_ERROR));
                            return;
                        }
                        User user = response.body().getData();
                        handleUser(user);
                    }

                    @Override
                    public void onFailureCallback(Call<UserResponse> call, Response<UserResponse> response) {
                        // When a failed reply still has a body, its server message becomes the
                        // error text; otherwise the raw response is attached.
                        if (response != null && response.body() != null) {
                            BaseResponse userResponse = response.body();
                            handleError(new LoginError(ErrorType.SERVER_ERROR, userResponse.getMsg()));
                        } else {
                            handleError(new LoginError(ErrorType.SERVER_ERROR, response));
                        }
                    }

                    @Override
                    public void onHandledNoNetWorkCallback(Call<UserResponse> call, Throwable t) {
                        handleError(new LoginError(ErrorType.NETWORK_ERROR));
                    }

                    @Override
                    public void onLoginStateFailture(Call<UserResponse> call, Response<UserResponse> response) {
                        handleError(new LoginError(ErrorType.SERVER_ERROR, response));
                    }
                });
    }

    public final void handleKeyResult(Boolean retry) {
        // A failed key fetch made for a login attempt is reported at once as VERIFY_ERROR. A
        // background prefetch tries again 500 ms later, subject to the cap in requestLoginKey.
        if (!retry) {
            handleError(new LoginError(ErrorType.VERIFY_ERROR, AppNative.getString(R.string.login_password_get_key_error)));
            return;
        }

        retryTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not on the thread that made the first
                // request.
                requestLoginKey(true);
            }
        }, 500);
    }

    /**
     * Unlike the Alipay flow, the user is passed on without setting a login type.
     */
    public final void handleUser(User user) {
        finishLoading();
        if (user != null && mOnLoginCallback != null) {
            mOnLoginCallback.onLoginSuccess(user);
        }
    }

    public final void handleError(LoginError error) {
        finishLoading();
        if (error != null && mOnLoginCallback != null) {
            // Failures are reported under MOBILE, while finishLoading reports PASSWORD.
            mOnLoginCallback.onLoginFailure(error, LoginType.MOBILE);
        }
    }
}
