/*
 * Shared base for the app's screens: it pins text to a font scale of 1.0, makes the window resize
 * for the soft keyboard, styles the status bar through ImmersionBar, and passes a page event id to
 * Analytics on resume and on pause. onCreate stores the night-mode bits of the configuration in
 * mSysTheme and registers FragmentLifecycleCallbacks, which call updateView whenever a fragment,
 * nested ones included, resumes. Configuration changes and resumes compare the current night bits
 * with mSysTheme and call updateView only on a change, which re-applies the status bar. Subclasses
 * tune this through the overridable hooks such as immersionConfig, isEnableImmersionMode,
 * isAutoInitImmersion and onCdpArriveEventId.
 */
package com.torbetix.app.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import androidx.appcompat.app.AppCompatDelegate;

import com.torbetix.app.utils.Timber;

import app.analytics.Analytics;
import app.util.q;

import java.util.HashMap;

import shellsuperv.vmppro;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Built once in the constructor from isDarkManagerSkin(); because that call runs before
     * subclass fields are initialised, an override must not read its own instance fields.
     */
    public final q darkManager;
    /**
     * Night-mode bits of uiMode last applied to the views; the constructor's -100 matches no
     * masked value, and onCreate replaces it with the real one.
     */
    public int mSysTheme;

    static {
        vmppro.init(2233);
        vmppro.init(2232);
        vmppro.init(2231);
        vmppro.init(2230);
        vmppro.init(2229);
        vmppro.init(2228);
        vmppro.init(2227);
        vmppro.init(2226);
        vmppro.init(2225);
        vmppro.init(2224);
        vmppro.init(2223);
        vmppro.init(2222);
        vmppro.init(2221);
        vmppro.init(2220);
        vmppro.init(2219);
        vmppro.init(2218);
        vmppro.init(2217);
        vmppro.init(2216);
        vmppro.init(2215);
        vmppro.init(2214);
        vmppro.init(2213);
        vmppro.init(2212);
        vmppro.init(2211);
        vmppro.init(2210);
        vmppro.init(2209);
        vmppro.init(2208);
        vmppro.init(2207);
        vmppro.init(2206);
        vmppro.init(2205);
        vmppro.init(2204);
    }

    public BaseActivity() {
        // This is a process-wide static flag, so each new activity only sets the same value again.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        this.darkManager = new q(isDarkManagerSkin());
        this.mSysTheme = -100;
    }

    /**
     * Static accessor for darkManager, giving the same object as the public field.
     */
    public static final q _access$getDarkManager$p(BaseActivity activity) {
        return activity.darkManager;
    }

    /**
     * Whether the dark manager skins this activity; off unless a screen turns it on.
     */
    public boolean isDarkManagerSkin() {
        return false;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * Builds a new ImmersionBar for this activity, lets immersionConfig shape it, keeps it in
     * mImmersionBar and applies it; when isEnableImmersionMode is false nothing changes and
     * mImmersionBar keeps its old value.
     */
    public void enterImmersionMode() {
        if (!isEnableImmersionMode()) {
            return;
        }
        this.mImmersionBar = immersionConfig(ImmersionBar.with(this));
        this.mImmersionBar.init();
    }

    private final int getUiMode() {
        // Keeps only the night bits: with UI_MODE_NIGHT_YES (0x20) plus UI_MODE_TYPE_NORMAL
        // (0x01), 0x21 & 0x30 gives 0x20. It goes through super.getResources(), bypassing the
        // font-scale override below.
        return super.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    /**
     * A change between day and night mode since the last look updates the views.
     */
    private final void checkView() {
        int uiMode = getUiMode();
        if (this.mSysTheme != uiMode) {
            this.mSysTheme = uiMode;
            updateView();
        }
    }

    /**
     * Brings the views up to the current theme: here the status bar is set up again.
     */
    public void updateView() {
        // Screens that turn isAutoInitImmersion off and set their bar with the set*ImmersionBar
        // methods are left as they are here.
        if (isAutoInitImmersion()) {
            enterImmersionMode();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the window already exists.
        setKeyboardMode();
        // Recording the mode here keeps the first onResume's checkView from calling updateView
        // again for a mode the bar was just set up for.
        this.mSysTheme = getUiMode();
        // The true flag also covers child fragments, so a resume at any depth reaches updateView.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentLifecycleCallbacks(this), true);
        if (isAutoInitImmersion()) {
            enterImmersionMode();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android only calls this for changes the activity declares it handles; otherwise the
        // activity is recreated and onCreate records the mode afresh.
        checkView();
    }

    /**
     * Reports the arrival on the page when the page names its event.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Catches a day/night switch that happened while the activity was in the background.
        checkView();
        String eventId = onCdpArriveEventId();
        // The default empty id means nothing is reported; null is checked as well for overrides.
        if (eventId != null && eventId.length() > 0) {
            Analytics.INSTANCE.a(this, eventId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same id as on resume is passed, so a page that reports arriving also reports
        // leaving.
        String eventId = onCdpArriveEventId();
        if (eventId != null && eventId.length() > 0) {
            Analytics.INSTANCE.b(this, eventId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cached views and the bar belong to this instance and must not outlive it.
        _$_clearFindViewByIdCache();
        this.mImmersionBar = null;
    }

    /**
     * A translucent window on Android 8.0 refuses a fixed orientation; that refusal is ignored.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        try {
            super.setRequestedOrientation(requestedOrientation);
        } catch (IllegalStateException e) {
            Timber.INSTANCE.a(e);
        }
    }

    /**
     * Text keeps its size whatever the system font scale.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // With a system font scale of 1.3, a copy with 1.0 is pushed back into the shared
        // Resources; at 1.0 nothing is done, so the cost is paid only after a change.
        if (configuration.fontScale != 1.0f) {
            // A copy is edited so the configuration object in use is not changed in place.
            Configuration fixed = new Configuration(configuration);
            fixed.fontScale = 1.0f;
            resources.updateConfiguration(fixed, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Event id of the arrival on this page; none by default.
     */
    public String onCdpArriveEventId() {
        return "";
    }

    public HashMap _$_findViewCache;

    /**
     * The map is created on first use; a null result from findViewById is stored too, but since
     * get then returns null the lookup is repeated on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Clears entries but keeps the map, so later lookups fill it again.
     */
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * Keeps the base configuration apart from the night mode, so a WebView inflated under an
     * override does not fail.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Of the override only uiMode survives; every other field is copied from the base
        // context's configuration. The passed object itself is changed, and a null override goes
        // through untouched.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * Last bar applied, set by enterImmersionMode and the set*ImmersionBar methods and dropped in
     * onDestroy.
     */
    public ImmersionBar mImmersionBar;

    /**
     * Default bar: transparent, dark icons.
     */
    public ImmersionBar immersionConfig(ImmersionBar immersionBar) {
        return immersionBar.transparentStatusBar().statusBarDarkFont(true);
    }

    public boolean isEnableImmersionMode() {
        return true;
    }

    public final ImmersionBar getMImmersionBar() {
        return this.mImmersionBar;
    }

    public final void setMImmersionBar(ImmersionBar immersionBar) {
        this.mImmersionBar = immersionBar;
    }

    public void setKeyboardMode() {
        // ADJUST_RESIZE shrinks the window so content stays above the keyboard; subclasses can
        // override to choose another mode.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public boolean isAutoInitImmersion() {
        return true;
    }

    /**
     * White bar with dark icons; view, when given, is the title bar kept below it.
     */
    public void setWhiteImmersionBar(View view) {
        ImmersionBar bar = ImmersionBar.with(this).statusBarColorInt(Color.WHITE).statusBarDarkFont(true);
        if (view != null) {
            bar.titleBar(view);
        }
        this.mImmersionBar = bar;
        bar.init();
    }

    public void setWhiteImmersionBar() {
        setWhiteImmersionBar(null);
    }

    /**
     * Transparent bar over view, white at the given alpha.
     */
    public void setTransitionImmersionBar(View view, float alpha) {
        // Alpha is passed to statusBarColorInt together with white.
        setColorImmersionBar(view, Color.WHITE, alpha);
    }

    public void setColorImmersionBar(View view, int color, float alpha) {
        ImmersionBar bar = ImmersionBar.with(this).statusBarColorInt(color, alpha).statusBarDarkFont(true);
        if (view != null) {
            bar.titleBar(view);
        }
        this.mImmersionBar = bar;
        bar.init();
    }

    public void setTransparentImmersionBar(View view) {
        // Asks for light icons, where the other variants ask for dark ones.
        ImmersionBar bar = ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false);
        if (view != null) {
            bar.titleBar(view);
        }
        this.mImmersionBar = bar;
        bar.init();
    }
}
