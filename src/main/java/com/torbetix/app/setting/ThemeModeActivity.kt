/*
 * Lets the user pick system, light or dark appearance. The radio button for the current default
 * night mode is preselected. A new pick is mapped back to its AppCompat mode and stored as two
 * preferences. ThemeHelper is then asked to apply the night mode.
 */
package com.torbetix.app.setting

import android.content.Context
import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import app.extensions.ActivityLauncher
import app.extensions.PreferenceFactoryKt.create
import app.util.ThemeHelper
import com.torbetix.app.R
import com.torbetix.app.base.BaseActivity
import com.torbetix.app.widget.TitleBar

/** Light, dark or the system's appearance for the whole app, chosen in the settings. */
class ThemeModeActivity : BaseActivity() {
    /**
     * Both flags are stored in the "sp_common_system" preference file; darkMode defaults to false
     * and followSystem to true.
     */
    private var darkMode by create("key_dark_mode", false, "sp_common_system")
    private var followSystem by create("key_follow_system_settings", true, "sp_common_system")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_theme_mode)
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        setWhiteImmersionBar(titleBar)
        titleBar?.setBackClickListener { finish() }
        // The map ties each AppCompat night mode to its radio button id; the listener reads it in
        // reverse to find the mode from a checked id.
        val buttons = mapOf(
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM to R.id.theme_mode_system,
            AppCompatDelegate.MODE_NIGHT_NO to R.id.theme_mode_light,
            AppCompatDelegate.MODE_NIGHT_YES to R.id.theme_mode_dark
        )
        // Any other default mode, such as unspecified, shows the system button checked.
        findViewById<RadioButton>(buttons[AppCompatDelegate.getDefaultNightMode()] ?: R.id.theme_mode_system).isChecked = true
        findViewById<RadioGroup>(R.id.theme_mode_group).setOnCheckedChangeListener { _, checkedId ->
            val mode = buttons.entries.first { it.value == checkedId }.key
            // Worked cases: dark gives darkMode true and followSystem false; light gives both
            // false; system gives darkMode false and followSystem true.
            darkMode = mode == AppCompatDelegate.MODE_NIGHT_YES
            followSystem = mode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            ThemeHelper.instance.applyNightMode()
        }
    }

    companion object {
        fun start(context: Context?) {
            context ?: return
            ActivityLauncher.launch(context, ThemeModeActivity::class.java)
        }
    }
}
