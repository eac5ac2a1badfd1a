/*
 * Holds the logged-in user and token for the process, backed by saved preferences and mirrored
 * into a token cookie for the API host. Reads load the saved user lazily when none is in memory.
 * Saving, reloading or clearing the user refreshes that cookie through d(). Login and logout also
 * post events on the default EventBus.
 */
package app.login2;

import android.text.TextUtils;

import com.torbetix.app.login.commen.PreferenceUtil;
import com.torbetix.app.login.model.LoginEvent;
import com.torbetix.app.login.model.LogoutEvent;
import com.torbetix.app.login.model.User;

import org.greenrobot.eventbus.EventBus;

import java.net.URI;

import app.network.ApiClient;
import app.network.HostCookies;

import shellsuperv.vmppro;

public class UserSession {
    /**
     * Created in the static block after the init calls, so it is non-null once the class has
     * loaded.
     */
    public static final UserSession instance;

    public UserSession() {
        String[] domains = {".app.example"};
    }

    public static UserSession i() {
        return instance;
    }

    public static UserSession getInstance() {
        return i();
    }

    public volatile String token;
    public volatile User user;


    public void a(User user) {
        if (user == null) {
            return;
        }
        // The fields are set before d(), which reads token to build the cookie.
        this.user = user;
        this.token = user.getToken();
        PreferenceUtil.setUser(user);
        d();
    }

    public void a(User user, int uiEnabled) {
        a(user);
        EventBus.getDefault().post(new LoginEvent(uiEnabled));
    }

    public void e() {
        this.user = null;
        this.token = null;
        PreferenceUtil.cleanUser();
        d();
        EventBus.getDefault().post(new LogoutEvent());
    }

    public String a() {
        // A token already in memory is returned without reading preferences. Only a null token
        // triggers a load, and a user without a token still yields "".
        User current = token == null ? c() : null;
        if (current != null) {
            token = current.getToken();
        }
        return token == null ? "" : token;
    }

    public String b() {
        User current = c();
        return current == null || current.getCiam_id() == null ? "" : current.getCiam_id();
    }

    public void h() {
        // Both fields are overwritten from storage, so a null saved user also clears the in-memory
        // session.
        User saved = PreferenceUtil.getUser();
        this.user = saved;
        this.token = saved == null ? null : saved.getToken();
        d();
    }

    public boolean f() {
        return c() != null && !TextUtils.isEmpty(a());
    }

    public User c() {
        // When nothing is saved, user stays null, so every call reloads preferences and reruns
        // d().
        if (user == null) {
            h();
        }
        return user;
    }

    public final boolean g() {
        User current = c();
        return current != null && current.isMember();
    }

    public final void d() {
        // URI.create throws IllegalArgumentException for a base URL it cannot parse. A URL without
        // a host leaves the cookies untouched.
        String host = URI.create(ApiClient.INSTANCE.getBaseUrl()).getHost();
        if (host == null) {
            return;
        }
        if (TextUtils.isEmpty(token)) {
            HostCookies.getCookies().remove(host);
        } else {
            // The cookie value is "token=" followed by the token, keyed by host; a(String) ignores
            // its argument.
            HostCookies.getCookies().put(host, a(host));
        }
    }

    public final String a(String str) {
        return TextUtils.isEmpty(token) ? "" : "token=" + token;
    }

    public User getUser() {
        return c();
    }

    public String getToken() {
        return a();
    }

    public boolean isLogin() {
        return f();
    }

    public boolean isLoggedIn() {
        return f();
    }

    public void saveUser(User user, int requestCode) {
        a(user, requestCode);
    }

    public void refresh() {
        h();
    }

    public void logout() {
        e();
    }

    public void clear() {
        e();
    }

    public void clearSession() {
        e();
    }

    public void clearLoginInfo() {
        e();
    }

    static {
        vmppro.init(5970);
        vmppro.init(5969);
        vmppro.init(5968);
        vmppro.init(5967);
        vmppro.init(5966);
        vmppro.init(5965);
        vmppro.init(5964);
        vmppro.init(5963);
        vmppro.init(5962);
        vmppro.init(5961);
        vmppro.init(5960);
        vmppro.init(5959);
        instance = new UserSession();
    }
}
