/*
 * Receives the final outcome of a login: cancelled, failed with a LoginError, or succeeded with a
 * User, each tagged by LoginType where a type is passed.
 */
package com.torbetix.app.login.commen;

import com.torbetix.app.login.model.User;

public interface LoginCallback {

    /**
     * 登录取消
     */
    void onLoginCancel(LoginType type);

    /**
     * 登录失败
     */
    void onLoginFailure(LoginError error, LoginType type);

    /**
     * 登录成功
     */
    void onLoginSuccess(User user);
}
