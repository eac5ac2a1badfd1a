package com.torbetix.app.base;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;

import shellsuperv.vmppro;

/**
 * Fragment生命周期监听器
 */
public final class FragmentLifecycleCallbacks extends FragmentManager.g {
  public final BaseActivity activity;

  static {
    vmppro.init(5947);
  }

  public FragmentLifecycleCallbacks(BaseActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public native void g(FragmentManager fragmentManager, Fragment fragment);
}
