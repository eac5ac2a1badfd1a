/*
 * Runs an email and password login: the inputs are checked, a key is fetched from the server
 * unless a valid one is cached in keyData, the password is encrypted with that key, and the login
 * request is posted. Key fetches come in two modes. During a login (newLogin false) a failure ends
 * the login, while a background fetch (newLogin true) retries on the shared timer until retryCount
 * passes 5. Every login outcome ends loading before the callback hears of success or failure, and
 * cancelTimer stops pending retries.
 */
package app.login2;

import app.push.PushTokenHelper;
import android.text.TextUtils;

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

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

public class EmailLogin extends Login {

    public String email;
    public String password;
    public Timer timer = new Timer();
    public int retryCount = 0;
    /**
     * Key from the last successful fetch. It stays across logins on this object, so a later
     * loginWithEmail skips the fetch when isValid accepts it.
     */
    public LoginGetKeyData keyData;

    public EmailLogin(BaseActivity activity) {
        super(activity);
    }

    public void loginWithEmail(String email, String password, OnLoginCallback onLoginCallback) {
        super.login(onLoginCallback);
        if(null == mActivity
                || mActivity.isFinishing())
            return;
        // SecureStrings.a turns null into an empty string, so trim cannot fail here and null input
        // lands in the empty-field branch.
        this.email = SecureStrings.a(email).trim();
        this.password = SecureStrings.a(password).trim();
        if (TextUtils.isEmpty(this.email) || TextUtils.isEmpty(this.password)) {
            String msg;
            // This tests the trimmed field, so a password of only spaces gets the password
            // message.
            if (TextUtils.isEmpty(this.password)) {
                msg = "password is empty!!";
            } else {
                msg = "email is empty!!";
            }
            handleLoginError(new LoginError(ErrorType.VERIFY_ERROR, msg));
        } else {
            onLoginCallback.onLoadingStart(LoginType.E_MAIL);
            // With a usable key the login goes straight out. Otherwise the fetch runs with
            // newLogin false, so its success path calls submitLogin.
            if (keyData != null && keyData.isValid()) {
                submitLogin();
            } else {
                fetchLoginKey(false);
            }
        }
    }

    public void fetchLoginKey(final Boolean newLogin) {
        // retryCount rises on every fetch and is reset when a key arrives or a retry chain stops.
        // Retries stop once it passes 5, that is after about six requests without a key.
        if (retryCount > 5 && newLogin) {
            retryCount = 0;
            return;
        }
        loginInterface.getLoginKey().enqueue(new ResponseCallback<LoginGetKeyResponse>() {
            @Override
            public void onSuccessCallback(Call<LoginGetKeyResponse> call, Response<LoginGetKeyResponse> response) {
                if (response.body() != null && response.body().getData() != null) {
                    // The key must be stored before submitLogin, because submitLogin reads keyData
                    // instead of taking the key as an argument.
                    keyData = response.body().getData();
                    retryCount = 0;
                    if (!newLogin) {
                        submitLogin();
                    }
                } else {
                    handleKeyResult(newLogin);
                }
            }

            @Override
            public void onLoginStateFailture(Call<LoginGetKeyResponse> call, Response<LoginGetKeyResponse> response) {
                handleKeyResult(newLogin);
            }

            @Override
            public void onHandledNoNetWorkCallback(Call<LoginGetKeyResponse> call, Throwable t) {
                handleKeyResult(newLogin);
            }

            @Override
            public void onFailureCallback(Call<LoginGetKeyResponse> call, Response<LoginGetKeyResponse> response) {
                handleKeyResult(newLogin);
            }
        });
        // The count rises right after enqueue, before the asynchronous answer, so each request
        // adds one whatever its result.
        retryCount++;
    }

    /**
     * A failure during login ends it with a verify error. A background fetch retries after 500 ms
     * instead, on this login's timer.
     */
    public final void handleKeyResult(Boolean newLogin) {
        if (!newLogin) {
            handleLoginError(new LoginError(ErrorType.VERIFY_ERROR, AppNative.getString(R.string.login_password_get_key_error)));
        } else {
            // retry
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    fetchLoginKey(true);
                }
            }, 500);
        }
    }

    public final void submitLogin() {
        // requireNonNull turns a null cipher result into a NullPointerException before any request
        // is sent.
        String encyrpted = Objects.requireNonNull(CipherUtils.encrypt(password, keyData.getKey()));
        // The second argument is sent empty, and the current push token goes along with the
        // encrypted password.
        loginInterface.loginWithPassword(email, "", encyrpted, "app", PushTokenHelper.INSTANCE.getToken(TORBETIXApplication.Companion.getContext())).enqueue(new ResponseCallback<UserResponse>() {
            @Override
            public void onSuccessCallback(Call<UserResponse> call, Response<UserResponse> response) {
                if (response.body() != null && response.body().getData() != null) {
                    handleLoginSuccess(response.body().getData());
                } else {
                    handleLoginError(new LoginError(ErrorType.SERVER_ERROR));
                }
            }

            @Override
            public void onHandledNoNetWorkCallback(Call<UserResponse> call, Throwable t) {
                handleLoginError(new LoginError(ErrorType.NETWORK_ERROR));
            }

            @Override
            public void onFailureCallback(Call<UserResponse> call, Response<UserResponse> response) {
                // ResponseCallback passes a null response for failures that are neither IO nor
                // JSON errors, so the server message is used only when a body exists.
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

    public final void handleLoginSuccess(User user) {
        stopLoading();
        // A null user still ends loading but reports nothing to the callback.
        if (null != user && null != mOnLoginCallback) {
            mOnLoginCallback.onLoginSuccess(user);
        }
    }

    /**
     * Failures are reported as MOBILE type even for email login, and loading always ends first, with
     * the E_MAIL type it started with.
     */
    public final void handleLoginError(LoginError error) {
        stopLoading();

        if (null != error && null != mOnLoginCallback) {
            mOnLoginCallback.onLoginFailure(error, LoginType.MOBILE);
        }
    }

    public final void stopLoading() {
        if (null != mOnLoginCallback
                && mActivity != null && !mActivity.isFinishing()) {
            mOnLoginCallback.onLoadingEnd(LoginType.E_MAIL);
        }
    }

    public void cancelTimer() {
        // Cancelling also discards tasks already queued, so a pending 500 ms retry will not run.
        if (timer != null) {
            timer.cancel();
        }
    }
}
