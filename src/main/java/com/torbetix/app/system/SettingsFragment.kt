/*
 * Builds a debug settings screen from an XML resource and backs it with DebugPreferenceDataStore,
 * so persisted choices land in debugSharedPreferences. Each of the five list preferences is seeded
 * from that store and given a summary provider and a change listener that returns whether the
 * value differs; network, version and ash changes also show a restart notice, and a network change
 * clears the user session. Read-only rows show device, network, build and push-token facts, and
 * click rows open test screens. All wiring happens once in onCreatePreferences; onCreateView only
 * paints the background.
 */
package com.torbetix.app.system

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.tencent.wltsdk.base.network.NetworkStatus
import com.tencent.wltsdk.debug.appFragmentQualityName
import com.tencent.wltsdk.debug.debugSharedPreferences
import com.torbetix.app.R
import com.torbetix.app.member.MemberCenterActivity
import com.torbetix.app.order.coupon.CouponChooseProductActivity
import com.torbetix.app.ui.ThirdPartyAccessActivity

import com.tencent.wltsdk.debug.calDpiName
import com.tencent.wltsdk.debug.getApkInstallTime
import app.login2.UserSession

import java.lang.reflect.Method

class SettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // 从xml资源文件中加载Debug页面
        setPreferencesFromResource(R.xml.activity_debug_settings, rootKey)
        // Set after the XML is inflated; later reads and writes, including the value assignments
        // below, go through DebugPreferenceDataStore.
        preferenceManager.setPreferenceDataStore(DebugPreferenceDataStore())

        // 动态设置ListPreference
        val listPreference = findPreference<ListPreference>("network_env")
        // Seeds the value from debugSharedPreferences with "debug" as fallback; assigning value
        // also persists it, so a missing key gets "debug" written through the data store.
        listPreference?.let {
            /*
             * 初始化值获取
             */
            it.value = (debugSharedPreferences.getString("network_env", "debug"))
            /*
             * 步骤一：将SummaryProvider设置为我们的NetworkEnvSummaryProvider
             */
            it.setSummaryProvider(NetworkEnvSummaryProvider.getInstance())
            /*
             * 步骤二：添加变化监听
             */
            it.setOnPreferenceChangeListener(object : Preference.OnPreferenceChangeListener {
                override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
                    // Compared against the value still held, since the new one is stored only
                    // after this returns true.
                    val isChanged = newValue != (preference as ListPreference).value
                    if (isChanged) {
                        // Clears the session only on a real change, so reselecting the current
                        // environment leaves it untouched.
                        UserSession.getInstance().clear()
                        Toast.makeText(context, "重启app进程后生效", Toast.LENGTH_SHORT).show()
                    }
                    // Returning false leaves the stored value and its summary as they were.
                    return isChanged
                }
            })
        }

        /*
         * 查看网络状况
         */
        val networkType = findPreference<Preference>("network_type")
        networkType?.let {
            // Shows the enum constant's name; any exception from the lookup leaves an empty
            // summary instead of failing screen creation.
            val networkTypeSummary = try {
                NetworkStatus.getNetworkType(requireContext()).name
            } catch (ignore: Exception) {
                ""
            }
            it.summary = (networkTypeSummary)
        }

        /*
         * 证书配置
         */
        val certificateListPreference = findPreference<ListPreference>("certificate_env")
        // Defaults to "打开证书", the one value CertificateChangeListener treats as enabling
        // certificates; that shared listener resets ApiClient on every change call, even an
        // unchanged one.
        certificateListPreference?.let {
            /*
             * 初始化值获取
             */
            it.value = (debugSharedPreferences.getString("certificate_env", "打开证书"))
            /*
             * 步骤一：将SummaryProvider设置为我们的CertificateSummaryProvider
             */
            it.setSummaryProvider(CertificateSummaryProvider.getInstance())
            /*
             * 步骤二：添加变化监听
             */
            it.setOnPreferenceChangeListener(CertificateChangeListener.getInstance())
        }

        /*
         * 版本配置
         */
        val versionListPreference = findPreference<ListPreference>("version_env")
        // Defaults to "R1上线版本" and shows the raw value as summary; the restart notice comes before
        // the comparison, so it appears even when the same version is reselected, though only a
        // differing value is persisted.
        versionListPreference?.let {
            it.value = (debugSharedPreferences.getString("version_env", "R1上线版本"))
            it.setSummaryProvider(VersionSummaryProvider.getInstance())
            it.setOnPreferenceChangeListener(object : Preference.OnPreferenceChangeListener {
                override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
                    Toast.makeText(context, "重启app进程后生效", Toast.LENGTH_SHORT).show()
                    return newValue != (preference as ListPreference).value
                }
            })
        }

        /*
         * ASH配置
         */
        val ashEnvListPreference = findPreference<ListPreference>("ash_env")
        // Same pattern as the version row but with the entry label as summary: default "上线版本", and
        // a restart notice even for an unchanged pick.
        ashEnvListPreference?.let {
            /*
             * 初始化值获取
             */
            it.value = (debugSharedPreferences.getString("ash_env", "上线版本"))
            /*
             * 步骤一：将SummaryProvider设置为我们的AshEnvSummaryProvider
             */
            it.setSummaryProvider(AshEnvSummaryProvider.getInstance())
            /*
             * 步骤二：添加变化监听
             */
            it.setOnPreferenceChangeListener(object : Preference.OnPreferenceChangeListener {
                override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
                    Toast.makeText(context, "重启app进程后生效", Toast.LENGTH_SHORT).show()
                    return newValue != (preference as ListPreference).value
                }
            })
        }

        /*
         * 位置mock配置
         */
        val locationListPreference = findPreference<ListPreference>("location_env")
        // Location changes have no side effect here; the shared listener only filters out
        // unchanged picks.
        locationListPreference?.let {
            /*
             * 初始化值获取
             */
            it.value = (debugSharedPreferences.getString("location_env", "实际位置"))
            /*
             * 步骤一：将SummaryProvider设置为我们的LocationSummaryProvider
             */
            it.setSummaryProvider(LocationSummaryProvider.getInstance())
            /*
             * 步骤二：添加变化监听
             */
            it.setOnPreferenceChangeListener(LocationChangeListener.getInstance())
        }

        /*
         * H5测试
         */
        val h5Test = findPreference<Preference>("h5_test")
        h5Test?.let {
            it.setOnPreferenceClickListener(object : Preference.OnPreferenceClickListener {
                override fun onPreferenceClick(preference: Preference): Boolean {
                    ThirdPartyAccessActivity.start(context)
                    return true
                }
            })
        }

        val playTest = findPreference<Preference>("play_test")
        playTest?.let {
            it.setOnPreferenceClickListener(object : Preference.OnPreferenceClickListener {
                override fun onPreferenceClick(preference: Preference): Boolean {
                    // The launch is skipped when the fragment has no context.
                    context?.let { it1 ->
                        MemberCenterActivity.launch(it1)
                    }
                    return true
                }
            })
        }

        val couponTest = findPreference<Preference>("other_page_test")
        couponTest?.let {
            it.setOnPreferenceClickListener(object : Preference.OnPreferenceClickListener {
                override fun onPreferenceClick(preference: Preference): Boolean {
                    // Opens the coupon product chooser with fixed literal arguments.
                    CouponChooseProductActivity.start(context, "Q00000013YI5", "reason_str")
                    return true
                }
            })
        }

        /*
         * 手机信息
         */
        val wm = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        // Fills dm with the default display's size and density; these metrics feed both the
        // phone-info and dpi rows.
        wm.defaultDisplay.getMetrics(dm)
        val phoneInfo = findPreference<Preference>("phone_info")
        phoneInfo?.let {
            // A model "X" on a 1080x2340 screen with SDK 33 gives "X_1080x2340_OS:33".
            it.summary = (
                Build.MODEL + "_" + dm.widthPixels + "x" + dm.heightPixels + "_OS:" + Build.VERSION.SDK_INT
            )
        }

        val dpiType = findPreference<Preference>("dpi_type")
        // The summary is whatever calDpiName returns for the display's densityDpi value.
        dpiType?.let { it.summary = (calDpiName(dm.densityDpi)) }


        /*
         * APK打包时间
         */
        val apkBuildTime = findPreference<Preference>("apk_build_time")
        // A fixed string literal, so it changes only when this source changes, not with each APK
        // build.
        apkBuildTime?.let { it.summary = ("2024-05-07 21:19:04") }

        /*
         * APK安装时间
         */
        val apkInstallTime = findPreference<Preference>("apk_install_time")
        // Recomputed by getApkInstallTime each time the screen is created.
        apkInstallTime?.let { it.summary = (getApkInstallTime(requireContext())) }

        val guid = findPreference<Preference>("guid")
        guid?.let {
            it.summary = ("")
        }

        /*
         * 信鸽Token
         */
        val pushToken = findPreference<Preference>("push_token")
        pushToken?.also {
            // Reflection avoids a compile-time reference to the push SDK class; a missing class or
            // method, a failed call or a null token all land in the catch and leave the row with
            // neither summary nor click listener.
            try {
                // 通过反射获取信鸽Token
                val method: Method = Class.forName("com.tencent.android.tpush.XGPushConfig")
                    .getMethod("getToken", Context::class.java)
                // invoke(null, ...) calls getToken statically; the result must be a non-null
                // CharSequence or the cast throws.
                it.summary = (method.invoke(null, context) as CharSequence)
                // Attached only after a token was read, and copies this row's summary.
                it.setOnPreferenceClickListener(ClipboardCopyListener(it))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /*
         * 切换app页面
         */
        val appPage = findPreference<Preference>("app_page")
        appPage?.let {
            // With no fragment class name the row is disabled; otherwise the preference library
            // opens the named fragment class when the row is clicked.
            if (appFragmentQualityName.isEmpty()) {
                it.isEnabled = false
            } else {
                it.isEnabled = true
                it.fragment = appFragmentQualityName
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Paints the list's root white; !! throws if the superclass returns no view.
        view!!.setBackgroundResource(R.color.bg_white)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
