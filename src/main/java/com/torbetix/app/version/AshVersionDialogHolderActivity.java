/*
 * Transparent holder activity that shows the version-update dialog for a VersionInfo passed as the
 * "versionInfo" extra, while staying bound to AshVersionService so the dialog's callback can start
 * a download through mService. Companion.start launches it in a new task kept out of recents. The
 * dialog is made non-cancelable and shown at once; UpdateDialogListener finishes the activity on
 * dismiss or when no update is needed. On destroy the binding is released, a still-visible dialog
 * is dismissed and the shared DialogQueue is asked to show its next entry.
 */
package com.torbetix.app.version;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.util.DialogQueue;

import com.torbetix.app.base.BaseActivity;
import com.torbetix.app.network.model.AppInfoResponse;
import com.torbetix.app.widget.AshVersionUpdateDialog;

import java.util.HashMap;

public final class AshVersionDialogHolderActivity extends BaseActivity {
  public static final Companion Companion = new Companion();
  public HashMap _$_findViewCache;

  /**
   * Null until onServiceConnected runs; UpdateDialogListener reads it directly when an update is
   * started.
   */
  public AshVersionService mService;
  public AshVersionUpdateDialog dialog;
  /**
   * The binding is requested in onStart and released in onDestroy; a disconnect leaves mService
   * unchanged.
   */
  public final ServiceConnection connection = new ServiceConnection() {
    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
      // The cast requires AshVersionService to return its LocalBinder from onBind.
      AshVersionService.LocalBinder binder = (AshVersionService.LocalBinder) service;
      mService = binder.getService();
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTransparentImmersionBar(null);
    AppInfoResponse.VersionInfo info = null;

    Intent intent = getIntent();
    if (intent != null) {
      info = intent.getParcelableExtra("versionInfo");
    }
    // With no VersionInfo, no dialog is built and nothing is shown.
    if (info != null) {
      AshVersionUpdateDialog dialog = AshVersionUpdateDialog.Companion.newInstance(info);
      // The info is passed twice, and the listener keeps only the first argument.
      dialog.setCallback(new UpdateDialogListener(info, this, info));
      this.dialog = dialog;
    }
    if (this.dialog != null) {
      DialogFragment dialogFragment = this.dialog;
      if (dialogFragment != null) {
        // Back press and outside touches cannot close it, so ending the flow depends on the
        // dialog's own callbacks.
        dialogFragment.setCancelable(false);
      }
    }
    if (this.dialog != null) {
      DialogFragment dialogFragment = this.dialog;
      if (dialogFragment != null) {
        String tag ="";
        // showNow commits the fragment transaction immediately, here with an empty tag.
        dialogFragment.showNow(getSupportFragmentManager(), tag);
      }
    }
  }

  @Override
  public void onDestroy() {
    // Releases the binding made in onStart.
    unbindService(this.connection);
    super.onDestroy();
    if (this.dialog != null) {
      DialogFragment dialogFragment = this.dialog;
      if (dialogFragment != null) {
        Fragment fragment = dialogFragment;
        // Dismissed only while visible, with state loss allowed because the activity is already
        // being torn down.
        if (fragment.isVisible()) {
          dialogFragment = this.dialog;
          if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
          }
        }
      }
    }

    // Called with its defaults so the queue can move on to any pending dialog once this one is
    // gone.
    DialogQueue.show$default(DialogQueue.instance, null, 1, null);
  }

  @Override
  public void onStart() {
    super.onStart();
    Intent intent = new Intent((Context) this, AshVersionService.class);
    bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards the result of any activity launched from here to this activity's caller, then
    // closes.
    setResult(resultCode, data);
    finish();
  }

  public static final class Companion {
    public Companion() {
    }

    public final void start(Context context, AppInfoResponse.VersionInfo versionInfo) {
      Intent intent = new Intent(context, AshVersionDialogHolderActivity.class);
      // NEW_TASK allows starting from a non-activity Context such as the application context.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
      intent.putExtra("versionInfo", versionInfo);
      context.startActivity(intent);
    }
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    if (this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }
  }

  @Override
  public View _$_findCachedViewById(int id) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap<>();
    }
    View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
    if (view == null) {
      view = findViewById(id);
      this._$_findViewCache.put(Integer.valueOf(id), view);
    }
    return view;
  }


}
