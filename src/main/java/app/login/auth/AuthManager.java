/*
 * Holds at most one auth session at a time. login checks the app id, releases the previous session
 * and creates a session for the chosen platform. setListener then passes the callback to that
 * session, and this is what starts authorization, so it must be called after login. release shuts
 * the session down and clears it.
 */
package app.login.auth;

import com.torbetix.app.base.BaseActivity;

public class AuthManager {
    public AuthSession session;

    /**
     * @param login
     *      {@link AuthPlatform#WEIXIN} : 微信，最后一个传参为微信appId
     */
    public void login(BaseActivity activity,
                       AuthPlatform login,
                      String... aliPayAppId) {
        // Both platforms need the app id as the first vararg; a missing or null id is rejected
        // here.
        if ((AuthPlatform.WEIXIN.equals(login) || AuthPlatform.ALIPAY.equals(login))
                && (aliPayAppId == null || aliPayAppId.length == 0 || aliPayAppId[0] == null)) {
            throw new RuntimeException("ALIPAY or Weixin AppId is empty!!");
        }

        release();

        switch (login) {
            case ALIPAY:
                session = new AlipayAuth(activity, aliPayAppId[0]);
                break;
            case WEIXIN:
                session = new WeChatAuth(activity, aliPayAppId[0]);
                break;
        }
    }

    public void setListener(AuthCallback listener) {
        if (session != null) {
            session.setListener(listener);
        }
    }

    public void release() {
        if (session != null) {
            session.release();
            session = null;
        }
    }
}
