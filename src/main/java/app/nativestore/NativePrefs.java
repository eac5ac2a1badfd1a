package app.nativestore;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.wltsdk.base.system.BaseApplication;

import shellsuperv.vmppro;

/**
 * Preference access by file name and key, in the application's private preferences. The overloads
 * share the names a and b and differ only by parameter types.
 */
public class NativePrefs {

    public static String a(String prefsName, String key, String defaultValue) {
        return b(prefsName).getString(key, defaultValue);
    }

    public static boolean a(String prefsName, String key, boolean defaultValue) {
        return b(prefsName).getBoolean(key, defaultValue);
    }

    public static SharedPreferences b(String prefsName) {
        return BaseApplication.Companion.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static void b(String prefsName, String key, String value) {
        b(prefsName).edit().putString(key, value).apply();
    }

    public static void b(String prefsName, String key, boolean value) {
        b(prefsName).edit().putBoolean(key, value).apply();
    }

    public static void a(String prefsName, String key) {
        b(prefsName).edit().remove(key).apply();
    }

    public static void a(String prefsName) {
        b(prefsName).edit().clear().apply();
    }

    static {
        // These init calls run once when the class loads.
        vmppro.init(1059);
        vmppro.init(1058);
        vmppro.init(1057);
        vmppro.init(1056);
        vmppro.init(1055);
        vmppro.init(1054);
        vmppro.init(1053);
    }
}
