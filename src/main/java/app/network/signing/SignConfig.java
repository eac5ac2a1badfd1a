package app.network.signing;

import app.util.AppNative;

import app.extensions.PreferenceFactoryKt;
import app.extensions.PreferenceProperty;

import kotlin.jvm.internal.Reflection;
import i.e0.d.o;

import kotlin.reflect.KProperty;

import okhttp3.Request;

import shellsuperv.vmppro;

/**
 * Holds the API key and secret as stored preferences whose defaults depend on the environment.
 */
public final class SignConfig {
    public static final KProperty[] delegatedProperties;
    public static final SignConfig INSTANCE;
    public static final String DEFAULT_API_APP_KEY;
    public static final String DEFAULT_API_APP_SECRET;
    public static final PreferenceProperty apiAppKeyPref;
    public static final PreferenceProperty apiAppSecretPref;

    static {
        // Native protection shell setup for this class
        vmppro.init(778);
        // These init calls must run before any native method of this class is used, so they come
        // first in the static block.
        vmppro.init(777);
        vmppro.init(776);
        vmppro.init(775);
        vmppro.init(774);
        vmppro.init(773);
        vmppro.init(772);
        vmppro.init(771);
        vmppro.init(770);
        vmppro.init(769);
        KProperty[] kPropertyArr = new KProperty[2];
        o apiAppKeyRef = new o(Reflection.getOrCreateKotlinClass(SignConfig.class), "apiAppKey", "getApiAppKey()Ljava/lang/String;");
        Reflection.a(apiAppKeyRef);
        kPropertyArr[0] = apiAppKeyRef;
        o apiAppSecretRef = new o(Reflection.getOrCreateKotlinClass(SignConfig.class), "apiAppSecret", "getApiAppSecret()Ljava/lang/String;");
        Reflection.a(apiAppSecretRef);
        kPropertyArr[1] = apiAppSecretRef;
        delegatedProperties = kPropertyArr;
        INSTANCE = new SignConfig();
        // Chosen once at class load. A change of environment after that does not change the
        // defaults.
        DEFAULT_API_APP_KEY = AppNative.isProductionEnv() ? "a1bc0b8111b352332f18fc0daf1cd037321cdb9fc17e55606b2f56e32d089ddb93e00cc2d1765964bc862e71f797a953" : "7ab6705ae494b0ebde33dcc9c683e12f1ff0c93d0bea40d7ac85e37a0e78cb136404c8b86e8294bf9c363f67c97637cc";
        DEFAULT_API_APP_SECRET = AppNative.isProductionEnv() ? "b43145bf2c78e08b937675e847c4fb6e0fca9aaba4fed52c3a26950ef70f8eec194ae621257547881cd2a992ad11db92" : "03aa6ceecfb361b5909904c85ffc05405569ff105482520c73467d38aa8b5acd9c25b1f61114bde93b71296b2beaac12";
        // Preferences in the "sp_common_system" store. A stored value takes precedence over the
        // default; the default applies only while nothing is stored.
        apiAppKeyPref = PreferenceFactoryKt.createPreference("apiAppKey", DEFAULT_API_APP_KEY, "sp_common_system");
        apiAppSecretPref = PreferenceFactoryKt.createPreference("apiAppSecret", DEFAULT_API_APP_SECRET, "sp_common_system");
    }

    public final native String a();

    public final native String a(Request request, String value);

    public final native void a(String value);

    public final native boolean a(Request request);

    public final native String b();

    public final native void b(String value);

    public final native String c();

    public final native String c(String value);

    public final native String d(String value);

    public final native void d();
}
