package com.torbetix.app.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.torbetix.app.R

/**
 * Asks before calling a phone number: the dialog shows the number, "cancel" and "sure"; sure
 * opens the dialer with it. type tells where the call comes from (0 facility, 1 hotel, 2 store,
 * 3 dining, 4 other). Without an activity to show in, the dialer opens at once.
 */
class CallPhoneDialog private constructor() {

    companion object {

        @JvmStatic
        fun show(context: Context?, type: Int, phone: String) {
            if (context == null || phone.isEmpty()) return
            val activity = findActivity(context)
            if (activity == null) {
                dial(context, phone)
                return
            }
            val dialog = CommonDialog()
            dialog.arguments = bundleOf(
                "content" to phone,
                "left" to context.getString(R.string.cancel),
                "right" to context.getString(R.string.sure),
                "single" to false
            )
            dialog.setCallback(object : CommonDialog.Callback {
                override fun onLeft() {}

                override fun onRight() {
                    dial(activity, phone)
                }
            })
            dialog.show(activity.supportFragmentManager, "CallPhoneDialog")
        }

        @JvmStatic
        fun call(context: Context?, type: Int, phone: String) = show(context, type, phone)

        @JvmStatic
        fun showCallDialog(context: Context?, type: Int, phone: String) = show(context, type, phone)

        private fun findActivity(context: Context): FragmentActivity? {
            var c: Context? = context
            while (c is ContextWrapper) {
                if (c is FragmentActivity) return c
                c = c.baseContext
            }
            return null
        }

        private fun dial(context: Context, phone: String) {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
