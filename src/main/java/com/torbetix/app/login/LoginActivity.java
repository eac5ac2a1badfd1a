package com.torbetix.app.login;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.torbetix.app.base.BaseActivity;
import com.torbetix.app.login.commen.LoginError;
import com.torbetix.app.login.commen.LoginType;
import com.torbetix.app.login.commen.OnLoginCallback;
import com.torbetix.app.login.commen.OnLoginVerifyCallback;
import com.torbetix.app.login.model.LoginEvent;
import com.torbetix.app.login.model.User;
import com.torbetix.app.login.model.VerifyCodeResult;

import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;
import app.login2.LoginManager;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

import shellsuperv.vmppro;

/**
 * login Activity
 * */
public final class LoginActivity extends BaseActivity implements OnLoginCallback, OnLoginVerifyCallback {


    /**
     * Intent extra key read by mBackToHome; callers that start this screen must use the same
     * string.
     */
    public static final String PARAM_BACK_TO_HOME = "backToHome";

    /**
     * Two separate LoginManager instances, one per third-party login, so each keeps its own state.
     */
    public final LoginManager mTencentLogin = new LoginManager();
    public final LoginManager mWechatLogin = new LoginManager();

    /**
     * Starts empty rather than null, so reads before any assignment see an empty string.
     */
    public String mCode = "";
    /**
     * Default country calling code, used until the user picks another country.
     */
    public String mCountryCode = "86";
    /**
     * Each extra falls back to its given default when the starting Intent does not carry the key.
     */
    public final ExtraProperty mUrl = ExtraUtils.extraOfDefault("url", "");
    public final ExtraProperty uniLogin = ExtraUtils.extraOfDefault("isUniLogin", false);
    public final ExtraProperty mFromUni = ExtraUtils.extraOfDefault("from_uni", false);
    public final ExtraProperty mBackToHome = ExtraUtils.extraOfDefault(PARAM_BACK_TO_HOME, false);

    public final Lazy lazy;

    public final Handler handler;

    /**
     * The lazy value and the handler are built per instance, so each activity gets its own.
     */
    public LoginActivity() {
        final class LazyValueInitializer extends Lambda implements Function0 {
            static {
                vmppro.init(4424);
                vmppro.init(4423);
            }

            public LazyValueInitializer() {
                super(0);
            }

            public final native int invoke_2();

            @Override
            public native Object invoke();
        }
        // The initializer runs on first access to lazy, not at construction time.
        lazy = LazyKt.lazy(new LazyValueInitializer());
        // Messages posted to this handler are processed by the callback's handleMessage.
        handler = new Handler(new Handler.Callback() {
            static {
                vmppro.init(4751);
            }

            @Override
            public final native boolean handleMessage(Message message);
        });
    }

    static {
        // The native methods of this class are registered by these init calls, so the block must
        // run before any of them is invoked.
        vmppro.init(6376);
        vmppro.init(6375);
        vmppro.init(6374);
        vmppro.init(6373);
        vmppro.init(6372);
        vmppro.init(6371);
        vmppro.init(6370);
        vmppro.init(6369);
        vmppro.init(6368);
        vmppro.init(6367);
        vmppro.init(6366);
        vmppro.init(6365);
        vmppro.init(6364);
        vmppro.init(6363);
        vmppro.init(6362);
        vmppro.init(6361);
        vmppro.init(6360);
        vmppro.init(6359);
        vmppro.init(6358);
        vmppro.init(6357);
        vmppro.init(6356);
        vmppro.init(6355);
        vmppro.init(6354);
        vmppro.init(6353);
        vmppro.init(6352);
        vmppro.init(6351);
        vmppro.init(6350);
        vmppro.init(6349);
        vmppro.init(6348);
        vmppro.init(6347);
        vmppro.init(6346);
        vmppro.init(6345);
        vmppro.init(6344);
        vmppro.init(6343);
        vmppro.init(6342);
        vmppro.init(6341);
        vmppro.init(6340);
        vmppro.init(6339);
        vmppro.init(6338);
        vmppro.init(6337);
        vmppro.init(6336);
        vmppro.init(6335);
        vmppro.init(6334);
        vmppro.init(6333);
        vmppro.init(6332);
        vmppro.init(6331);
        vmppro.init(6330);
        vmppro.init(6329);
        vmppro.init(6328);
        vmppro.init(6327);
        vmppro.init(6326);
        vmppro.init(6325);
        vmppro.init(6324);
        vmppro.init(6323);
        vmppro.init(6322);
        vmppro.init(6321);
        vmppro.init(6320);
        vmppro.init(6319);
        vmppro.init(6318);
        // One KProperty per delegated extra, in declaration order: index 0 mUrl, 1 uniLogin, 2
        // mFromUni, 3 mBackToHome.
        KProperty[] delegatedProperties = new KProperty[4];
        // The third argument is the JVM getter signature; it must match the property type, String
        // here.
        PropertyReference1Impl urlProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginActivity.class), "mUrl", "getMUrl()Ljava/lang/String;");
        Reflection.property1(urlProperty);
        delegatedProperties[0] = urlProperty;
        // Boolean properties use the Z descriptor in their getter signature.
        PropertyReference1Impl uniLoginProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginActivity.class), "uniLogin", "getUniLogin()Z");
        Reflection.property1(uniLoginProperty);
        delegatedProperties[1] = uniLoginProperty;
        PropertyReference1Impl fromUniProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginActivity.class), "mFromUni", "getMFromUni()Z");
        Reflection.property1(fromUniProperty);
        delegatedProperties[2] = fromUniProperty;
        PropertyReference1Impl backToHomeProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginActivity.class), "mBackToHome", "getMBackToHome()Z");
        Reflection.property1(backToHomeProperty);
        delegatedProperties[3] = backToHomeProperty;
        // Assigned once in the static initializer; the array index of each property must stay
        // stable.
        properties = delegatedProperties;
        // The null argument only selects the marker constructor overload.
        Companion = new LoginActivityCompanion(null);
    }

    /**
     * The mask and marker parameters follow the default-argument bridge convention, where each set
     * bit in mask stands for an argument to replace with its default.
     */
    public static native void a(LoginActivity activity, String code, String countryCode, int mask, Object marker);

    /**
     * Static accessors let the listener classes in this package reach the activity's state.
     */
    public static final native void _access$backToHome(LoginActivity activity);

    public static final native void _access$changeMode(LoginActivity activity);

    public static final native void _access$codeLogin(LoginActivity activity);

    public static final native void _access$emailLogin(LoginActivity activity);

    public static final native String _access$getMCode$p(LoginActivity activity);

    public static final native int _access$getMCurrentMode$p(LoginActivity activity);

    public static final native LoginManager _access$getMTencentLogin$p(LoginActivity activity);

    public static final native MediaPlayer _access$getPlayer$p(LoginActivity activity);

    public static final native void _access$getVerifyCode(LoginActivity activity, String code, String countryCode);

    public static final native boolean _access$isCode$p(LoginActivity activity);

    public static final native boolean _access$isEmail$p(LoginActivity activity);

    public static final native boolean _access$isPassWord$p(LoginActivity activity);

    public static final native boolean _access$isPhone$p(LoginActivity activity);

    public static final native void _access$loginButtonStatus(LoginActivity activity);

    public static final native void _access$playVideo(LoginActivity activity);

    public static final native void _access$pwLogin(LoginActivity activity);

    public static final native void _access$setCode$p(LoginActivity activity, boolean value);

    public static final native void _access$setEmail$p(LoginActivity activity, boolean value);

    public static final native void _access$setMCode$p(LoginActivity activity, String value);

    public static final native void _access$setMCurrentMode$p(LoginActivity activity, int value);

    public static final native void _access$setPassWord$p(LoginActivity activity, boolean value);

    public static final native void _access$setPhone$p(LoginActivity activity, boolean value);

    public static final native void _access$setPlayer$p(LoginActivity activity, MediaPlayer value);

    @Override
    public native void _$_clearFindViewByIdCache();

    @Override
    public native View _$_findCachedViewById(int id);

    public final native void a(String code, String countryCode);

    public final native void a(boolean checked);

    public final native void initListener();

    public final native void initView();

    public final native void m();

    public final native void n();

    public final native void o();

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onBackPressed();

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onDestroy();

    @Override
    public native void onGetVerifyCode(VerifyCodeResult result);

    @Override
    public native void onLoadingEnd(LoginType type);

    @Override
    public native void onLoadingStart(LoginType type);

    /**
     * Annotated for event-bus delivery, so it only receives events while this activity is
     * registered.
     */
    @Subscribe
    public final native void onLogin(LoginEvent event);

    @Override
    public native void onLoginCancel(LoginType type);

    @Override
    public native void onLoginFailure(LoginError error, LoginType type);

    @Override
    public native void onLoginSuccess(User user);

    @Override
    public native void onNeedBindMobile(LoginType type, String token);

    @Override
    public native void onPause();

    @Override
    public native void onPostCreate(Bundle savedInstanceState);

    @Override
    public native void onResume();

    public final native void p();

    public final native boolean q();

    public final native boolean r();

    public final native String s();

    public final native int t();

    public final native boolean u();

    public final native void v();

    public final native void w();

    public final native void x();

    public final native void y();

    public final native void z();

    /**
     * Holder for static-style helpers, reached through the Companion field.
     */
    public static final class LoginActivityCompanion {
        static {
            vmppro.init(3536);
            vmppro.init(3535);
        }

        public LoginActivityCompanion() {}

        /**
         * Overload taking a marker, used only so the static initializer can pass null.
         */
        public LoginActivityCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Bridge for default arguments; mask bits select which parameters get defaults.
         */
        public static native void a(LoginActivityCompanion companion, Context context, int type, String url, boolean isUniLogin, int mask, Object marker);

        public final native void a(Context context, int type, String url, boolean isUniLogin);
    }

    /**
     * Filled exactly once by the static initializer above.
     */
    public static final KProperty[] properties;
    public static final LoginActivityCompanion Companion;
    public boolean isPhone;
    public boolean isEmail;
    public boolean isPassWord;
    public boolean isCode;
    public SurfaceView videoSurface;

    public MediaPlayer player;
    public SurfaceHolder surfaceHolder;
    /**
     * Current login mode, read and written through the static accessors.
     */
    public int currentMode;

    /**
     * Created lazily; stays null until a cached view lookup happens.
     */
    public HashMap viewCache;
}
