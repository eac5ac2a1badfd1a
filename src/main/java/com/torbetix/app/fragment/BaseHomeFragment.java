/*
 * Base fragment for home tabs that turns lifecycle events and user-visible-hint changes into
 * onVisibilityChanged calls and keeps a reference to the host activity. onAttach stores the
 * activity. onViewCreated and onDestroyView bound the span in which hint changes are reported.
 * onResume and onStop report only while the hint is true. Subclasses override the empty hooks, and
 * handleBackPressed and isLazyEnabled return false by default.
 */
package com.torbetix.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torbetix.app.base.BaseFragment;

import java.util.HashMap;

public class BaseHomeFragment extends BaseFragment {
    /**
     * Set in onAttach and null before the first attach, so getHostActivity and isActivityActive
     * depend on attach having happened.
     */
    public FragmentActivity mActivity;
    public HashMap _$_findViewCache;
    /**
     * True between onViewCreated and onDestroyView; hint changes outside that span are not
     * reported.
     */
    public boolean viewCreated;

    /**
     * Called when the tab of this fragment is selected; nothing by default.
     */
    public void onTabSelected() {
    }

    /**
     * Whether the fragment took the back key; false by default.
     */
    public boolean handleBackPressed() {
        return false;
    }

    public final FragmentActivity getHostActivity() {
        return this.mActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // requireActivity throws IllegalStateException when no activity is attached.
        FragmentActivity activity = requireActivity();
        this.mActivity = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onVisibilityChanged(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop reports hidden only for a fragment the user could see, matching the check in
        // onResume.
        if (getUserVisibleHint()) {
            onVisibilityChanged(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.viewCreated) {
            onVisibilityChanged(isVisibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCreated = false;
        _$_clearFindViewByIdCache();
    }

    public boolean isLazyEnabled() {
        return false;
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onLazyLoad() {
    }

    public final boolean isActivityActive() {
        Activity activity = this.mActivity;
        // The fragment counts as active only while its activity is not finishing and the fragment
        // is still added.
        return !activity.isFinishing() && isAdded();
    }

    public final boolean isMainThread() {
        // True only when the calling thread's looper is the main looper; a thread without a looper
        // gets null, so the result is false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }
}
