package com.torbetix.app.badge.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.torbetix.app.R
import com.torbetix.app.badge.BadgeHomeActivity

/**
 * Tells the user on the home tab that new badge messages have come in and offers to open the
 * badge home, where they are listed.
 */
object BadgeHomeDialog {

    @JvmStatic
    fun launch(context: Context) {
        AlertDialog.Builder(context)
            .setMessage(R.string.badge_home_dialog_message)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.badge_home_dialog_view) { dialog, _ ->
                dialog.dismiss()
                BadgeHomeActivity.Companion().launch(context)
            }
            .show()
    }
}
