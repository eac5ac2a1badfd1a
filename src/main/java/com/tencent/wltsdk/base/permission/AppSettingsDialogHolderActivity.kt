/*
 * Shows a settings dialog for one permission and, once the user goes ahead, opens the matching
 * system settings screen. A caller starts it through createIntent with a permission and a reason
 * text. onCreate reads those extras and shows the dialog at once with two actions. The first
 * action calls jumpToSettingPage, which picks a settings intent by permission and API level and
 * starts it for a result. onActivityResult passes that result back to the caller and finishes,
 * while the second action finishes with result 0.
 */
package com.tencent.wltsdk.base.permission

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.tencent.wltsdk.base.log.LogUtil

internal class AppSettingsDialogHolderActivity : AppCompatActivity() {

    companion object {
        const val PERMISSION = "permission"
        const val REASON = "reason"
        /**
         * onActivityResult never checks this code, so any returned result finishes the activity.
         */
        const val APP_SETTINGS_RC = 7543

        /**
         * Builds the explicit intent carrying the two extras onCreate reads; start it for a result
         * to learn when the user is back from settings.
         */
        internal fun createIntent(
            context: Context,
            permission: String,
            reason: String
        ): Intent {
            return Intent(context, AppSettingsDialogHolderActivity::class.java).apply {
                putExtra(PERMISSION, permission)
                putExtra(REASON, reason)
            }
        }
    }

    /**
     * region 跳转到有关该权限的设置页面
     */
    @Suppress("DEPRECATION")
    @SuppressLint("InlinedApi")
    private fun jumpToSettingPage(perm: String) {
        val intent: Intent
        // WRITE_SETTINGS and overlay have per-app screens only from API 23 (M); on older releases
        // both fall through to the app details page.
        if (perm == Manifest.permission.WRITE_SETTINGS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
            intent.data = Uri.fromParts("package", this@AppSettingsDialogHolderActivity.packageName, null)
        } else if (perm == Manifest.permission.SYSTEM_ALERT_WINDOW && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            intent.data = Uri.fromParts("package", this@AppSettingsDialogHolderActivity.packageName, null)
        } else if (perm == "permission_system_notification" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        ) {
            // The notification screen identifies the app by EXTRA_APP_PACKAGE rather than a
            // package URI and needs API 26 (O).
            intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, this@AppSettingsDialogHolderActivity.packageName)
        } else if (perm == "permission_gps_open") {
            intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, this@AppSettingsDialogHolderActivity.packageName)
            } else {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, this@AppSettingsDialogHolderActivity.packageName)
            }
        } else {
            // Fallback for every other permission and for older API levels: the app details page,
            // addressed by a package URI.
            intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", this@AppSettingsDialogHolderActivity.packageName, null)
        }
        // Keeps the settings screen out of the recents list.
        intent.flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        this@AppSettingsDialogHolderActivity.startActivityForResult(intent, APP_SETTINGS_RC)
    }

    /**
     * endregion
     */
    private var dialogFragment: DialogFragment? = null

    @Suppress("OverridingDeprecatedMember")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The settings result code and data go to the caller unchanged; PermissionsFragment
        // ignores them and re-checks the permission itself.
        setResult(resultCode, data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Either extra may be null; a null permission fails at the !! inside the first action, is
        // caught below, and the activity finishes without setting a result.
        val permission = intent.getStringExtra(PERMISSION)
        val reason = intent.getStringExtra(REASON)
        dialogFragment  = AppSettingDialog(reason, {
            try {
                jumpToSettingPage(permission!!)
            } catch (e: Exception) {
                LogUtil.e("jumpToSettingPage", e)
                finish()
            }
        }, {
            // 0 equals RESULT_CANCELED.
            setResult(0)
            finish()
        })

        // Back presses and outside taps cannot close the dialog, so the activity ends only through
        // one of the two actions or a caught error.
        dialogFragment?.isCancelable = false
        // showNow commits at once, so the dialog is attached before onCreate returns.
        dialogFragment?.showNow(supportFragmentManager, "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // dismissAllowingStateLoss avoids the state-loss exception if destruction comes after
        // state was saved.
        if (dialogFragment?.isVisible == true) {
            dialogFragment?.dismissAllowingStateLoss()
        }
    }
}
