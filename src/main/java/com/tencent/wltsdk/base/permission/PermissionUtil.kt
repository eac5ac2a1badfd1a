@file:JvmName("PermissionUtilKt")

package com.tencent.wltsdk.base.permission

import androidx.fragment.app.FragmentActivity

/**
 * Asks for the permissions (each with its explanation, by index) through a headless
 * [PermissionsFragment]; the callback gets the granted and the denied ones.
 */
fun handleRequestPermission(
    activity: FragmentActivity,
    permissions: List<String>,
    explains: List<String>,
    callback: (List<String>, List<String>) -> Unit
) {
    val fragment = PermissionsFragment()
    fragment.permissions = permissions
    fragment.explains = explains
    fragment.callback = { granted, denied ->
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        callback(granted, denied)
    }
    activity.supportFragmentManager.beginTransaction()
        .add(fragment, "permission_request_" + System.identityHashCode(fragment))
        .commitAllowingStateLoss()
}
