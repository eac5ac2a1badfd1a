/*
 * Shows the user agreement layout under a title bar in the color_0368d9 colour. onCreate sets the
 * layout and then calls initView. initView colours the status bar, turns the title text white,
 * picks its typeface and swaps in a white back icon. Views are found through a cache kept per
 * activity.
 */
package com.torbetix.app.login;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.torbetix.app.R;
import com.torbetix.app.base.BaseActivity;
import com.torbetix.app.widget.TitleBar;

import app.util.LanguageHelper;
import app.util.ResourceHelper;
import app.util.TypefaceHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class UserAgreementActivity extends BaseActivity {

    public static final UserAgreementCompanion Companion;

    public static final class UserAgreementCompanion {
        public UserAgreementCompanion() {}

        public UserAgreementCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public HashMap viewCache;

    public final void initView() {
        // Both the immersion bar and the result of its chained call are checked for null before
        // init.
        ImmersionBar mImmersionBar = getMImmersionBar();
        if (mImmersionBar != null) {
            ImmersionBar bar = mImmersionBar.statusBarColor(R.color.color_0368d9);
            if (bar != null) {
                bar.init();
            }
        }
        TextView centerTxt = ((TitleBar) _$_findCachedViewById(R.id.titleBarView)).getCenterTxt();
        if (centerTxt != null) {
            // -1 is the colour int of Color.WHITE.
            centerTxt.setTextColor(-1);
        }
        TextView centerTxt1 = ((TitleBar) _$_findCachedViewById(R.id.titleBarView)).getCenterTxt();
        if (centerTxt1 != null) {
            // The default bold typeface is used when LanguageHelper says so; otherwise
            // TypefaceHelper supplies one for this context.
            centerTxt1.setTypeface(LanguageHelper.useDefaultTypeface() ? Typeface.DEFAULT_BOLD : TypefaceHelper.INSTANCE.a(this));
        }
        ((TitleBar) _$_findCachedViewById(R.id.titleBarView)).getBackIv().setImageResource(R.drawable.ic_back_white);
        ((TitleBar) _$_findCachedViewById(R.id.titleBarView)).setBackgroundColor(ResourceHelper.getColor(R.color.color_0368d9));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useragreement);
        initView();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The map from view id to view is created on the first lookup.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A miss is looked up with findViewById and stored even when null. A later call for the
        // same id then reads null and calls findViewById again.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    static {
        Companion = new UserAgreementCompanion((DefaultConstructorMarker) null);
    }
}
