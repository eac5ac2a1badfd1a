package com.torbetix.app.base;

import androidx.fragment.app.Fragment;

import d.n.a.i_2;

import shellsuperv.vmppro;

/**
 * Fragment生命周期监听器
 */
public final class FragmentLifecycleCallbacks extends i_2.g {
  public final BaseActivity activity;

  static {
    vmppro.init(5947);
  }

  public FragmentLifecycleCallbacks(BaseActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public native void g(i_2 fragmentManager, Fragment fragment);
}
