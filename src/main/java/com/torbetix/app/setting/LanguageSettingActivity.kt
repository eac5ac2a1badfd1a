/*
 * Shows a two-option language picker, preselected from the current language, and applies the
 * choice app-wide through AppCompat's per-app locale API before closing the screen.
 */
package com.torbetix.app.setting

import android.content.Context
import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.extensions.ActivityLauncher
import app.util.LanguageHelper
import com.torbetix.app.R
import com.torbetix.app.base.BaseActivity
import com.torbetix.app.widget.TitleBar

/** The app's language, chosen in the settings: Chinese or English, applied to the whole app at once. */
class LanguageSettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_setting)
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        setWhiteImmersionBar(titleBar)
        titleBar?.setBackClickListener { finish() }
        val group = findViewById<RadioGroup>(R.id.language_group)
        // Preselection happens before the listener is set, so checking this button does not fire a
        // locale change.
        findViewById<RadioButton>(if (LanguageHelper.isChinese()) R.id.language_zh else R.id.language_en).isChecked = true
        group.setOnCheckedChangeListener { _, checkedId ->
            val tag = if (checkedId == R.id.language_zh) "zh-CN" else "en"
            // AppCompat stores the locale list and recreates running activities in the new
            // language.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tag))
            finish()
        }
    }

    companion object {
        fun start(context: Context?) {
            // A null context starts nothing.
            context ?: return
            ActivityLauncher.launch(context, LanguageSettingActivity::class.java)
        }
    }
}
