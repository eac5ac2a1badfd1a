/*
 * Shared intent keys, broadcast actions, server error codes and request codes for the login
 * screens.
 */
package com.torbetix.app.login.commen;

public class LoginConstants {

    /**
     * 微信登录返回
     */
    public static final int WX_ERROR_CODE_FAIL = 0;
    public static final int WX_ERROR_CODE_CANCEL = -2;
    public static final String WX_AUTH_CODE = "wx_code";
    public static final String WX_ERROR_CODE = "error_code";

    public static final String USER = "user";

    public static final String LOGIN_WX_AUTH_SUCCESS_ACTION = "login_wx_auth_success_action";
    public static final String LOGIN_WX_AUTH_FAIL_ACTION = "login_wx_auth_fail_action";

    /**
     * UserResponse.isUnRegister and isLowCreditRating compare the response error code against
     * 20001 and 20010.
     */
    public static final int LOGIN_NET_UN_REGISTER = 20001;// 未注册
    public static final int LOGIN_NET_UN_LOGIN = 20002;// token不正确登陆失效
    public static final int LOGIN_NET_LOW_CREDIT_RATING = 20010;// 信用等级低

    public static final String INTENT_LOGIN_TYPE = "login_type";
    public static final String INTENT_LOGIN_USERINFO = "login_userinfo";
    public static final String INTENT_LOGIN_FID = "login_fid";

    /**
     * Request codes in hex: 0x100 is 256, 0x101 is 257 and 0x102 is 258, so each is distinct.
     */
    public static final int REQUEST_CODE_LOGIN = 0x100;
    public static final int REQUEST_CODE_VERIFY = 0x101;
    public static final int REQUEST_CODE_MOBILE_BIND = 0x102;
}
