/*
 * Settings screen with a header showing the signed-in user's name, account and avatar, a list of
 * rows that each open another settings screen, and a logout action. initView sets the title and
 * row labels, initListener wires every row's click, and onResume refreshes the header and the
 * logout row from LoginManager each time the screen comes to the front. The user-details,
 * account-binding and passenger-information rows open their screens through
 * LoginGuardKt.requireLogin. Logout asks for confirmation in a CommonDialog, then calls the logout
 * API, clears the session and closes the screen; a SettingEvent also closes it.
 */
package com.torbetix.app.setting;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.guest.GuestListActivity;
import com.torbetix.app.login.model.MineAvatar;
import com.torbetix.app.login.model.User;
import com.torbetix.app.setting.widget.SettingItemBtn;
import com.torbetix.app.setting.widget.UserInfoItemBtn;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.CommonDialog;
import com.torbetix.app.widget.TitleBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.util.CodeUtil;
import app.analytics.Analytics;
import app.network.ApiClient;
import app.extensions.ActivityLauncher;
import app.extensions.LoginGuardKt;
import app.extensions.ViewUtilsKt;
import app.login.auth.SettingEvent;
import app.login2.LoginManager;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.MapsKt;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class SettingActivity extends NetworkTempleteActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Maps view ids to views for _$_findCachedViewById; created on the first lookup and emptied by
     * _$_clearFindViewByIdCache.
     */
    public HashMap _$_findViewCache;

    /**
     * Left empty, like retriveIntent and requestData: the header is filled from LoginManager in
     * onResume, not from a response handed to this hook.
     */
    @Override
    public void setupView(int code, boolean flag, BaseResponse baseResponse) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void retriveIntent() {
    }

    @Override
    public void requestData(boolean refresh) {
    }

    @Override
    public void initView() {
        // The base class registers this screen with the event bus after initView (and unregisters
        // it in onDestroy); a SettingEvent posted while the screen exists closes it.
        TitleBar titleBar = (TitleBar) _$_findCachedViewById(R.id.setting_tb);
        // Every lookup here is null-checked, so a layout without that id skips its setup instead
        // of throwing.
        if (titleBar != null) {
            TextView centerTxt = titleBar.getCenterTxt();
            if (centerTxt != null) {
                centerTxt.setTextColor(ContextCompat.getColor(centerTxt.getContext(), R.color.white));
                // Sized in dp, so the title does not follow the user's font size setting.
                centerTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                String stringFromRes = CodeUtil.getStringFromRes(R.string.setting_title);
                centerTxt.setText(stringFromRes);
            }
        }
        // Each row pairs a view id with a string resource, and the names do not always match
        // (setting_about_us takes setting_about_ubr), so edit these by pair.
        SettingItemBtn settingItemBtn = (SettingItemBtn) _$_findCachedViewById(R.id.setting_passenger_information);
        if (settingItemBtn != null) {
            String stringFromRes2 = CodeUtil.getStringFromRes(R.string.setting_passenger_information);
            settingItemBtn.setTitle(stringFromRes2);
        }
        SettingItemBtn settingItemBtn2 = (SettingItemBtn) _$_findCachedViewById(R.id.setting_account_binding_setting);
        if (settingItemBtn2 != null) {
            String stringFromRes3 = CodeUtil.getStringFromRes(R.string.setting_account_binding_setting);
            settingItemBtn2.setTitle(stringFromRes3);
        }
        SettingItemBtn settingItemBtn3 = (SettingItemBtn) _$_findCachedViewById(R.id.setting_them_mode);
        if (settingItemBtn3 != null) {
            String stringFromRes4 = CodeUtil.getStringFromRes(R.string.setting_theme_mode);
            settingItemBtn3.setTitle(stringFromRes4);
        }
        SettingItemBtn settingItemBtn4 = (SettingItemBtn) _$_findCachedViewById(R.id.setting_language);
        if (settingItemBtn4 != null) {
            String stringFromRes5 = CodeUtil.getStringFromRes(R.string.setting_language);
            settingItemBtn4.setTitle(stringFromRes5);
        }
        SettingItemBtn settingItemBtn5 = (SettingItemBtn) _$_findCachedViewById(R.id.setting_currency);
        if (settingItemBtn5 != null) {
            String stringFromRes6 = CodeUtil.getStringFromRes(R.string.setting_currency);
            settingItemBtn5.setTitle(stringFromRes6);
        }
        SettingItemBtn settingItemBtn6 = (SettingItemBtn) _$_findCachedViewById(R.id.setting_about_us);
        if (settingItemBtn6 != null) {
            String stringFromRes7 = CodeUtil.getStringFromRes(R.string.setting_about_ubr);
            settingItemBtn6.setTitle(stringFromRes7);
        }
        TextView textView = (TextView) _$_findCachedViewById(R.id.setting_logout);
        if (textView != null) {
            textView.setText(CodeUtil.getStringFromRes(R.string.setting_logout));
            LoginManager instance = LoginManager.getInstance();
            // Logout only appears for a signed-in user, and onResume applies the same rule again.
            textView.setVisibility(instance.isLoggedIn() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Every handler is a Function0 whose invoke calls its own performAction and returns
     * Unit.INSTANCE, and every one is registered through ViewUtilsKt.onClick with the same 1000L
     * argument.
     */
    @Override
    public void initListener() {
        SettingItemBtn languageBtn = (SettingItemBtn) _$_findCachedViewById(R.id.setting_language);
        if (languageBtn != null) {
            ViewUtilsKt.onClick(languageBtn, 1000L, new Function0<Unit>() {

                public final void performAction() {
                    Analytics.a(Analytics.INSTANCE, "click_user_setting_language", null, 2, null);
                    LanguageSettingActivity.Companion.start(SettingActivity.this);
                }

                @Override
                public Unit invoke() {
                    performAction();
                    return Unit.INSTANCE;
                }
            });
        }
        TextView logoutView = (TextView) _$_findCachedViewById(R.id.setting_logout);
        if (logoutView != null) {
            ViewUtilsKt.onClick(logoutView, 1000L, new Function0<Unit>() {

                public final void performAction() {
                    // The session is checked again at click time, so if the user signed out while
                    // this screen stayed open, the click shows no dialog and does nothing.
                    LoginManager instance = LoginManager.getInstance();
                    if (instance.isLoggedIn()) {
                        CommonDialog.Companion builder = CommonDialog.Companion;
                        String string = SettingActivity.this.getString(R.string.logout_content);
                        String string2 = SettingActivity.this.getString(R.string.logout_left_btn);
                        String string3 = SettingActivity.this.getString(R.string.list_confirm);
                        // The message and both button labels are read with getString on each
                        // click, so they come from the current resources.
                        CommonDialog dialog = CommonDialog.Companion.newInstance$default(builder, string, string2, string3, false, 8, null);
                        // Only the right button leads to logout(); onLeft is empty, so the left
                        // button does nothing of its own here.
                        dialog.setCallback(new CommonDialog.Callback() {

                            @Override
                            public void onRight() {
                                SettingActivity.this.logout();
                            }

                            @Override
                            public void onLeft() {
                            }
                        });
                        FragmentManager supportFragmentManager = SettingActivity.this.getSupportFragmentManager();
                        dialog.showSafelyNoTag(supportFragmentManager);
                    }
                }

                @Override
                public Unit invoke() {
                    performAction();
                    return Unit.INSTANCE;
                }
            });
        }
        ConstraintLayout userInfoLayout = (ConstraintLayout) _$_findCachedViewById(R.id.setting_user_info);
        if (userInfoLayout != null) {
            ViewUtilsKt.onClick(userInfoLayout, 1000L, new Function0<Unit>() {

                public final void performAction() {
                    // The analytics event fires on every click, before the requireLogin call that
                    // wraps opening SettingUserInfoActivity.
                    Analytics.a(Analytics.INSTANCE, "click_user_setting_user_detail", null, 2, null);
                    // The inner Function0 has its own performAction; its invoke calls that one,
                    // which only starts the next screen, not the outer handler again.
                    LoginGuardKt.requireLogin(SettingActivity.this, new Function0<Unit>() {

                        @Override
                        public Unit invoke() {
                            performAction();
                            return Unit.INSTANCE;
                        }

                        public final void performAction() {
                            SettingUserInfoActivity.Companion.start(SettingActivity.this);
                        }
                    });
                }

                @Override
                public Unit invoke() {
                    performAction();
                    return Unit.INSTANCE;
                }
            });
        }
        SettingItemBtn accountBindingBtn = (SettingItemBtn) _$_findCachedViewById(R.id.setting_account_binding_setting);
        if (accountBindingBtn != null) {
            ViewUtilsKt.onClick(accountBindingBtn, 1000L, new Function0<Unit>() {

                public final void performAction() {
                    Analytics analytics = Analytics.INSTANCE;
                    LoginManager instance = LoginManager.getInstance();
                    User user = instance.getUser();
                    // The signed-in user's mobile goes into the event under "account"; with no
                    // user the map value is null, and the event is still sent before requireLogin.
                    Analytics.a(analytics, "click_user_setting_bind_set", "", MapsKt.mapOf(TuplesKt.to("account", user != null ? user.getMobile() : null)), false, false, 24, null);
                    LoginGuardKt.requireLogin(SettingActivity.this, new Function0<Unit>() {

                        @Override
                        public Unit invoke() {
                            performAction();
                            return Unit.INSTANCE;
                        }

                        public final void performAction() {
                            AccountBindingActivity.Companion.start(SettingActivity.this);
                        }
                    });
                }

                @Override
                public Unit invoke() {
                    performAction();
                    return Unit.INSTANCE;
                }
            });
        }
        SettingItemBtn themeModeBtn = (SettingItemBtn) _$_findCachedViewById(R.id.setting_them_mode);
        if (themeModeBtn != null) {
            ViewUtilsKt.onClick(themeModeBtn, 1000L, new Function0<Unit>() {

                public final void performAction() {
                    // Theme mode opens directly, with no analytics event and no login check.
                    ThemeModeActivity.Companion.start(SettingActivity.this);
                }

                @Override
                public Unit invoke() {
                    performAction();
                    return Unit.INSTANCE;
                }
            });
        }
        SettingItemBtn currencyBtn = (SettingItemBtn) _$_findCachedViewById(R.id.setting_currency);
        if (currencyBtn != null) {
            ViewUtilsKt.onClick(currencyBtn, 1000L, new Function0<Unit>() {

                public final void performAction() {
                    // The currency row logs "click_user_setting_general", not a currency-specific
                    // event name.
                    Analytics.a(Analytics.INSTANCE, "click_user_setting_general", null, 2, null);
                    CurrencyActivity.Companion.start(SettingActivity.this);
                }

                @Override
                public Unit invoke() {
                    performAction();
                    return Unit.INSTANCE;
                }
            });
        }
        SettingItemBtn aboutUsBtn = (SettingItemBtn) _$_findCachedViewById(R.id.setting_about_us);
        if (aboutUsBtn != null) {
            ViewUtilsKt.onClick(aboutUsBtn, 1000L, new Function0<Unit>() {

                public final void performAction() {
                    Analytics.a(Analytics.INSTANCE, "click_user_setting_about_us", null, 2, null);
                    AboutUsActivity.Companion.start(SettingActivity.this);
                }

                @Override
                public Unit invoke() {
                    performAction();
                    return Unit.INSTANCE;
                }
            });
        }
        // Passenger information is hidden in release builds
        Boolean versionEnvRelease = CodeUtil.getVersionEnvRelease();
        if (versionEnvRelease.booleanValue()) {
            SettingItemBtn settingItemBtn = (SettingItemBtn) _$_findCachedViewById(R.id.setting_passenger_information);
            if (settingItemBtn != null) {
                settingItemBtn.setVisibility(View.GONE);
            }
        }
        // The handler is attached even when the row was hidden just above; a GONE view receives no
        // taps, so it only matters when the row is shown.
        SettingItemBtn passengerBtn = (SettingItemBtn) _$_findCachedViewById(R.id.setting_passenger_information);
        if (passengerBtn != null) {
            ViewUtilsKt.onClick(passengerBtn, 1000L, new Function0<Unit>() {

                public final void performAction() {
                    LoginGuardKt.requireLogin(SettingActivity.this, new Function0<Unit>() {

                        @Override
                        public Unit invoke() {
                            performAction();
                            return Unit.INSTANCE;
                        }

                        public final void performAction() {
                            // Here the analytics event sits inside the requireLogin callback, so
                            // unlike the other guarded rows it is recorded only when that callback
                            // runs and the guest list opens.
                            Analytics.a(Analytics.INSTANCE, "click_user_setting_tourist_list", null, 2, null);
                            GuestListActivity.Companion.launch(SettingActivity.this);
                        }
                    });
                }

                @Override
                public Unit invoke() {
                    performAction();
                    return Unit.INSTANCE;
                }
            });
        }
        // The agreement row needs no login and logs its own event before AgreementActivity opens.
        UserInfoItemBtn userInfoItemBtn = (UserInfoItemBtn) _$_findCachedViewById(R.id.user_agreement_layout);
        ViewUtilsKt.onClick(userInfoItemBtn, 1000L, new Function0<Unit>() {

            public final void performAction() {
                Analytics.a(Analytics.INSTANCE, "click_user_setting_about_us_agreement", null, 2, null);
                AgreementActivity.Companion.start(SettingActivity.this);
            }

            @Override
            public Unit invoke() {
                performAction();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public boolean isDarkManagerSkin() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on every return to this screen, so a nickname, avatar or sign-in state changed on
     * another screen shows here when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        LoginManager instance = LoginManager.getInstance();
        if (instance.isLoggedIn()) {
            LoginManager instance2 = LoginManager.getInstance();
            User user = instance2.getUser();
            // Signed in but with no User object, the header texts are left as they were while
            // logout is still shown.
            if (user != null) {
                AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.setting_name);
                appTextView.setText(user.getNickname());
                AppTextView appTextView2 = (AppTextView) _$_findCachedViewById(R.id.setting_account);
                // formatString fills the setting_account resource with the mobile number, e.g. the
                // account line for the signed-in user.
                appTextView2.setText(CodeUtil.formatString(R.string.setting_account, user.getMobile()));
                AsyncImageView asyncImageView = (AsyncImageView) _$_findCachedViewById(R.id.setting_icon);
                MineAvatar avatar = user.getAvatar();
                // With no avatar a null URL is passed, together with a null callback.
                asyncImageView.loadUrlWithCallback(avatar != null ? avatar.getUrl() : null, null);
            }
            TextView textView = (TextView) _$_findCachedViewById(R.id.setting_logout);
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
        } else {
            // Signed out, the header becomes a sign-in prompt with the default avatar drawable,
            // and logout is hidden.
            AppTextView appTextView3 = (AppTextView) _$_findCachedViewById(R.id.setting_name);
            appTextView3.setText(CodeUtil.getStringSafe(R.string.mine_login_hint));
            AppTextView appTextView4 = (AppTextView) _$_findCachedViewById(R.id.setting_account);
            appTextView4.setText(CodeUtil.getStringSafe(R.string.mine_login_more));
            ((AsyncImageView) _$_findCachedViewById(R.id.setting_icon)).setDrawableRes(R.drawable.bg_default_avatar);
            TextView textView2 = (TextView) _$_findCachedViewById(R.id.setting_logout);
            if (textView2 != null) {
                textView2.setVisibility(View.GONE);
            }
        }
        setTransparentImmersionBar(null);
        // The same event name is passed to Analytics.b in onPause, so each visit makes one call on
        // resume and one on pause.
        Analytics.INSTANCE.a(this, "arrive_user_setting");
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.INSTANCE.b(this, "arrive_user_setting");
    }

    /**
     * The call's result is observed with this activity as lifecycle owner. Whatever ApiResponse
     * arrives, success or error, the local session is cleared and the screen closes, so sign-out
     * does not depend on the server accepting it.
     */
    public final void logout() {
        ApiClient.INSTANCE.getApi().logout().observe(this, new Observer<ApiResponse<BaseResponse>>() {

            @Override
            public final void onChanged(ApiResponse<BaseResponse> apiResponse) {
                LoginManager.getInstance().clearSession();
                SettingActivity.this.finish();
            }
        });
    }

    @Subscribe
    public final void onSettingEvent(SettingEvent event) {
        finish();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Same caching lookup as in the other activities: findViewById runs only on the first request
     * for an id, and a found view is kept until _$_clearFindViewByIdCache empties the map.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null context is silently ignored; otherwise SettingActivity starts through
         * ActivityLauncher with an empty Pair array.
         */
        public final void start(Context context) {
            if (context != null) {
                ActivityLauncher.INSTANCE.launch(context, SettingActivity.class, new Pair[0], 0);
            }
        }
    }
}
