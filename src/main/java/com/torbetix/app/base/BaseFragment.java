/*
 * Base for fragments that hands resume, view destruction, hidden changes and visibility-hint
 * changes on to d_2, each after the framework's own handling, and clears findViewCache when the
 * view goes.
 */
package com.torbetix.app.base;

import androidx.fragment.app.Fragment;

import f.g.a.g.h.h.d_2;

import java.util.HashMap;

public abstract class BaseFragment extends Fragment {
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        d_2.b(this);
    }

    
    public HashMap findViewCache;

    public void _$_clearFindViewByIdCache() {
        if (this.findViewCache != null) {
            this.findViewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied before d_2 is told the view is gone.
        this._$_clearFindViewByIdCache();
        d_2.a(this);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        d_2.a(this, hidden);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        d_2.b(this, isVisibleToUser);

    }
}
