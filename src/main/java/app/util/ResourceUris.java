/*
 * Holds an android.resource URI for the raw resource login_bg, built once at class load from the
 * package name of the BaseApplication instance.
 */
package app.util;

import com.tencent.wltsdk.base.system.BaseApplication;

public class ResourceUris {
    public static final String LOGIN_BG_URI =
            "android.resource://" + BaseApplication.Companion.getInstance().getPackageName() + "/raw/login_bg";

}
