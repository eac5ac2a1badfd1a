/*
 * Hosts SettingsFragment as the full content of a plain AppCompat activity. A static start opens
 * it from any non-null context.
 */
package com.torbetix.app.system

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The debug settings screen of the mine tab: shows SettingsFragment. */
class DevSettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SettingsFragment())
                .commit()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            context?.startActivity(Intent(context, DevSettingsActivity::class.java))
        }
    }
}
