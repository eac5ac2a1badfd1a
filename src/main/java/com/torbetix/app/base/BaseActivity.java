package com.torbetix.app.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import androidx.appcompat.app.AppCompatDelegate;

import app.util.q;

import java.util.HashMap;

import shellsuperv.vmppro;

public abstract class BaseActivity extends AppCompatActivity {
    public final q darkManager;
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
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        this.darkManager = new q(isDarkManagerSkin());
        this.mSysTheme = -100;
    }

    public static final native q _access$getDarkManager$p(BaseActivity activity);

    public native boolean isDarkManagerSkin();

    @Override
    public native void attachBaseContext(Context newBase);

    public native void enterImmersionMode();

    private final native int getUiMode();

    private final native void checkView();

    public native void updateView();

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onPostCreate(Bundle savedInstanceState);

    @Override
    public native void onConfigurationChanged(Configuration newConfig);

    @Override
    public native void onResume();

    @Override
    public native void onPause();

    @Override
    public native void onDestroy();

    @Override
    public native void setRequestedOrientation(int requestedOrientation);

    @Override
    public native Resources getResources();

    public native String onCdpArriveEventId();

    public HashMap _$_findViewCache;

    public native View _$_findCachedViewById(int id);

    public native void _$_clearFindViewByIdCache();

    @Override
    public native void applyOverrideConfiguration(Configuration overrideConfiguration);

    public ImmersionBar mImmersionBar;

    public native ImmersionBar immersionConfig(ImmersionBar immersionBar);

    public native boolean isEnableImmersionMode();

    public final native ImmersionBar getMImmersionBar();

    public final native void setMImmersionBar(ImmersionBar immersionBar);

    public native void setKeyboardMode();

    public native boolean isAutoInitImmersion();

    public native void setWhiteImmersionBar(View view);

    public native void setWhiteImmersionBar();

    public native void setTransitionImmersionBar(View view, float alpha);

    public native void setColorImmersionBar(View view, int color, float alpha);

    public native void setTransparentImmersionBar(View view);
}
