/*
 * Forwards a Fragment's lifecycle callbacks to that same fragment's ImmersionOwner methods. It
 * uses the user-visible hint, the hidden flag and its own state to decide when to set up the
 * immersion bar, load lazily, or report first visibility, visibility and invisibility. Two flags
 * make lazyLoad and onFragmentFirstVisible fire at most once per delegate. The created flag keeps
 * onHiddenChanged from calling the bar, load, visible or invisible hooks before onCreate. After
 * onDestroy clears both references, every callback does nothing.
 */
package app.ui.immersion;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class ImmersionDelegate {
    public ImmersionOwner owner;
    public boolean lazyLoaded;
    public boolean firstVisibleSkip;
    public boolean created;
    public Fragment fragment;

    /**
     * Throws IllegalArgumentException unless the fragment implements ImmersionOwner.
     */
    public ImmersionDelegate(Fragment fragment) {
        this.fragment = fragment;
        if (!(fragment instanceof ImmersionOwner)) {
            throw new IllegalArgumentException("Fragment请实现ImmersionOwner接口");
        }
        owner = (ImmersionOwner) fragment;

    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        if (fragment != null && fragment.getUserVisibleHint()) {
            if (owner.isImmersionEnabled()) {
                owner.initImmersionBar();
            }
            if (!lazyLoaded) {
                owner.lazyLoad();
                lazyLoaded = true;
            }
        }
    }

    public void onHiddenChanged(boolean hidden) {
        if (fragment != null) {
            if (!hidden && fragment.getUserVisibleHint()) {
                // First visibility is reported here even before onCreate, and ahead of the bar
                // setup and lazy load below.
                if (!firstVisibleSkip) {
                    owner.onFragmentFirstVisible();
                    firstVisibleSkip = true;
                }
                if (created && fragment.getUserVisibleHint()) {
                    if (owner.isImmersionEnabled()) {
                        owner.initImmersionBar();}
                    if (!lazyLoaded) {
                        owner.lazyLoad();
                        lazyLoaded = true;
                    }
                    owner.onVisible();
                }
            } else if (created) {
                owner.onInvisible();
            }
        }
    }

    public void onResume() {
        if (fragment != null && fragment.getUserVisibleHint()) {
            owner.onVisible();
        }
    }

    /**
     * Reports invisibility on every pause, whatever the user-visible hint is.
     */
    public void onPause() {
        if (fragment != null) {
            owner.onInvisible();
        }
    }

    public void onDestroy() {
        this.fragment = null;
        this.owner = null;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (fragment != null && fragment.getUserVisibleHint()) {
            if(owner.isImmersionEnabled()){
                owner.initImmersionBar();
            }
            owner.onVisible();
        }
    }

    public void setUserVisible(boolean isVisibleToUser) {
        if (fragment == null) return;
        // Only updates the hint, so no owner callback runs until a later lifecycle event reads it.
        fragment.setUserVisibleHint(isVisibleToUser);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        if (fragment != null && fragment.getUserVisibleHint() && !firstVisibleSkip) {
            owner.onFragmentFirstVisible();
            firstVisibleSkip = true;
        }
    }
}
