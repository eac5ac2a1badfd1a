/*
 * Hosts a permission prompt and returns its outcome as its own activity result. Callers build the
 * launch intent with SettingsIntentFactory, passing the permission key, the reason text and a
 * location description. For fine location it hands off to OpenGPSPermissionActivity. For any other
 * key it shows a non-cancelable CommonDialog, where onLeft finishes with result 0 and onRight
 * opens the matching system settings screen. Whatever result then arrives in onActivityResult is
 * forwarded unchanged, and the activity finishes.
 */
package com.torbetix.app.utils.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.torbetix.app.R;
import com.torbetix.app.base.BaseActivity;
import com.torbetix.app.utils.Timber;
import com.torbetix.app.widget.CommonDialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class AppSettingsDialogHolderActivity extends BaseActivity {
    /**
     * Request code for the settings screen; jumpToSettingPage passes the literal 7543, which
     * equals this value.
     */
    public static final int APP_SETTINGS_RC = 7543;
    public CommonDialog dialog;
    public HashMap _$_findViewCache;
    public static final AppSettingsDialogHolderActivity.SettingsIntentFactory Companion = new AppSettingsDialogHolderActivity.SettingsIntentFactory((DefaultConstructorMarker)null);

    /**
     * Picks a settings action by permission key. Unknown keys, and keys whose API level check
     * fails, fall back to the app's details page; for example, WRITE_SETTINGS on API 22 opens the
     * details page.
     */
    public final void jumpToSettingPage(String permission) {
        Object intent;

        if (Intrinsics.areEqual((Object) permission, (Object) "android.permission.WRITE_SETTINGS") && Build.VERSION.SDK_INT >= 23) {
            intent = (Intent)(new Intent("android.settings.action.MANAGE_WRITE_SETTINGS"));
            ((Intent)intent).setData(Uri.fromParts("package", this.getPackageName(), (String)null));
        } else if (Intrinsics.areEqual((Object) permission, (Object) "android.permission.SYSTEM_ALERT_WINDOW") && Build.VERSION.SDK_INT >= 23) {
            intent = (Intent)(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION"));
            ((Intent)intent).setData(Uri.fromParts("package", this.getPackageName(), (String)null));
        } else if (Intrinsics.areEqual((Object) permission, (Object) "permission_system_notification") && Build.VERSION.SDK_INT >= 26) {
            intent = (Intent)(new Intent("android.settings.APP_NOTIFICATION_SETTINGS"));
            ((Intent)intent).putExtra("android.provider.extra.APP_PACKAGE", this.getPackageName());
        } else {
            // The GPS key opens the location source screen on every API level, and both branches
            // add the package name as the same extra.
            if (Intrinsics.areEqual((Object) permission, (Object) "permission_gps_open")) {
                intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                if (Build.VERSION.SDK_INT >= 26) {
                    ((Intent)intent).putExtra("android.provider.extra.APP_PACKAGE", this.getPackageName());
                } else {
                    ((Intent)intent).putExtra("android.provider.extra.APP_PACKAGE", this.getPackageName());
                }
            } else {
                intent = (Intent)(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS"));
                ((Intent)intent).setData(Uri.fromParts("package", this.getPackageName(), (String)null));
            }
        }

        ((Intent)intent).setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // setFlags before this call overwrites any earlier flags, leaving only
        // exclude-from-recents. The settings screen's outcome comes back in onActivityResult.
        this.startActivityForResult((Intent)intent, 7543);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so any result that reaches here is handed to the caller and
        // the holder closes.
        super.onActivityResult(requestCode, resultCode, data);
        this.setResult(resultCode, data);
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String permission;
        String reason;

        super.onCreate(savedInstanceState);
        this.setTransparentImmersionBar((View)null);

        permission = this.getIntent().getStringExtra("permission");
        // Missing extras become empty strings; an empty permission key opens the app details page
        // if onRight fires.
        permission = permission != null ? permission : "";
        Intrinsics.checkNotNullExpressionValue(permission, "intent.getStringExtra(PERMISSION)?:\"\"");

        reason = this.getIntent().getStringExtra("reason");
        reason = reason != null ? reason : "";
        Intrinsics.checkNotNullExpressionValue(reason, "intent.getStringExtra(REASON)?:\"\"");

        // desc may stay null, and it is used only for the location hand-off.
        String desc = this.getIntent().getStringExtra("desc");

        // Fine location goes to OpenGPSPermissionActivity. When launchIfNeeded returns false, the
        // holder ends at once with result 0. Otherwise it stays open with no dialog.
        if (Intrinsics.areEqual((Object) permission, (Object) "android.permission.ACCESS_FINE_LOCATION")) {
            if (!OpenGPSPermissionActivity.Companion.launchIfNeeded(this, desc)) {
                this.setResult(0);
                this.finish();
            }
        } else {
            CommonDialog.Companion builder = CommonDialog.Companion;
            String cancelString = this.getString(R.string.cancel);
            Intrinsics.checkNotNullExpressionValue(cancelString, "getString(R.string.cancel)");
            String goSettingString = this.getString(R.string.open_gps_go_setting);
            Intrinsics.checkNotNullExpressionValue(goSettingString, "getString(R.string.open_gps_go_setting)");
            // The dialog shows the reason text with the cancel and go-to-settings labels.
            CommonDialog settingsDialog = CommonDialog.Companion.newInstance$default(builder, reason, cancelString, goSettingString, false, 8, null);
            final String requestedPermission = permission;
            settingsDialog.setCallback(new CommonDialog.Callback() {
                @Override
                public void onLeft() {
                    AppSettingsDialogHolderActivity.this.setResult(0);
                    AppSettingsDialogHolderActivity.this.finish();
                }

                @Override
                public void onRight() {
                    try {
                        // If starting the settings screen throws, the error is logged (which also
                        // queues a Timber report) and the holder closes without setting a result.
                        AppSettingsDialogHolderActivity.this.jumpToSettingPage(requestedPermission);
                    } catch (Exception e) {
                        Timber.INSTANCE.a("jumpToSettingPage", e);
                        AppSettingsDialogHolderActivity.this.finish();
                    }
                }
            });
            this.dialog = settingsDialog;

            if (this.dialog != null) {
                // Non-cancelable, so back presses and outside taps do not close it; only the two
                // callbacks end the holder.
                this.dialog.setCancelable(false);
            }

            if (this.dialog != null) {
                // showNow commits the fragment at once, so the dialog is attached before onCreate
                // returns.
                this.dialog.showNow(this.getSupportFragmentManager(), "");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dismissAllowingStateLoss does not fail when the activity state has already been saved by
        // the time of destruction.
        if (this.dialog != null && this.dialog.isVisible()) {
            if (this.dialog != null) {
                this.dialog.dismissAllowingStateLoss();
            }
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
        // A null lookup is stored but still retried on the next call, since a null entry reads the
        // same as no entry.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }

        View view = (View) this._$_findViewCache.get(id);

        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    /**
     * createIntent packs its three values under the keys that onCreate reads: permission, reason
     * and desc.
     */
    public static final class SettingsIntentFactory {
        public final Intent createIntent(Context context, String permission, String reason, String gpsPermissionDesc) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(permission, "permission");
            Intrinsics.checkNotNullParameter(reason, "reason");
            Intrinsics.checkNotNullParameter(gpsPermissionDesc, "gpsPermissionDesc");

            Class<AppSettingsDialogHolderActivity> intentClass = AppSettingsDialogHolderActivity.class;

            Intent intent = new Intent(context, intentClass);
            intent.putExtra("permission", permission);
            intent.putExtra("reason", reason);
            intent.putExtra("desc", gpsPermissionDesc);
            return intent;
        }

        public SettingsIntentFactory() {
        }

        public SettingsIntentFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
