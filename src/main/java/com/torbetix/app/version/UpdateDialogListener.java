/*
 * Update-dialog callback that decides whether to download: it compares the offered version number
 * with the installed version code and, when the offer is newer, starts the download through the
 * holder activity's service; otherwise it shows an already-latest toast and finishes the activity.
 * Dismissing the dialog also finishes the activity.
 */
package com.torbetix.app.version;

import android.content.Context;
import android.text.TextUtils;

import com.torbetix.app.R;
import com.torbetix.app.network.model.AppInfoResponse;
import com.torbetix.app.system.TORBETIXApplication;
import com.torbetix.app.widget.AshVersionUpdateDialog;

import app.util.AppNative;
import app.util.AppVersionUtils;
import app.alarm.ToastUtils;

public final class UpdateDialogListener implements AshVersionUpdateDialog.UpdateCallback {
  public final AppInfoResponse.VersionInfo info;
  public final AshVersionDialogHolderActivity activity;

  public UpdateDialogListener(AppInfoResponse.VersionInfo info, AshVersionDialogHolderActivity activity,
      AppInfoResponse.VersionInfo versionInfo) {
    this.info = info;
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
    this.activity.finish();
  }

  @Override
  public boolean canStartUpdate() {
    // An empty version number refuses the update and closes the holder.
    if (TextUtils.isEmpty(info.getNo())) {
      this.activity.finish();
      return false;
    }
    // parseInt throws on a non-numeric value. Example: with installed code 41, "42" starts the
    // download and returns true, while "41" shows the toast and returns false.
    int versionNo = Integer.parseInt(this.info.getNo());
    Context context = TORBETIXApplication.Companion.getContext();
    if (AppVersionUtils.getVersionCode(context) < versionNo) {
      // mService must already be set by the holder's service connection.
      this.activity.mService.startDownload();
      return true;
    }
    ToastUtils.INSTANCE.show( AppNative.getString(R.string.bersion_currently_the_latest_version));
    this.activity.finish();
    return false;
  }
}
