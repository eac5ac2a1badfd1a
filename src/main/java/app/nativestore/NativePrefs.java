package app.nativestore;

import android.content.SharedPreferences;

import shellsuperv.vmppro;

/**
 * Preference access whose bodies are native. The overloads share the names a and b and differ only
 * by parameter types, so a changed argument type can select a different native entry.
 */
public class NativePrefs {

    public static native String a(String prefsName, String key, String defaultValue);

    public static native boolean a(String prefsName, String key, boolean defaultValue);

    public static native SharedPreferences b(String prefsName);

    public static native void b(String prefsName, String key, String value);

    public static native void b(String prefsName, String key, boolean value);

    public static native void a(String prefsName, String key);

    public static native void a(String prefsName);

    static {
        // These init calls run once when the class loads, before any of its native methods can be
        // called.
        vmppro.init(1059);
        vmppro.init(1058);
        vmppro.init(1057);
        vmppro.init(1056);
        vmppro.init(1055);
        vmppro.init(1054);
        vmppro.init(1053);
    }
}
