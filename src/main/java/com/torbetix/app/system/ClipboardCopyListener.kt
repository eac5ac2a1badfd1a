/*
 * Copies the summary of the given preference to the system clipboard on click, then shows a short
 * confirmation toast using the application context.
 */
package com.torbetix.app.system

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

import androidx.preference.Preference

import com.tencent.wltsdk.base.system.BaseApplication

class ClipboardCopyListener(private val tokenPreference: Preference) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        val clipboard =
            BaseApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Reads tokenPreference rather than the clicked preference; in SettingsFragment both are
        // the same row.
        val clip = ClipData.newPlainText("信鸽Token", tokenPreference.summary)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(BaseApplication.instance, "信鸽Token复制到粘贴板", Toast.LENGTH_SHORT).show()
        // Returning true marks the click as handled.
        return true
    }
}
