package com.torbetix.app.utils.permission

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.tencent.wltsdk.base.system.BaseApplication

/**
 * Runtime permissions. A request runs in a [PermissionsFragment] added to the activity, which asks
 * the system, offers the settings screen for permanently denied ones and then calls back with the
 * granted and the denied permissions. Without an activity the request goes through
 * [PermissionActivity].
 */
object PermissionUtils2 {

    private const val FRAGMENT_TAG = "PermissionsFragment"

    /** "permission_gps_open" is the app's name for the device's location service being on. */
    @JvmStatic
    fun isGranted(permission: String): Boolean = if (permission == "permission_gps_open") app.util.GpsPermissionHelper.canUseLocation() else
        ContextCompat.checkSelfPermission(BaseApplication.instance, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun hasPermission(permission: String): Boolean = isGranted(permission)

    /**
     * settingsText is shown on the way to the settings screen, forceSettings sends every denied
     * permission there, requestCode is the kind of permission for the tips dialog (0 location,
     * 1 camera, 2 storage, 3 audio). With needFinishActivityWhenDenied the activity is closed
     * when something was denied.
     */
    @JvmStatic
    fun requestPermissions(
        context: Context,
        permissions: List<String>,
        permissionDescription: List<String>,
        settingsText: String? = null,
        needFinishActivityWhenDenied: Boolean = false,
        forceSettings: Boolean = false,
        requestCode: Int = 0,
        callback: (List<String>, List<String>) -> Unit
    ) {
        val activity = findActivity(context)
        if (activity == null) {
            PermissionActivity.start(context, permissions, permissionDescription, callback)
            return
        }
        request(activity, permissions, permissionDescription, settingsText, forceSettings, requestCode) { granted, denied ->
            if (needFinishActivityWhenDenied && denied.isNotEmpty()) {
                activity.finish()
            }
            callback(granted, denied)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun request(
        activity: FragmentActivity,
        permissions: List<String>,
        explains: List<String>,
        settingsText: String? = null,
        forceSettings: Boolean = false,
        permissionType: Int = 0,
        callback: (List<String>, List<String>) -> Unit
    ) {
        val fragment = PermissionsFragment()
        fragment.permissions = permissions
        fragment.explains = explains
        fragment.forceSettings = forceSettings
        fragment.permissionType = permissionType
        if (settingsText != null) fragment.settingsText = settingsText
        fragment.callback = { granted, denied ->
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            callback(granted, denied)
        }
        activity.supportFragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss()
    }

    private fun findActivity(context: Context): FragmentActivity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is FragmentActivity) return c
            c = c.baseContext
        }
        return null
    }
}
