package com.torbetix.app.setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.network.model.AppInfoResponse
import com.torbetix.app.setting.model.AgreementResponse
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.VersionUpdateDialog
import kotlinx.android.synthetic.main.activity_about_us.*
import app.analytics.Analytics
import app.analytics.AnalyticsTracker
import app.network.ApiClient
import app.alarm.ToastUtils
import app.util.AppNative
import app.util.AppVersionUtils
import app.util.TextFormatter

class AboutUsActivity : NetworkTempleteActivity() {

    companion object {
        fun start(activity: Context?) {
            activity?.startActivity(Intent(activity, AboutUsActivity::class.java))
        }
    }

    /**
     * Installed version code, set in initView and compared in setupView; it stays 0 until initView
     * runs, so any positive server number would count as newer.
     */
    var versionCode = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    override fun retriveIntent() {

    }

    override fun initView() {
        setTransparentImmersionBar(null)
        mLoadingView = loadingView
        about_us_tb?.centerTxt?.apply {
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            text = AppNative.getStringFromRes(R.string.setting_about_ubr)
        }

        ubr_name?.text = AppNative.getStringFromRes(R.string.setting_ubr)
        score_us_layout?.setTitle(AppNative.getStringFromRes(R.string.setting_score_us))
        version_update_layout?.setTitle(AppNative.getStringFromRes(R.string.setting_version_update))
        contact_us_layout?.setTitle(AppNative.getStringFromRes(R.string.setting_contact_us))
        version.text = AppNative.formatStringFromRes(R.string.setting_version, AppNative.getVersionName(this))
        // Local side of the update comparison made in setupView for types 1 and 2.
        versionCode = AppVersionUtils.getVersionCode(this)
    }

    override fun initListener() {
        contact_us_layout.setOnClickListener {
            AnalyticsTracker.trackEvent("click_user_setting_about_us_contact")
            ContactUsActivity.start(this@AboutUsActivity)
        }
        score_us_layout.setOnClickListener {
            AnalyticsTracker.trackEvent("click_user_setting_about_us_score")
            try {
                // The market: URI opens the store listing for this package; if no app handles it,
                // startActivity throws and the catch only logs it.
                val uri = Uri.parse("market://details?id=$packageName")
                val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {
                Timber.INSTANCE.a(e)
            }
        }
        version_update_layout.setOnClickListener {
            Analytics.INSTANCE.onEvent("click_user_setting_about_us_update", mapOf("version" to versionCode))
            // Type 1 sends the result to the user-facing branch of setupView, which answers with a
            // dialog or a toast.
            fetchData(1, false, ApiClient.getApi().getVersion("android"))
        }
    }

    override fun requestData(isUserOperator: Boolean) {
        // Only the agreement request passes true; the type 2 version check only updates the red
        // dot.
        fetchData(0, true, ApiClient.getApi().getAgreement())
        fetchData(2, false, ApiClient.getApi().getVersion("android"))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageStart(this, "arrive_user_setting_about_us")
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(this, "arrive_user_setting_about_us")
    }

    /**
     * A retry re-runs both initial requests, not just the one that failed.
     */
    override fun reSubmitData() {
        requestData(true)
    }

    // 0: agreement info, 1: version check started by the user, 2: silent version check for the badge
    override fun setupView(netWorkType: Int, isCache: Boolean, response: BaseResponse) {
        when (netWorkType) {
            0 -> {
                val agreementContent = response as AgreementResponse
                val agreement = agreementContent.data
                agreement?.let {
                    copyright?.text = TextFormatter.replaceSymbolTokens(it.copyright_info)
                }
            }
            1 -> {
                val versionResponse = response as AppInfoResponse
                val appInfo = versionResponse.data
                // When data is null the user's tap gets no feedback at all.
                if (appInfo != null) {
                    val versionInfo = appInfo.version
                    if (versionInfo != null && !versionInfo.no.isNullOrEmpty()) {
                        // The server number is parsed as a decimal integer and throws
                        // NumberFormatException if it is not numeric. For example, local 12 and
                        // server "13" give 12 < 13, so the dot shows and the dialog opens; server
                        // "12" gives the toast.
                        val serverNo = Integer.parseInt(versionInfo.no)
                        val isNeedUpdate = versionCode < serverNo
                        version_update_layout.setRedDotVisible(isNeedUpdate)
                        if (isNeedUpdate) {
                            val dialog = VersionUpdateDialog.newInstance(versionInfo)
                            dialog.setCallback(VersionUpdateListener())
                            dialog.showSafely(supportFragmentManager)
                        } else {
                            ToastUtils.showToast(R.string.bersion_currently_the_latest_version)
                        }
                    } else {
                        // A missing or empty server number is reported to the user as already
                        // being the latest version.
                        ToastUtils.showMessage(AppNative.getTextFromRes(R.string.bersion_currently_the_latest_version))
                    }
                }
            }
            // Same comparison as type 1, but it only toggles the red dot and shows no dialog or
            // toast.
            2 -> {
                val versionResponse = response as AppInfoResponse
                val appInfo = versionResponse.data
                if (appInfo != null) {
                    val versionInfo = appInfo.version
                    if (versionInfo != null && !versionInfo.no.isNullOrEmpty()) {
                        val serverNo = Integer.parseInt(versionInfo.no)
                        val isNeedUpdate = versionCode < serverNo
                        version_update_layout.setRedDotVisible(isNeedUpdate)
                    }
                }
            }
        }
    }
}
