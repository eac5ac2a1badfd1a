/*
 * Adds ImmersionBar status-bar handling to home fragments by forwarding each lifecycle callback to
 * an ImmersionProxy created in onCreate. The ImmersionOwner hooks onVisible, onInvisible and
 * onLazyAfterView pass on to the subclass hooks onUserVisible, onUserInvisible, onLazyInit and
 * initData. onVisible(View) and onInvisible(View) apply the title bar or the transparent bar
 * through StatusBarUtils, using the bar made in initImmersionBar. visibleState keeps the title
 * style from being applied again while the fragment is already visible.
 */
package com.torbetix.app.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.torbetix.app.base.BaseActivity;

import com.gyf.immersionbar.components.ImmersionOwner;
import com.gyf.immersionbar.components.ImmersionProxy;
import app.util.StatusBarUtils;

import java.util.HashMap;

public abstract class ImmersionFragment<T extends BaseActivity> extends BaseHomeFragment implements ImmersionOwner, StatusBarUtils.BarMarker {
    /**
     * Hides the field of the same name in BaseHomeFragment; this class's override of
     * _$_clearFindViewByIdCache clears this one.
     */
    public HashMap _$_findViewCache;
    public ImmersionBar immersionBar;
    public ImmersionProxy mImmersionDelegate;
    /**
     * 1 while the title bar style is applied and 0 otherwise; onVisible(View) checks it before
     * applying the style.
     */
    public int visibleState;

    public final ImmersionBar getImmersionBar() {
        return this.immersionBar;
    }

    @Override
    public void onVisible() {
        onUserVisible();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The proxy is null for any call that arrives before onCreate, so every forward checks for
        // it first.
        ImmersionProxy bVar = this.mImmersionDelegate;
        if (bVar != null) {
            bVar.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ImmersionProxy bVar = this.mImmersionDelegate;
        if (bVar != null) {
            bVar.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The proxy keeps this fragment as its ImmersionOwner, and the forwards in the other
        // callbacks run from here on.
        this.mImmersionDelegate = new ImmersionProxy(this);
        ImmersionProxy bVar = this.mImmersionDelegate;
        if (bVar != null) {
            bVar.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionProxy bVar = this.mImmersionDelegate;
        if (bVar != null) {
            bVar.onDestroy();
        }
    }

    @Override
    public void onInvisible() {
        // This only resets the flag, so the next onVisible(View) applies the title bar again; the
        // subclass hook runs either way.
        if (this.visibleState == 1) {
            this.visibleState = 0;
        }
        onUserInvisible();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ImmersionProxy bVar = this.mImmersionDelegate;
        if (bVar != null) {
            bVar.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ImmersionProxy bVar = this.mImmersionDelegate;
        if (bVar != null) {
            bVar.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionProxy bVar = this.mImmersionDelegate;
        if (bVar != null) {
            bVar.onResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super first runs BaseHomeFragment's check, which may call onVisibilityChanged, and then
        // the proxy gets the hint. Before onCreate there is no proxy, so only the first part
        // happens.
        super.setUserVisibleHint(isVisibleToUser);
        ImmersionProxy bVar = this.mImmersionDelegate;
        if (bVar != null) {
            bVar.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onLazyBeforeView() {
    }

    @Override
    public void onLazyAfterView() {
        // First time the fragment is visible with its view: the subclass sets up and loads.
        onLazyInit();
        initData();
    }

    public void onLazyInit() {
    }

    public void initData() {
    }

    public void onUserVisible() {
    }

    public void onUserInvisible() {
    }

    public void onRefreshData() {
    }

    public void onThemeChanged() {
    }

    @Override
    public void initImmersionBar() {
        // The bar is recreated each time initImmersionBar() runs. onVisible and onInvisible use the latest
        // instance, which is null until then.
        this.immersionBar = ImmersionBar.with(this);
    }

    public void onVisible(View rootView) {
        // Skipped while already visible, so repeated calls apply the title bar once; a null
        // immersionBar is handed on as it is.
        if (this.visibleState != 1) {
            this.visibleState = 1;
            StatusBarUtils.initBarForTitle(this.immersionBar, rootView);
        }
    }

    public void onInvisible(View rootView) {
        // Unlike onVisible(View), this always applies the bar, even when the fragment is already
        // hidden.
        this.visibleState = 0;
        StatusBarUtils.setTransparentBar(this.immersionBar, rootView);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }
}
