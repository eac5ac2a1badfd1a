/*
 * Holds one process-wide login flow. createLogin builds a Login subclass for the chosen LoginType
 * and keeps it in currentLogin, and the other entry points forward to it only when it exists;
 * type-specific calls also require the matching class. Before createLogin, or after releaseLogin,
 * these calls silently do nothing. Session queries and changes go to UserSession, and the device
 * id comes from DeviceUuidFactory.
 */
package app.login2;

import android.content.Intent;

import com.torbetix.app.base.BaseActivity;
import com.torbetix.app.login.commen.Login;
import com.torbetix.app.login.commen.LoginType;
import com.torbetix.app.login.commen.OnLoginCallback;
import com.torbetix.app.login.commen.OnLoginVerifyCallback;
import com.torbetix.app.login.model.User;
import com.tencent.wltsdk.base.system.BaseApplication;

import app.deeplink.DeviceUuidFactory;

import app.login.alipay.AlipayLogin;
import app.login2.weixin.WeixinLogin;

public class LoginManager {

    /**
     * 当前的登录
     */
    public Login currentLogin;

    /**
     * The shared instance that the screens ask about the signed-in user; the user and token live
     * in UserSession.
     */
    public static final LoginManager instance = new LoginManager();

    /**
     * Returns the eagerly created instance, so no lazy setup or locking is involved.
     */
    public static LoginManager getInstance() {
        return instance;
    }

    public User getUser() {
        return UserSession.i().c();
    }

    public User getUserInfo() {
        return getUser();
    }

    public String getToken() {
        return UserSession.i().a();
    }

    /**
     * A new DeviceUuidFactory is built on each call from the application instance.
     */
    public String getDeviceId() {
        return new DeviceUuidFactory(BaseApplication.Companion.getInstance()).getDeviceUuid().toString();
    }

    public boolean isLogin() {
        return UserSession.i().f();
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public void saveUser(User user) {
        UserSession.i().a(user);
    }

    public void refreshUserInfo() {
        UserSession.i().h();
    }

    public void logout() {
        UserSession.i().e();
    }

    public void clearSession() {
        logout();
    }

    /**
     * reset only calls releaseLogin and does not touch UserSession, whereas clearSession is the
     * same as logout.
     */
    public void reset() {
        releaseLogin();
    }

    /**
     * 生成登录
     */
    public void createLogin(BaseActivity activity, LoginType type, String... params) {
        // WEIXIN and ALIPAY need an app id as the first param. Without one, the exception is
        // thrown before releaseLogin runs, so the previous flow stays in currentLogin.
        if ((LoginType.WEIXIN.equals(type) || LoginType.ALIPAY.equals(type)) && (params == null || params.length == 0 || params[0] == null)) {
            throw new RuntimeException("ALIPAY or Weixin AppId is empty!!");
        }
        //取消之前的登录
        releaseLogin();

        // Any type not matched below, MOBILE included, falls to default and gets a MobileLogin;
        // params beyond the first are ignored.
        switch (type) {
            default:
                currentLogin = new MobileLogin(activity);
                break;
            case PASSWORD:
                currentLogin = new PasswordLogin(activity);
                break;
            case WEIXIN:
                currentLogin = new WeixinLogin(activity, params[0]);
                break;
            case ALIPAY:
                currentLogin = new AlipayLogin(activity, params[0]);
                break;
            case E_MAIL:
                currentLogin = new EmailLogin(activity);
                break;
        }
    }


    /**
     * Stops PasswordLogin's retry timer and calls EmailLogin's cancelTimer before onDestroy.
     * currentLogin is then nulled, so later forwards do nothing until the next createLogin.
     */
    public void releaseLogin() {
        if (currentLogin != null) {
            if (currentLogin instanceof PasswordLogin) {
                ((PasswordLogin) currentLogin).cancelRetry();
            }

            if (currentLogin instanceof EmailLogin) {
                ((EmailLogin) currentLogin).cancelTimer();
            }

            currentLogin.onDestroy();
            currentLogin = null;
        }
    }

    public void resumeLogin() {
        if (currentLogin != null) {
            currentLogin.onResume();
        }
    }

    /**
     * 请求密钥，{@link #createLogin(BaseActivity, LoginType, String...)} 之后即可开始请求密钥
     */
    public void requestKey() {
        // Passes retry=true, so the key is only prefetched and no login is sent; failures are
        // retried in the background up to the cap in requestLoginKey.
        if (currentLogin != null && currentLogin instanceof PasswordLogin) {
            ((PasswordLogin) currentLogin).requestLoginKey(true);
        }
    }


    /**
     * 对于微信，支付宝等第三方登录，点击登录时即调用此方法
     *
     * @param callback 登录回调
     */
    public void login(OnLoginCallback callback) {
        // Unlike the type-specific entries below, this forwards to whatever login was created,
        // with no class check.
        if (currentLogin != null) {
            currentLogin.login(callback);
        }
    }

    /**
     * 处理绑定手机号等页面返回的结果
     *
     * @param requestCode 请求码
     * @param resultCode  请求结果码
     * @param data        data对象
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // Screens must route their onActivityResult here, or AlipayLogin never sees the 257 and
        // 258 results.
        if (currentLogin != null) {
            currentLogin.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 验证码登录操作，参见{@link LoginManager#loginWithVerify(LoginType, String, String, String, String, String, OnLoginVerifyCallback)}
     *
     * @param loginType  登录类型。参见{@link LoginType#MOBILE} or {@link LoginType#E_MAIL}
     * @param phone      登录人的手机号或者邮箱
     * @param verifyCode 验证码
     * @param callback   登录成功之后的回调
     */
    public void loginWithCode(LoginType loginType, String phone, String verifyCode, OnLoginCallback callback) {
        if (currentLogin != null && currentLogin instanceof MobileLogin) {
            ((MobileLogin) currentLogin).loginByType(loginType, phone, verifyCode, callback);
        }
    }

    /**
     * 使用极验之后请求验证码
     *
     * @param loginType    登录类型。参见{@link LoginType#MOBILE} or {@link LoginType#E_MAIL}
     * @param challenge    challenge
     * @param gt           gt
     * @param geeTestToken geeTestToken token
     * @param account      登录人的手机号或者邮箱
     * @param countryCode  国家码
     * @param callback     请求结果回调
     */
    public void loginWithVerify(LoginType loginType, String challenge, String gt, String geeTestToken, String account, String countryCode, OnLoginVerifyCallback callback) {
        if (currentLogin != null && currentLogin instanceof MobileLogin) {
            ((MobileLogin) currentLogin).sendVerifyCode(loginType, challenge, gt, geeTestToken, account, countryCode, callback);
        }
    }

    /**
     * 邮箱登录
     *
     * @param email    登录邮箱
     * @param password 密码
     * @param callback 登录回调函数
     */
    public void loginWithEmail(String email, String password, OnLoginCallback callback) {
        if (currentLogin != null && currentLogin instanceof EmailLogin) {
            ((EmailLogin) currentLogin).loginWithEmail(email, password, callback);
        }
    }

    /**
     * 密码登录。需先调用{@link LoginManager#createLogin(BaseActivity, LoginType, String...)}
     *
     * @param account     手机号
     * @param countryCode 国家码
     * @param password    登录密码
     * @param callback    登录回调
     */
    public void loginWithPasswordAndKey(String account, String countryCode, String password, OnLoginCallback callback) {
        // The order changes on the way through: PasswordLogin.loginWithPassword takes password
        // before countryCode.
        if (currentLogin != null && currentLogin instanceof PasswordLogin) {
            ((PasswordLogin) currentLogin).loginWithPassword(account, password, countryCode, callback);
        }
    }

    /**
     * 重新发送邮件
     */
    public void resendEmailCode() {
        if (currentLogin != null && currentLogin instanceof EmailLogin) {
            ((EmailLogin) currentLogin).fetchLoginKey(true);
        }
    }
}
