/*
 * Requests a list of runtime permissions, then sends each one still denied through the settings
 * dialog activity one at a time, and reports the final granted and denied lists. The caller sets
 * permissions, explains and callback before onCreate runs. onCreate sorts the permissions by their
 * current state and requests the missing ones. onRequestPermissionsResult keeps the ones the user
 * accepted. handleShowRationaleAndSettings and onActivityResult then loop, one settings round trip
 * per remaining permission, until the queue is empty and the callback fires.
 */
package com.tencent.wltsdk.base.permission

import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle

import androidx.fragment.app.Fragment
import com.torbetix.app.utils.permission.PermissionUtils2

import f.g.a.g.h.h.EventBusRegistry

internal class PermissionsFragment : Fragment() {
    /**
     * Receives this fragment's own granted and denied lists, not copies.
     */
    var callback: ((List<String>, List<String>) -> Unit)? = null

    var permissions: List<String>? = null
    var explains: List<String>? = null
    /**
     * explains, when non-null, needs an entry for every index of permissions; a shorter list
     * throws in onCreate.
     */
    private val permissionToExplains: MutableMap<String, String> = mutableMapOf()
    private val granted: MutableList<String> = mutableListOf()
    private val denied: MutableList<String> = mutableListOf()
    /**
     * Permissions still waiting on the user, taken from the front in order.
     */
    private val unHandledDenied: MutableList<String> = mutableListOf()
    /**
     * The permission whose settings screen is open now; onActivityResult reads it back.
     */
    private var appSettingPermission: String = ""

    companion object {
        private const val REQUEST_CODE = 100
        private const val APP_SETTINGS_RC = 7533
    }

    private fun handleCallback() {
        callback?.invoke(granted, denied)
    }

    private fun handleShowRationaleAndSettings() {
        if (unHandledDenied.isEmpty()) {
            handleCallback()
        } else {
            // For example, with [CAMERA, LOCATION] CAMERA goes to settings now and LOCATION after
            // CAMERA's screen returns.
            appSettingPermission = unHandledDenied.removeAt(0)
            startActivityForResult(
                AppSettingsDialogHolderActivity.createIntent(
                    context!!,
                    appSettingPermission,
                    permissionToExplains[appSettingPermission] ?: ""
                ),
                APP_SETTINGS_RC
            )
        }
    }

    @Suppress("OverridingDeprecatedMember")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            APP_SETTINGS_RC -> {
                // resultCode is ignored; only the permission's state after the return decides
                // which list it joins.
                if (PermissionUtils2.hasPermission(appSettingPermission)) {
                    granted.add(appSettingPermission)
                } else {
                    denied.add(appSettingPermission)
                }
                handleShowRationaleAndSettings()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If permissions is null the loop is skipped, denied stays empty and the callback gets two
        // empty lists.
        permissions?.forEachIndexed { index, permission ->
            permissionToExplains[permission] = explains?.get(index) ?: ""

            if (PermissionUtils2.hasPermission(permission)) {
                granted.add(permission)
            } else {
                denied.add(permission)
            }
        }

        if (denied.isEmpty()) {
            handleCallback()
        } else {
            // denied is cleared so that, in the end, it holds only permissions still refused after
            // their settings round trip.
            unHandledDenied.addAll(denied)
            denied.clear()
            requestPermissions(unHandledDenied.toTypedArray(), REQUEST_CODE)
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CODE -> {
                // grantResults lines up by index with permissions; accepted ones leave the queue,
                // refused ones stay for the settings step.
                permissions.forEachIndexed { index, permission ->
                    if (grantResults[index] == PERMISSION_GRANTED) {
                        unHandledDenied.remove(permission)
                        granted.add(permission)
                    }
                }
                handleShowRationaleAndSettings()
            }
        }
    }

    /**
     * These lifecycle overrides only pass this fragment to EventBusRegistry and do not touch the
     * permission state.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusRegistry.onFragmentDestroyView(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        EventBusRegistry.onFragmentHiddenChanged(this, hidden)
    }

    override fun onResume() {
        super.onResume()
        EventBusRegistry.onFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        EventBusRegistry.onFragmentUserVisibleHint(this, isVisibleToUser)
    }
}
