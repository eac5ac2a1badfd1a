/*
 * Builds a debug settings screen from the debug_settings XML and sends every preference read and
 * write through debugSharedPreferences instead of the default preference file. It fills read-only
 * summaries with network, device, display, build, identity and push-token details. It also lets
 * the user change the network environment, which applies only after a process restart. The app
 * page entry is shown only when initByVariant recorded a fragment class name. The data store is
 * set right after inflating, so values assigned later on this screen, such as the network
 * environment, are saved through that store.
 */
package com.tencent.wltsdk.debug

import com.torbetix.app.R
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.edit
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceDataStore
import androidx.preference.PreferenceFragmentCompat
import com.tencent.wltsdk.base.network.NetworkStatus
import com.tencent.wltsdk.base.system.BaseApplication
import com.tencent.wltsdk.base.util.guid

class SettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.debug_settings, rootKey)
        // Each typed get and put calls debugSharedPreferences with the same key and default. Each
        // put runs in a core-ktx edit block, which applies the change asynchronously unless commit
        // is requested.
        preferenceManager.preferenceDataStore = object : PreferenceDataStore() {
            override fun putBoolean(key: String?, value: Boolean) {
                debugSharedPreferences.edit { putBoolean(key, value) }
            }

            override fun putFloat(key: String?, value: Float) {
                debugSharedPreferences.edit { putFloat(key, value) }
            }

            override fun putInt(key: String?, value: Int) {
                debugSharedPreferences.edit { putInt(key, value) }
            }

            override fun putLong(key: String?, value: Long) {
                debugSharedPreferences.edit { putLong(key, value) }
            }

            override fun putString(key: String?, value: String?) {
                debugSharedPreferences.edit { putString(key, value) }
            }

            override fun putStringSet(key: String?, values: Set<String>?) {
                debugSharedPreferences.edit { putStringSet(key, values) }
            }

            override fun getBoolean(key: String?, defValue: Boolean): Boolean {
                return debugSharedPreferences.getBoolean(key, defValue)
            }

            override fun getFloat(key: String?, defValue: Float): Float {
                return debugSharedPreferences.getFloat(key, defValue)
            }

            override fun getInt(key: String?, defValue: Int): Int {
                return debugSharedPreferences.getInt(key, defValue)
            }

            override fun getLong(key: String?, defValue: Long): Long {
                return debugSharedPreferences.getLong(key, defValue)
            }

            override fun getString(key: String?, defValue: String?): String? {
                return debugSharedPreferences.getString(key, defValue)
            }

            override fun getStringSet(key: String?, defValues: Set<String>?): Set<String>? {
                return debugSharedPreferences.getStringSet(key, defValues)
            }
        }
        // 网络环境
        findPreference<ListPreference>("network_env")?.apply {
            // Falls back to debug, the same value initByVariant stores when the key is empty, so
            // the list shows a selected entry even before any choice is made.
            value = debugSharedPreferences.getString("network_env", "debug")
            summaryProvider = Preference.SummaryProvider<ListPreference> { preference -> preference.entry }
            // Returning false rejects the change, so nothing is saved. Picking the already
            // selected entry is therefore ignored silently, while a different entry is saved and
            // shows the restart toast.
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
                val changed = newValue != (preference as ListPreference).value
                if (changed) {
                    Toast.makeText(
                        this@SettingsFragment.context, "重启app进程后生效", Toast.LENGTH_SHORT
                    ).show()
                }
                changed
            }
        }
        findPreference<Preference>("network_type")?.apply {
            summary = NetworkStatus.getNetworkType(requireContext()).name
        }
        // Reads the default display's metrics once. Width, height and densityDpi then feed both
        // the phone_info and dpi_type summaries.
        val displayMetrics = (requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).run {
            DisplayMetrics().also { displayMetrics ->
                defaultDisplay.getMetrics(displayMetrics)
            }
        }
        findPreference<Preference>("phone_info")?.apply {
            // Format is model_widthxheight_OS:sdk. For example, a 1080x2340 screen on API 30 gives
            // MODEL_1080x2340_OS:30.
            summary = "${Build.MODEL}_${displayMetrics.widthPixels}x${displayMetrics.heightPixels}_OS:${Build.VERSION.SDK_INT}"
        }
        findPreference<Preference>("dpi_type")?.apply {
            summary = calDpiName(displayMetrics.densityDpi)
        }
        findPreference<Preference>("apk_build_time")?.apply {
            // Fixed string, not read from the build, so it stays the same across rebuilds.
            summary = "2021-08-12_15:23:35"
        }
        findPreference<Preference>("apk_install_time")?.apply {
            summary = getApkInstallTime(requireContext())
        }
        findPreference<Preference>("guid")?.apply {
            summary = guid
        }
        findPreference<Preference>("push_token")?.apply {
            // The push SDK is reached by reflection, so this screen does not need that class at
            // compile time. Any failure, such as a missing class or method or a null token failing
            // the cast, is only printed, and the summary and click handler then stay unset.
            try {
                val xgPushConfig = Class.forName("com.tencent.android.tpush.XGPushConfig")
                val method = xgPushConfig.getMethod("getToken", Context::class.java)
                // getToken is static, so invoke gets a null receiver.
                summary = method.invoke(null, this@SettingsFragment.context) as CharSequence
                onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    with(BaseApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager) {
                        // Copies the summary as shown at click time, which is the token read when
                        // the screen was built.
                        setPrimaryClip(ClipData.newPlainText("信鸽Token", this@apply.summary))
                    }
                    Toast.makeText(BaseApplication.instance, "信鸽Token复制到粘贴板", Toast.LENGTH_SHORT).show()
                    true
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        findPreference<Preference>("app_page")?.apply {
            // An empty name hides the entry. Otherwise the name becomes the preference's fragment,
            // which is opened when the entry is tapped.
            if (appFragmentQualityName.isEmpty()) {
                isVisible = false
            } else {
                isVisible = true
                fragment = appFragmentQualityName
            }
        }
    }
}
