/*
 * Base for login flows that holds the activity, the result callback and an API handle, and reports
 * a WEIXIN authorization failure if no result arrives in time. Calling delayedLoading sets a flag,
 * and the next onResume then posts this runnable on mHandler to run after 3000 ms. onAuthResult
 * clears the flag and cancels that post, while run reports loading end and then the failure.
 * onDestroy drops the activity and callback so that a late run returns without reporting anything.
 */
package com.torbetix.app.login.commen;

import android.content.Intent;
import android.os.Handler;

import com.torbetix.app.R;
import com.torbetix.app.base.BaseActivity;
import app.network.ApiClient;
import app.network.ApiService;

public abstract class Login implements Runnable {

    public static final String INTENT_KEY_TICKET = "ticket";
    public String mTicket;

    public BaseActivity mActivity;
    public OnLoginCallback mOnLoginCallback;

    //登录请求
    public ApiService loginInterface = ApiClient.INSTANCE.getApi();
    public Handler mHandler = new Handler();
    public Boolean isDelayedLoading = false;

    public Login(BaseActivity activity) {
        this.mActivity = activity;
        this.mTicket = null;
    }

    public void delayedLoading() {
        isDelayedLoading = true;
    }

    public void login(OnLoginCallback loginCallback) {
        mOnLoginCallback = loginCallback;
    }

    public void onAuthResult() {
        isDelayedLoading = false;
        mHandler.removeCallbacks(this);
    }

    public void onDestroy() {
        mActivity = null;
        mOnLoginCallback = null;
    }

    public void onResume() {
        if (isDelayedLoading) {
            mHandler.postDelayed(this, 3000);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void run() {
        isDelayedLoading = false;

        // Returns quietly after onDestroy, or before login has set a callback.
        if (mOnLoginCallback == null) {
            return;
        }

        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        mOnLoginCallback.onLoadingEnd(LoginType.WEIXIN);
        mOnLoginCallback.onLoginFailure(new LoginError(ErrorType.AUTHORIZATION_ERROR, mActivity.getString(R.string.login_authorization_fail_tip)), LoginType.WEIXIN);
    }
}
