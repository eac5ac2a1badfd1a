package app.network.signing;

import app.util.AppNative;

import app.extensions.PreferenceFactoryKt;
import app.extensions.PreferenceProperty;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.reflect.KProperty;

import app.network.CertManager;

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
        vmppro.init(778);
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
        MutablePropertyReference1Impl apiAppKeyRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SignConfig.class), "apiAppKey", "getApiAppKey()Ljava/lang/String;");
        Reflection.mutableProperty1(apiAppKeyRef);
        kPropertyArr[0] = apiAppKeyRef;
        MutablePropertyReference1Impl apiAppSecretRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SignConfig.class), "apiAppSecret", "getApiAppSecret()Ljava/lang/String;");
        Reflection.mutableProperty1(apiAppSecretRef);
        kPropertyArr[1] = apiAppSecretRef;
        delegatedProperties = kPropertyArr;
        INSTANCE = new SignConfig();
        // Chosen once at class load. A change of environment after that does not change the
        // defaults.
        DEFAULT_API_APP_KEY = AppNative.isProductionEnv() ? "a1bc0b8111b352332f18fc0daf1cd037321cdb9fc17e55606b2f56e32d089ddb93e00cc2d1765964bc862e71f797a953" : "7ab6705ae494b0ebde33dcc9c683e12f1ff0c93d0bea40d7ac85e37a0e78cb136404c8b86e8294bf9c363f67c97637cc";
        DEFAULT_API_APP_SECRET = AppNative.isProductionEnv() ? "b43145bf2c78e08b937675e847c4fb6e0fca9aaba4fed52c3a26950ef70f8eec194ae621257547881cd2a992ad11db92" : "03aa6ceecfb361b5909904c85ffc05405569ff105482520c73467d38aa8b5acd9c25b1f61114bde93b71296b2beaac12";
        // Preferences in the "sp_common_system" store. A stored value takes precedence over the
        // default; the default applies only while nothing is stored.
        apiAppKeyPref = PreferenceFactoryKt.create("apiAppKey", DEFAULT_API_APP_KEY, "sp_common_system");
        apiAppSecretPref = PreferenceFactoryKt.create("apiAppSecret", DEFAULT_API_APP_SECRET, "sp_common_system");
    }

    /**
     * The API app key: the one the server handed out (stored by a(String)); while none is stored,
     * the setting "app.apiAppKey".
     */
    public final String a() {
        String stored = (String) apiAppKeyPref.getValue(INSTANCE, delegatedProperties[0]);
        if (stored == null || stored.equals(DEFAULT_API_APP_KEY)) {
            return System.getProperty("app.apiAppKey", "");
        }
        return stored;
    }

    /**
     * Signature of a request at the timestamp value: method, path, query, body and timestamp, one
     * a line.
     */
    public final String a(Request request, String value) {
        String query = request.url().encodedQuery();
        String body = request.body() == null ? "" : BodyUtils.requestBodyToString(request.body());
        return d(request.method() + "\n" + request.url().encodedPath() + "\n" + (query == null ? "" : query) + "\n" + body + "\n" + value);
    }

    public final void a(String value) {
        apiAppKeyPref.setValue(INSTANCE, delegatedProperties[0], value);
    }

    /**
     * Every request is signed except the one that fetches the keys.
     */
    public final boolean a(Request request) {
        return !request.url().encodedPath().endsWith("get/sign");
    }

    /**
     * The API app secret: the one the server handed out (stored by b(String)); while none is
     * stored, the setting "app.apiAppSecret".
     */
    public final String b() {
        String stored = (String) apiAppSecretPref.getValue(INSTANCE, delegatedProperties[1]);
        if (stored == null || stored.equals(DEFAULT_API_APP_SECRET)) {
            return System.getProperty("app.apiAppSecret", "");
        }
        return stored;
    }

    public final void b(String value) {
        apiAppSecretPref.setValue(INSTANCE, delegatedProperties[1], value);
    }

    /**
     * Timestamp in seconds, as the signature takes it.
     */
    public final String c() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public final String c(String value) {
        return CryptoUtils.INSTANCE.md5(value);
    }

    /**
     * Signature of a text: HMAC-SHA1 with the app secret, Base64-encoded; "" when it fails.
     */
    public final String d(String value) {
        try {
            return CryptoUtils.INSTANCE.base64Encode(CryptoUtils.INSTANCE.hmacSha1(value, b()));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Fetches the key pair from the server; SignCallback stores it.
     */
    public final void d() {
        CertManager.INSTANCE.getCertApi().getSign().enqueue(new SignCallback());
    }
}
