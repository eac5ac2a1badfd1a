/*
 * Runs a multi-step runtime permission request and reports which permissions ended up granted and
 * which denied. The caller sets permissions, explains, callback and the flags before the fragment
 * is created. onCreate sorts each permission as granted or denied, shows a tips dialog for certain
 * checker states, and requests the denied ones. Results from the system dialog and from the
 * settings screen both feed handleShowRationaleAndSettings. That method takes one pending
 * permission at a time, either marks it denied or opens the settings dialog activity, and repeats
 * until nothing is pending, then calls handleCallback with both lists.
 */
package com.torbetix.app.utils.permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import f.g.a.g.h.h.EventBusRegistry
import com.torbetix.app.system.TORBETIXApplication

/**
 * These request codes tell the system permission result apart from the return from the settings
 * dialog activity.
 */
private const val RC_PERMISSION = 100
private const val RC_APP_SETTINGS = 7533

class PermissionsFragment : Fragment() {

    companion object Companion

    var callback: ((List<String>, List<String>) -> Unit)? = null
    var permissions: List<String>? = null
    var explains: List<String>? = null
    /**
     * When this and showRationale are both true, every pending permission goes to the settings
     * dialog activity, whatever its rationale state.
     */
    var forceSettings: Boolean = false
    var permissionType: Int = 0 //0-定位权限 1-录像权限 2-存储权限 3-录音权限
    private var locationState: Int = 0 //定位权限状态
    var showRationale: Boolean = true
    var settingsText = ""

    private val explainMap = mutableMapOf<String, String>()
    private val grantedPermissions = mutableListOf<String>()
    private val deniedPermissions = mutableListOf<String>()
    /**
     * pendingPermissions is the queue still to be decided. currentPermission is the one whose
     * settings result onActivityResult waits for.
     */
    private val pendingPermissions = mutableListOf<String>()
    private val permanentlyDenied = mutableListOf<String>()
    private var currentPermission: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PermissionSetup.attach(context as FragmentActivity)
        // explains is read by index, so it needs at least as many entries as permissions, or get
        // throws. A null explains gives empty text.
        permissions?.forEachIndexed { index, permission ->
            explainMap[permission] = explains?.get(index) ?: ""
            if (PermissionUtils2.isGranted(permission)) {
                Log.i("jordan-0918", "callback: 7004")
                grantedPermissions.add(permission)
            } else {
                Log.i("jordan-0918", "callback: 7005")
                deniedPermissions.add(permission)

                // Before any request, a missing rationale means the permission was either never
                // asked or denied with "don't ask again". Both cases land in permanentlyDenied.
                if (!shouldShowRequestPermissionRationale(permission)) {
                    Log.i("jordan-0918", "callback: 7006")
                    permanentlyDenied.add(permission)
                }
            }
        }
        Log.i("jordan-0918", "callback: 7007")
        // If everything is already granted, the callback fires at once with an empty denied list.
        if (deniedPermissions.isEmpty()) {
            handleCallback()
        } else {
            // The denied entries move into the pending queue. deniedPermissions is emptied so that
            // it later holds only the final refusals.
            pendingPermissions.addAll(deniedPermissions)
            deniedPermissions.clear()
            // The permission checked for the tips dialog comes from permissionType, not from the
            // requested list. Any type other than 1 to 3 maps to fine location.
            val permission = when (permissionType) {
                1 -> android.Manifest.permission.CAMERA
                2 -> android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                3 -> android.Manifest.permission.RECORD_AUDIO
                else -> android.Manifest.permission.ACCESS_FINE_LOCATION
            }
            locationState = PermissionChecker.checkState(context as FragmentActivity, permission)
            Log.i("jordan-0918", "state: $locationState")
            // States 1, 2 and 3 show the tips dialog. The same condition dismisses it when the
            // result arrives.
            if (locationState == 1||locationState==3||locationState==2) {
                Log.i("jordan-0918", ".....显示声明...state: $locationState")
                LocationPermissionsTipsDialog.Companion.show(context as FragmentActivity, permissionType)
            }
            requestPermissions(
                pendingPermissions.toTypedArray(),
                RC_PERMISSION
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionChecker.onRequestPermissionsResult(
            context as FragmentActivity,
            requestCode,
            permissions,
            grantResults
        )
        if(locationState==1||locationState==3||locationState==2){
            LocationPermissionsTipsDialog.Companion.dismiss()
        }
        if (requestCode == RC_PERMISSION) {
            // grantResults lines up with permissions by index. Only granted entries leave the
            // queue; refused ones stay pending and are decided one by one afterwards.
            permissions.forEachIndexed { index, permission ->
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    pendingPermissions.remove(permission)
                    grantedPermissions.add(permission)
                }
            }
            Log.i("jordan-0918", "callback: 3002")
            handleShowRationaleAndSettings()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RC_APP_SETTINGS -> {
                // The current permission is checked again after returning from settings and
                // recorded either way. Then the next pending one is processed.
                if (PermissionUtils2.isGranted(currentPermission)) {
                    grantedPermissions.add(currentPermission)
                } else {
                    deniedPermissions.add(currentPermission)
                }
                Log.i("jordan-0918", "callback: 3001")
                handleShowRationaleAndSettings()
            }
        }
    }

    /**
     * Takes the head of the pending queue. Branches that mark it denied recurse at once. Branches
     * that open settings return, and processing resumes from onActivityResult, so handleCallback
     * runs only when the queue is empty.
     */
    fun handleShowRationaleAndSettings() {
        if (pendingPermissions.isEmpty()) {
            handleCallback()
            return
        }

        Log.i("jordan-0918", "callback: 4001")
        currentPermission = pendingPermissions.removeAt(0)

        if (currentPermission == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            // This application-wide flag is set only when the storage permission comes up here.
            TORBETIXApplication.openStoragePermission = true
        }
        Log.i("jordan-0918", "callback: 4001.5")

        if (showRationale) {
            if (forceSettings) {
                Log.i("jordan-0918", "callback: 4002")
                startActivityForResult(
                    AppSettingsDialogHolderActivity.Companion.createIntent(
                        requireContext(),
                        currentPermission,
                        explainMap[currentPermission] ?: "", settingsText
                    ),
                    RC_APP_SETTINGS
                )
            } else {
                // If the system would still show a rationale, the permission is only recorded as
                // denied, with no settings dialog.
                if (shouldShowRequestPermissionRationale(currentPermission)) {
                    deniedPermissions.add(currentPermission)
                    Log.i("jordan-0918", "callback: 4003")
                    handleShowRationaleAndSettings()
                } else {
                    // Settings are offered only for a permission that had no rationale before the
                    // request and still has none now.
                    if (permanentlyDenied.contains(currentPermission) && !shouldShowRequestPermissionRationale(
                            currentPermission
                        )
                    ) {
                        Log.i("jordan-0918", "callback: 4004, 强制提醒...")
                        //强制提醒, 强制设置
                        startActivityForResult(
                            AppSettingsDialogHolderActivity.Companion.createIntent(
                                requireContext(),
                                currentPermission,
                                explainMap[currentPermission] ?: "", settingsText
                            ),
                            RC_APP_SETTINGS
                        )
                    } else {
                        // A permission that had a rationale before the request but has none now is
                        // recorded as denied, without opening settings.
                        Log.i("jordan-0918", "callback: 4006")
                        deniedPermissions.add(currentPermission)
                        handleShowRationaleAndSettings()
                    }
                }
            }
        } else {
            // With showRationale off, each remaining pending permission is marked denied in turn
            // until the queue empties.
            Log.i("jordan-0918", "callback: 4007")
            deniedPermissions.add(currentPermission)
            handleShowRationaleAndSettings()
        }
    }

    fun handleCallback() {
        // Receives the fragment's own granted and denied lists as they stand at this moment.
        callback?.invoke(grantedPermissions, deniedPermissions)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each of these lifecycle overrides forwards its visibility change to EventBusRegistry
        // after the superclass call.
        EventBusRegistry.onDestroyView(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        EventBusRegistry.onHiddenChanged(this, hidden)
    }

    override fun onResume() {
        super.onResume()
        EventBusRegistry.onResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        EventBusRegistry.setUserVisibleHint(this, isVisibleToUser)
    }

}
