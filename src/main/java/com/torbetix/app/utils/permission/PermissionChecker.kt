package com.torbetix.app.utils.permission

import android.content.Context
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * State of a runtime permission as PermissionsFragment needs it: 0 granted, 1 never asked, 2 denied
 * but may be asked again, 3 denied for good. Android can't tell "never asked" from "denied for good"
 * by itself, so the permissions that were asked are remembered.
 */
object PermissionChecker {

    private const val PREFS = "permission_asked"

    @JvmStatic
    fun checkState(activity: FragmentActivity, permission: String): Int = when {
        PermissionUtils2.isGranted(permission) -> 0
        !activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(permission, false) -> 1
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) -> 2
        else -> 3
    }

    @JvmStatic
    fun onRequestPermissionsResult(activity: FragmentActivity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val editor = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
        permissions.forEach { editor.putBoolean(it, true) }
        editor.apply()
    }
}

/** The activity whose permission request is running (held weakly). */
object PermissionSetup {

    private var current: WeakReference<FragmentActivity>? = null

    @JvmStatic
    fun attach(activity: FragmentActivity) {
        current = WeakReference(activity)
    }
}
