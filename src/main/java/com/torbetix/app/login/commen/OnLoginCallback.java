/*
 * Adds loading start and end notices, plus a bind-mobile request carrying the fid, to
 * LoginCallback.
 */
package com.torbetix.app.login.commen;

public interface OnLoginCallback extends LoginCallback {

    /**
     * 登录进行中
     */
    void onLoadingStart(LoginType type);

    /**
     * 登录结束 （成功，失败，取消）
     */
    void onLoadingEnd(LoginType type);

    void onNeedBindMobile(LoginType loginType, String fid);
}
