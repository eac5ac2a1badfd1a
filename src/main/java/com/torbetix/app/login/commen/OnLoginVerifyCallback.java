/*
 * Extends LoginCallback with a hook that receives the VerifyCodeResult.
 */
package com.torbetix.app.login.commen;

import com.torbetix.app.login.model.VerifyCodeResult;

public interface OnLoginVerifyCallback extends LoginCallback {

    /**
     * 获取验证码
     */
    void onGetVerifyCode(VerifyCodeResult result);
}
