package com.torbetix.app.map

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.util.CodeUtil
import com.torbetix.app.R
import com.torbetix.app.widget.CommonDialog

class MainMapFragment : Fragment()
{
    /**
     * Runnable, so it may run after the fragment has left its activity; run() checks that first.
     */
    class PermissionDialogTask(val fragment: MainMapFragment) : Runnable
    {
        override fun run()
        {
            // Stop if the fragment is detached, since requireActivity() below would throw.
            if (!fragment.isAdded()) return
            val s0 = CodeUtil.getString(R.string.permission_access_storage)
            val s1 = CodeUtil.getString(R.string.cancel)
            val s2 = CodeUtil.getString(R.string.open_gps_go_setting)
            val dialog = CommonDialog.build(s0, s1, s2)
            val listener = PermissionDialogListener(dialog, this)
            dialog.setCallback(listener)
            dialog.setCancelable(true)
            val act = fragment.requireActivity()
            val fm = act.supportFragmentManager
            dialog.show(fm)
        }

        internal class PermissionDialogListener(private val dialog: CommonDialog, private val task: PermissionDialogTask) : CommonDialog.DialogCallback {
            override fun onConfirm() {
                task.fragment.updateMapMode()
            }
            override fun onOpenSettings() {
                // Opens this app's system settings page so the permission can be granted there
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // If the dialog has no context, the package part of the URI is null.
                val uri = Uri.fromParts("package", dialog.context?.getPackageName(), null)
                intent.setData(uri)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                dialog.startActivityForResult(intent, 7543)
                // The dialog is dismissed only after the settings screen has been launched from
                // it.
                val dlg = dialog.getDialog()
                dlg?.dismiss()
                val fragment = task.fragment
                fragment.listCount = fragment.listCount + 2
            }
        }
    }

}
