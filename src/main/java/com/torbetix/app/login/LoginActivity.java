/*
 * Runs the login screen with three forms, chosen by currentMode: phone with SMS code, phone with
 * password, and e-mail with password. Field watchers set the isPhone, isCode, isPassWord and
 * isEmail flags and then call v(), which enables the login button only when r() finds the current
 * form complete. Click listeners then call o(), x() or p() on mTencentLogin, which reports back
 * through the OnLoginCallback methods here. An SMS code needs a passed captcha first;
 * onGetVerifyCode then starts a 60-second countdown driven by handler messages. A looping, muted
 * background video plays on a SurfaceView while the surface exists.
 */
package com.torbetix.app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbetix.app.R;

import com.torbetix.app.base.BaseActivity;
import com.torbetix.app.login.commen.ErrorType;
import com.torbetix.app.login.commen.LoginConstants;
import com.torbetix.app.login.commen.LoginError;
import com.torbetix.app.login.commen.LoginType;
import com.torbetix.app.login.commen.OnLoginCallback;
import com.torbetix.app.login.commen.OnLoginVerifyCallback;
import com.torbetix.app.login.model.LoginEvent;
import com.torbetix.app.login.model.UniLoginEvent;
import com.torbetix.app.login.model.User;
import com.torbetix.app.login.model.VerifyCodeResult;
import com.torbetix.app.ui.MainActivity;
import com.torbetix.app.widget.LottieAnimView;

import app.alarm.ToastUtils;

import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;
import app.extensions.ViewUtilsKt;
import app.login2.LoginManager;
import app.network.api.RepositoryProvider;
import app.login2.UserSession;
import app.util.ResourceUris;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

import shellsuperv.vmppro;

/**
 * login Activity
 * */
public final class LoginActivity extends BaseActivity implements OnLoginCallback, OnLoginVerifyCallback {


    /**
     * Intent extra read by mBackToHome. When it is true, leaving the screen opens MainActivity
     * instead of just finishing.
     */
    public static final String PARAM_BACK_TO_HOME = "backToHome";

    /**
     * The forms of the screen, kept in currentMode: phone with SMS code, phone with password,
     * e-mail with password.
     */
    public static final int MODE_CODE = 0;
    public static final int MODE_PASSWORD = 1;
    public static final int MODE_EMAIL = 2;

    /**
     * Starts the screen with the default request code, an empty url and isUniLogin false.
     */
    public static void start(Context context) {
        Companion.a(context, LoginEvent.REQUEST_LOGIN_CODE_DEFAULT, "", false);
    }

    /**
     * Same as above, but with a request code chosen by the caller, which t() reads back later.
     */
    public static void start(Context context, int type) {
        Companion.a(context, type, "", false);
    }

    /**
     * Handles the phone and e-mail logins, the SMS code request and the password key. y() creates
     * its login again whenever the form changes.
     */
    public final LoginManager mTencentLogin = new LoginManager();
    /**
     * Serves the third-party logins started by WechatLoginClickListener and
     * TencentLoginClickListener. Each tap there creates its login again.
     */
    public final LoginManager mWechatLogin = new LoginManager();

    /**
     * Holds the fid from the last successful code request, and o() sends it with the typed code.
     * It stays empty until a code request succeeds.
     */
    public String mCode = "";
    /**
     * Dialling code without the "+". CountrySelectionListener replaces it, and the phone checks
     * and logins use it.
     */
    public String mCountryCode = "86";
    /**
     * These four values are read from intent extras, with the given defaults, through the matching
     * entries of properties. onLoginSuccess reads uniLogin and mFromUni together, and u() reads
     * mBackToHome.
     */
    public final ExtraProperty mUrl = ExtraUtils.extraOfDefault("url", "");
    public final ExtraProperty uniLogin = ExtraUtils.extraOfDefault("isUniLogin", false);
    public final ExtraProperty mFromUni = ExtraUtils.extraOfDefault("from_uni", false);
    public final ExtraProperty mBackToHome = ExtraUtils.extraOfDefault(PARAM_BACK_TO_HOME, false);

    /**
     * Request code from the intent, worked out on the first call to t() and then kept.
     */
    public final Lazy lazy;

    /**
     * Countdown handler: each message carries the seconds left. The callback posts the next
     * message a second later until the count reaches zero.
     */
    public final Handler handler;

    public LoginActivity() {
        final class LazyValueInitializer extends Lambda implements Function0 {
            static {
                vmppro.init(4424);
                vmppro.init(4423);
            }

            public LazyValueInitializer() {
                super(0);
            }

            public final int invoke_2() {
                // Falls back to REQUEST_LOGIN_CODE_DEFAULT when the extra is missing.
                return getIntent().getIntExtra(LoginEvent.REQUEST_CODE_LOGIN, LoginEvent.REQUEST_LOGIN_CODE_DEFAULT);
            }

            @Override
            public Object invoke() {
                return Integer.valueOf(invoke_2());
            }
        }
        lazy = LazyKt.lazy(new LazyValueInitializer());
        handler = new Handler(new Handler.Callback() {
            static {
                vmppro.init(4751);
            }

            @Override
            public final boolean handleMessage(Message message) {
                // Once the activity is finishing, the chain stops and no further message is
                // posted.
                if (!isFinishing()) {
                    // Example: a message with arg1 60 shows "59s" and posts 59. The message
                    // carrying 1 gives 0, which enables the button again and shows the resend
                    // text.
                    int count = message.arg1 - 1;
                    TextView getCode = (TextView) _$_findCachedViewById(R.id.login_get_the_captcha);
                    if (count <= 0) {
                        if (getCode != null) {
                            getCode.setEnabled(true);
                            getCode.setText(getString(R.string.login_resend));
                        }
                    } else {
                        if (getCode != null) {
                            getCode.setText(String.format("%ss", count));
                        }
                        // A new message is obtained because the handled one is recycled by the
                        // looper after this callback returns.
                        Message next = Message.obtain();
                        next.arg1 = count;
                        message.getTarget().sendMessageDelayed(next, 1000);
                    }
                }
                return true;
            }
        });
    }

    static {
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
        // Property references passed to the ExtraProperty getters. Indexes 0 to 3 match mUrl,
        // uniLogin, mFromUni and mBackToHome, and onLoginSuccess and u() rely on that order.
        KProperty[] delegatedProperties = new KProperty[4];
        PropertyReference1Impl urlProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginActivity.class), "mUrl", "getMUrl()Ljava/lang/String;");
        Reflection.property1(urlProperty);
        delegatedProperties[0] = urlProperty;
        PropertyReference1Impl uniLoginProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginActivity.class), "uniLogin", "getUniLogin()Z");
        Reflection.property1(uniLoginProperty);
        delegatedProperties[1] = uniLoginProperty;
        PropertyReference1Impl fromUniProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginActivity.class), "mFromUni", "getMFromUni()Z");
        Reflection.property1(fromUniProperty);
        delegatedProperties[2] = fromUniProperty;
        PropertyReference1Impl backToHomeProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginActivity.class), "mBackToHome", "getMBackToHome()Z");
        Reflection.property1(backToHomeProperty);
        delegatedProperties[3] = backToHomeProperty;
        properties = delegatedProperties;
        Companion = new LoginActivityCompanion(null);
    }

    /**
     * Default-argument bridge: bit 1 of mask replaces code with "" and bit 2 replaces countryCode
     * with "". For example, mask 3 calls a("", ""). marker is not read.
     */
    public static void a(LoginActivity activity, String code, String countryCode, int mask, Object marker) {
        if ((mask & 1) != 0) {
            code = "";
        }
        if ((mask & 2) != 0) {
            countryCode = "";
        }
        activity.a(code, countryCode);
    }

    /**
     * Each static _access$ method below forwards to one method of the given activity, or reads or
     * writes one of its fields.
     */
    public static final void _access$backToHome(LoginActivity activity) {
        activity.m();
    }

    public static final void _access$changeMode(LoginActivity activity) {
        activity.n();
    }

    public static final void _access$codeLogin(LoginActivity activity) {
        activity.o();
    }

    public static final void _access$emailLogin(LoginActivity activity) {
        activity.p();
    }

    public static final String _access$getMCode$p(LoginActivity activity) {
        return activity.mCode;
    }

    public static final int _access$getMCurrentMode$p(LoginActivity activity) {
        return activity.currentMode;
    }

    public static final LoginManager _access$getMTencentLogin$p(LoginActivity activity) {
        return activity.mTencentLogin;
    }

    public static final MediaPlayer _access$getPlayer$p(LoginActivity activity) {
        return activity.player;
    }

    public static final void _access$getVerifyCode(LoginActivity activity, String code, String countryCode) {
        activity.a(code, countryCode);
    }

    public static final boolean _access$isCode$p(LoginActivity activity) {
        return activity.isCode;
    }

    public static final boolean _access$isEmail$p(LoginActivity activity) {
        return activity.isEmail;
    }

    public static final boolean _access$isPassWord$p(LoginActivity activity) {
        return activity.isPassWord;
    }

    public static final boolean _access$isPhone$p(LoginActivity activity) {
        return activity.isPhone;
    }

    public static final void _access$loginButtonStatus(LoginActivity activity) {
        activity.v();
    }

    public static final void _access$playVideo(LoginActivity activity) {
        activity.w();
    }

    public static final void _access$pwLogin(LoginActivity activity) {
        activity.x();
    }

    public static final void _access$setCode$p(LoginActivity activity, boolean value) {
        activity.isCode = value;
    }

    public static final void _access$setEmail$p(LoginActivity activity, boolean value) {
        activity.isEmail = value;
    }

    public static final void _access$setMCode$p(LoginActivity activity, String value) {
        activity.mCode = value;
    }

    public static final void _access$setMCurrentMode$p(LoginActivity activity, int value) {
        activity.currentMode = value;
    }

    public static final void _access$setPassWord$p(LoginActivity activity, boolean value) {
        activity.isPassWord = value;
    }

    public static final void _access$setPhone$p(LoginActivity activity, boolean value) {
        activity.isPhone = value;
    }

    public static final void _access$setPlayer$p(LoginActivity activity, MediaPlayer value) {
        activity.player = value;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Only empties the map; the map itself is kept for later lookups.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The map from view id to view is created on the first lookup.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        // A null result is stored too, so a missing id reads null from the map and is searched for
        // again on each call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Requests an SMS code for the trimmed phone number, with type MOBILE and the current
     * mCountryCode. The answer arrives in onGetVerifyCode.
     */
    public final void a(String code, String countryCode) {
        // code and countryCode are the ticket and random string that the captcha check hands back.
        mTencentLogin.loginWithVerify(LoginType.MOBILE, s(), "", mCountryCode, code, countryCode, this);
    }

    /**
     * The tag holds the ticked state that q() reads back, and the icon is swapped to match. If the
     * view is not an ImageView, neither is set, so q() stays false.
     */
    public final void a(boolean checked) {
        View agree = _$_findCachedViewById(R.id.login_agree_choose);
        if (agree instanceof ImageView) {
            agree.setTag(Boolean.valueOf(checked));
            ((ImageView) agree).setImageResource(checked ? R.drawable.ic_login_protocol_selected : R.drawable.ic_login_protocol_unselected);
        }
    }

    /**
     * Connects every control of the form to its listener. onCreate calls it after initView, once
     * the layout is set.
     */
    public final void initListener() {
        _$_findCachedViewById(R.id.login_back).setOnClickListener(new BackClickListener(this));
        _$_findCachedViewById(R.id.login_home_code).setOnClickListener(new CountryPickerClickListener(this));
        ((EditText) _$_findCachedViewById(R.id.login_home_number)).addTextChangedListener(new PhoneTextWatcher(this));
        ((EditText) _$_findCachedViewById(R.id.login_home_number)).setOnFocusChangeListener(PhoneFocusListener.INSTANCE);
        ((EditText) _$_findCachedViewById(R.id.login_captcha)).addTextChangedListener(new CodeTextWatcher(this));
        ((EditText) _$_findCachedViewById(R.id.login_captcha)).setOnFocusChangeListener(CodeFocusListener.INSTANCE);
        ((EditText) _$_findCachedViewById(R.id.login_password)).addTextChangedListener(new PasswordTextWatcher(this));
        ((EditText) _$_findCachedViewById(R.id.login_email)).addTextChangedListener(new EmailTextWatcher(this));
        _$_findCachedViewById(R.id.login_password_eye).setOnClickListener(new PasswordToggleClickListener(this));
        _$_findCachedViewById(R.id.login_get_the_captcha).setOnClickListener(new VerifyCodeClickListener(this));
        _$_findCachedViewById(R.id.login_mode_switch).setOnClickListener(new ModeSwitchClickListener(this));
        _$_findCachedViewById(R.id.login_email_login).setOnClickListener(new EmailLoginClickListener(this));
        _$_findCachedViewById(R.id.login_agree_choose).setOnClickListener(new AgreementClickListener(this));
        _$_findCachedViewById(R.id.login_login_bg).setOnClickListener(new SubmitClickListener(this));
        _$_findCachedViewById(R.id.login_wechat).setOnClickListener(new WechatLoginClickListener(this));
        _$_findCachedViewById(R.id.login_alipay).setOnClickListener(new TencentLoginClickListener(this));
        // These two links are connected through onClick2 with a 1000 ms argument instead of a
        // plain click listener.
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.login_home_login_no_captcha), 1000L, new ShowDialogAction(this));
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.login_forget_password), 1000L, new ResetAction(this));
    }

    /**
     * Adds the surface callback that starts the video and shows the default +86 code. It starts
     * with the agreement unticked and lays out the form for currentMode, which is 0 (MODE_CODE) on
     * a new activity.
     */
    public final void initView() {
        videoSurface = (SurfaceView) _$_findCachedViewById(R.id.login_bg_video_view);
        surfaceHolder = videoSurface.getHolder();
        surfaceHolder.addCallback(new SurfaceCallback(this));
        ((TextView) _$_findCachedViewById(R.id.login_home_code)).setText("+" + mCountryCode);
        a(false);
        y();
        // The marketing consent texts that a new user is shown after signing in.
        RepositoryProvider.get().getMarketIntroduction().observe(this, MarketingInfoObserver.INSTANCE);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings back a MainActivity already in the task and removes the
     * activities above it. This screen is then closed.
     */
    public final void m() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    public final void n() {
        // Switches between the SMS code and the password form; from the e-mail form it goes back to the
        // SMS code form.
        currentMode = currentMode == MODE_CODE ? MODE_PASSWORD : MODE_CODE;
        y();
    }

    /**
     * Sends mCode from the last code request together with the typed code. Before any successful
     * request, mCode is empty.
     */
    public final void o() {
        mTencentLogin.loginWithCode(LoginType.MOBILE, mCode, ((EditText) _$_findCachedViewById(R.id.login_captcha)).getText().toString(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to both managers, whichever one started the other activity.
        mTencentLogin.dispatchActivityResult(requestCode, resultCode, data);
        mWechatLogin.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened with backToHome, the back key leads to MainActivity rather
        // than to the previous screen.
        if (u()) {
            m();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Pairs with the unregister in onDestroy. Without it, onLogin receives no LoginEvent.
        EventBus.getDefault().register(this);
        initView();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops any pending countdown message, so none is handled after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        mTencentLogin.releaseLogin();
        mWechatLogin.releaseLogin();
        // Releases the video player if one is still held.
        z();
    }

    @Override
    public void onGetVerifyCode(VerifyCodeResult result) {
        if (result == null) {
            return;
        }
        if (result.isSuccess()) {
            // A null fid is stored as "".
            mCode = result.getFid() == null ? "" : result.getFid();
            TextView getCode = (TextView) _$_findCachedViewById(R.id.login_get_the_captcha);
            getCode.setEnabled(false);
            // The button shows 60s at once. The first handler message, a second later, carries 60
            // and shows 59s.
            getCode.setText(String.format("%ss", 60));
            _$_findCachedViewById(R.id.login_captcha).requestFocus();
            Message message = Message.obtain();
            message.arg1 = 60;
            handler.sendMessageDelayed(message, 1000);
        } else if (result.getError() != null && result.getError().getErrorType() == ErrorType.NETWORK_ERROR) {
            ToastUtils.showRes(R.string.loading_view_no_network_tip);
        } else if (result.getError() != null && result.getError().getMessage().length() > 0 && !result.getError().getMessage().contains("<html>")) {
            ToastUtils.showText(result.getError().getMessage());
        } else {
            ToastUtils.showRes(R.string.login_send_fail);
        }
    }

    @Override
    public void onLoadingEnd(LoginType type) {
        View loading = _$_findCachedViewById(R.id.login_loading);
        // Only a LottieAnimView is hidden and stopped; a view of any other type is left as it is.
        if (loading instanceof LottieAnimView) {
            loading.setVisibility(View.GONE);
            ((LottieAnimView) loading).cancelAnimation();
        }
    }

    @Override
    public void onLoadingStart(LoginType type) {
        View loading = _$_findCachedViewById(R.id.login_loading);
        // Mirror of onLoadingEnd: shows the LottieAnimView and plays it.
        if (loading instanceof LottieAnimView) {
            loading.setVisibility(View.VISIBLE);
            ((LottieAnimView) loading).playAnimation();
        }
    }

    @Subscribe
    public final void onLogin(LoginEvent event) {
        // Signed in elsewhere (e.g. after binding a mobile number): this screen is done.
        finish();
    }

    @Override
    public void onLoginCancel(LoginType type) {
        // A cancelled login only hides the loading view; no message is shown.
        onLoadingEnd(type);
    }

    @Override
    public void onLoginFailure(LoginError error, LoginType type) {
        // Shows the server's message when there is one, else a generic server-exception text.
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.showText(error.getMessage());
        } else {
            ToastUtils.showRes(R.string.loading_view_server_exception);
        }
    }

    @Override
    public void onLoginSuccess(User user) {
        // New users also get the marketing consent screen. The code below still runs, so this
        // screen still closes or goes home.
        if (Boolean.TRUE.equals(user.is_new())) {
            MarketingInformationActivity.Companion.start(this);
        }
        // Either of the two unified-login flags causes a UniLoginEvent to be posted.
        if (((Boolean) uniLogin.getValue(this, properties[1])).booleanValue() || ((Boolean) mFromUni.getValue(this, properties[2])).booleanValue()) {
            EventBus.getDefault().post(new UniLoginEvent());
        }
        // Stores the user in the session together with the request code from t().
        UserSession.i().a(user, t());
        Intent intent = new Intent();
        intent.putExtra(LoginConstants.USER, user);
        // The user is handed back to the caller as RESULT_OK data before the screen closes.
        setResult(RESULT_OK, intent);
        if (u()) {
            m();
        } else {
            finish();
        }
    }

    @Override
    public void onNeedBindMobile(LoginType type, String token) {
        // Passes the login type value, the token and the request code on to the mobile binding
        // screen.
        MobileBindActivity.Companion.start(this, type.value(), token, t());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is paused only while it is playing, and is kept so onResume can start it
        // again.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Works out the login button state again once creation has finished.
        v();
    }

    @Override
    public void onResume() {
        super.onResume();
        mTencentLogin.resumeLogin();
        mWechatLogin.resumeLogin();
        // A kept player is restarted. When there is none, w() builds one, which happens only once
        // the surface holder is set.
        if (player != null) {
            player.start();
        } else {
            w();
        }
    }

    public final void p() {
        mTencentLogin.loginWithEmail(((EditText) _$_findCachedViewById(R.id.login_email)).getText().toString(),
                ((EditText) _$_findCachedViewById(R.id.login_password)).getText().toString(), this);
    }

    public final boolean q() {
        // True only when the tag is Boolean.TRUE; a null or missing tag counts as unticked.
        return Boolean.TRUE.equals(_$_findCachedViewById(R.id.login_agree_choose).getTag());
    }

    /**
     * Example: in MODE_PASSWORD with a valid phone and an empty password, isPassWord is false, so
     * this returns false and v() disables the button.
     */
    public final boolean r() {
        if (currentMode == MODE_EMAIL) {
            return isEmail && isPassWord;
        }
        return isPhone && (currentMode == MODE_PASSWORD ? isPassWord : isCode);
    }

    public final String s() {
        // The number is trimmed, so a field of spaces only reads as empty.
        return ((EditText) _$_findCachedViewById(R.id.login_home_number)).getText().toString().trim();
    }

    public final int t() {
        return ((Integer) lazy.getValue()).intValue();
    }

    public final boolean u() {
        return ((Boolean) mBackToHome.getValue(this, properties[3])).booleanValue();
    }

    /**
     * The label and its background get the same state. SubmitClickListener is attached to the
     * background view.
     */
    public final void v() {
        boolean enabled = r();
        _$_findCachedViewById(R.id.login_login).setEnabled(enabled);
        _$_findCachedViewById(R.id.login_login_bg).setEnabled(enabled);
    }

    public final void w() {
        // Needs a surface holder and no existing player. This keeps repeated calls from onResume
        // and surfaceCreated from building a second player.
        if (surfaceHolder == null || player != null) {
            return;
        }
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            // The player is stored before setup, so that z() in the catch can release one that is
            // only partly set up.
            player = mediaPlayer;
            mediaPlayer.setDataSource(this, Uri.parse(ResourceUris.LOGIN_BG_URI));
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(PreparedListener.INSTANCE);
            mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
            // Preparation runs asynchronously: PreparedListener starts playback, and
            // PlayerErrorListener drops the player on an error.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // The screen works without its background video.
            z();
        }
    }

    public final void x() {
        mTencentLogin.loginWithPasswordAndKey(s(), mCountryCode, ((EditText) _$_findCachedViewById(R.id.login_password)).getText().toString(), this);
    }

    public final void y() {
        // Shows the fields of the current form and makes the login that goes with it.
        boolean email = currentMode == MODE_EMAIL;
        boolean password = currentMode == MODE_PASSWORD;
        _$_findCachedViewById(R.id.login_phone_layout).setVisibility(email ? View.GONE : View.VISIBLE);
        _$_findCachedViewById(R.id.login_email_layout).setVisibility(email ? View.VISIBLE : View.GONE);
        _$_findCachedViewById(R.id.login_code_layout).setVisibility(email || password ? View.GONE : View.VISIBLE);
        _$_findCachedViewById(R.id.login_password_layout).setVisibility(email || password ? View.VISIBLE : View.GONE);
        _$_findCachedViewById(R.id.login_forget_password).setVisibility(email || password ? View.VISIBLE : View.GONE);
        // Every change of form creates the login again, with the type of the new form.
        mTencentLogin.createLogin(this, email ? LoginType.E_MAIL : password ? LoginType.PASSWORD : LoginType.MOBILE);
        if (password) {
            // Only the password form requests a key from the manager.
            mTencentLogin.requestKey();
        }
        // The button state is worked out again because r() depends on the new mode.
        v();
    }

    public final void z() {
        if (player != null) {
            // stop() throws IllegalStateException in some player states. It is ignored so that
            // release() still runs.
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            // Cleared so that w() can build a new player later.
            player = null;
        }
    }

    /**
     * Builds and sends the intent that opens this screen.
     */
    public static final class LoginActivityCompanion {
        static {
            vmppro.init(3536);
            vmppro.init(3535);
        }

        public LoginActivityCompanion() {}

        public LoginActivityCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Default-argument bridge: mask bit 2 resets type, bit 4 resets url and bit 8 resets
         * isUniLogin. For example, mask 12 keeps type and starts with an empty url and isUniLogin
         * false.
         */
        public static void a(LoginActivityCompanion companion, Context context, int type, String url, boolean isUniLogin, int mask, Object marker) {
            if ((mask & 2) != 0) {
                type = LoginEvent.REQUEST_LOGIN_CODE_DEFAULT;
            }
            if ((mask & 4) != 0) {
                url = "";
            }
            if ((mask & 8) != 0) {
                isUniLogin = false;
            }
            companion.a(context, type, url, isUniLogin);
        }

        /**
         * Both static entry points share the same bridge.
         */
        public static void start$default(LoginActivityCompanion companion, Context context, int type, String url, boolean isUniLogin, int mask, Object marker) {
            a(companion, context, type, url, isUniLogin, mask, marker);
        }

        public static void startDefault(LoginActivityCompanion companion, Context context, int type, String url, boolean isUniLogin, int mask, Object marker) {
            a(companion, context, type, url, isUniLogin, mask, marker);
        }

        public final void a(Context context, int type, String url, boolean isUniLogin) {
            // A null context starts nothing.
            if (context == null) {
                return;
            }
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra(LoginEvent.REQUEST_CODE_LOGIN, type);
            intent.putExtra("url", url == null ? "" : url);
            intent.putExtra("isUniLogin", isUniLogin);
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public static final KProperty[] properties;
    public static final LoginActivityCompanion Companion;
    /**
     * Validity flags set by the field watchers and by CountrySelectionListener, and read by r().
     */
    public boolean isPhone;
    public boolean isEmail;
    public boolean isPassWord;
    public boolean isCode;
    public SurfaceView videoSurface;

    public MediaPlayer player;
    public SurfaceHolder surfaceHolder;
    /**
     * 0 is MODE_CODE, so a new activity starts on the SMS code form.
     */
    public int currentMode;

    public HashMap viewCache;
}
