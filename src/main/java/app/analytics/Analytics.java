package app.analytics;

import android.app.Application;
import android.content.Context;

import com.torbetix.app.login.model.User;

import java.util.Map;

import shellsuperv.vmppro;

public final class Analytics {
    public static final Analytics INSTANCE;

    // The native method bodies are registered by vmppro when the class loads.
    static {
        vmppro.init(3197);
        vmppro.init(3196);
        vmppro.init(3195);
        vmppro.init(3194);
        vmppro.init(3193);
        vmppro.init(3192);
        vmppro.init(3191);
        vmppro.init(3190);
        vmppro.init(3189);
        vmppro.init(3188);
        vmppro.init(3187);
        vmppro.init(3186);
        vmppro.init(3185);
        vmppro.init(3184);
        vmppro.init(3183);
        INSTANCE = new Analytics();
    }

    /**
     * The static overloads take the instance explicitly as their first argument instead of using
     * this.
     */
    public static native void a(Analytics p0, String p1, String p2, Map p3, boolean p4, boolean p5, int p6, Object p7);

    public static native void a(Analytics p0, String p1, Map p2, int p3, Object p4);

    public final native void a();

    public final native void a(Application p0);

    public final native void a(Context p0, String p1);

    public final native void a(Context p0, String p1, boolean p2);

    public final native void a(User p0);

    public final native void a(String p0, Map<String, ? extends Object> p1);

    public final native void a(Map<String, String> p0);

    public final native String b();

    public final native void b(Application p0);

    public final native void b(Context p0, String p1);

    public final native void c(Context p0, String p1);

    /**
     * Overloads differ only in parameters; callers pick one by argument list, so reordering or
     * changing a signature changes which body runs.
     */
    public final native void onEvent(String p0, String p1, Map<String, ? extends Object> p2, boolean p3, boolean p4);

    public final native void onEvent(String p0, Map<String, ? extends Object> p1);
}
