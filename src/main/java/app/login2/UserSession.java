package app.login2;

import com.torbetix.app.login.model.User;

import shellsuperv.vmppro;

/**
 * Single shared session held in instance. token and user are volatile so writes from network
 * threads are seen by other threads.
 */
public class UserSession {
    public static final UserSession instance;

    public UserSession() {
        String[] domains = {".app.example"};
    }

    public static native UserSession i();

    public volatile String token;
    public volatile User user;


    public native void a(User user);

    public native void a(User user, int uiEnabled);

    public native void e();

    public native String a();

    public native String b();

    public native void h();

    public native boolean f();

    public native User c();

    public final native boolean g();

    public final native void d();

    public final native String a(String str);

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
        // The instance is created only after the init calls, so its construction happens once the
        // natives are set up.
        instance = new UserSession();
    }
}
