package com.torbetix.app.base;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;

import shellsuperv.vmppro;

/**
 * Fragment生命周期监听器
 */
public final class FragmentLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
  public final BaseActivity activity;

  static {
    vmppro.init(5947);
  }

  public FragmentLifecycleCallbacks(BaseActivity activity) {
    super();
    this.activity = activity;
  }

  /**
   * A fragment that comes back brings the views of the activity up to date.
   */
  @Override
  public void onFragmentResumed(FragmentManager fragmentManager, Fragment fragment) {
    this.activity.updateView();
  }
}
