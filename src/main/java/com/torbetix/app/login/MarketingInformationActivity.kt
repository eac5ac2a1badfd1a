/*
 * Shows a marketing-consent screen whose title, description and image come from a JSON string
 * returned by NativePrefs.a, using the Chinese block when LanguageHelper.isChinese() and the
 * English block otherwise. The agree and skip buttons send "1" or "0" as the only non-null field
 * of updateUserSetting through submitData with request code 0. submitSucess handles that code by
 * casting the response to UserDetailResponse, saving its data with SpHelper and closing the
 * screen. Page analytics are opened in onResume and closed in onPause under the same key.
 */
package com.torbetix.app.login

import android.app.Activity
import android.content.Intent
import app.analytics.AnalyticsTracker
import app.extensions.ActivityLauncher
import app.extensions.onClickView
import app.network.ApiClient
import app.nativestore.NativePrefs
import app.alarm.ToastUtils
import app.login.auth.SpHelper
import app.util.LanguageHelper
import com.google.gson.Gson
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.login.model.MarketingInformationData
import com.torbetix.app.login.model.MarketingInformationDataItem
import com.torbetix.app.setting.model.UserDetailResponse
import kotlinx.android.synthetic.main.activity_marketing_information.*

class MarketingInformationActivity : NetworkTempleteActivity() {

    // The caller must be an Activity, and launching goes through ActivityLauncher.
    companion object {
        fun start(context: Activity) {
            ActivityLauncher.start(context, MarketingInformationActivity::class.java)
        }
    }

    override fun getLayoutId() = R.layout.activity_marketing_information

    override fun retriveIntent() {
    }

    override fun initView() {
        setTransparentImmersionBar(open_marketing_information_title)
        // When the returned string is empty, only a no-data toast is shown and neither button gets
        // a click listener, so nothing can be submitted.
        val marketingInformation = NativePrefs.a("sp_common_system", "login_marketing_information_new", "")
        if (marketingInformation.isNotEmpty()) {
            val marketingInformationData = Gson().fromJson(
                marketingInformation,
                MarketingInformationData::class.java
            )
            // Either block can be null. Then title and description are set to null and loadUrl
            // receives null.
            val data: MarketingInformationDataItem? =
                if (LanguageHelper.isChinese()) {
                    marketingInformationData?.ch_data
                } else {
                    marketingInformationData?.en_data
                }
            open_marketing_information_title.text = data?.title
            open_marketing_information_desc.text = data?.desc
            open_marketing_information_icon.loadUrl(data?.image)

            open_marketing_information_go_setting?.let { v ->
                v.onClickView {
                    // Agree and skip are tracked under separate events, and they differ only in
                    // the value sent.
                    AnalyticsTracker.track("click_marketing_agree")
                    /**
                     * 是否同意接收短信服务通知、营销信息
                     */
                    submitAgreement("1")
                }
            }
            open_marketing_information_jump_over?.let { v ->
                v.onClickView {
                    AnalyticsTracker.track("click_marketing_skip")
                    /**
                     * 是否同意接收短信服务通知、营销信息
                     */
                    submitAgreement("0")
                }
            }
        } else {
            ToastUtils.show(R.string.no_data)
        }
    }

    // Request code 0 is the value submitSucess matches on, so both must change together.
    fun submitAgreement(agreement: String) {
        // Only the marketing consent (is_accept_message) carries a value; every other field is null.
        submitData(0, ApiClient.getApi().updateUserSetting(null, null, null, null, null, null, null, agreement, null))
    }

    override fun initListener() {
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(
                this,
                "arrive_marketing")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageStart(
                this,
                "arrive_marketing")
    }

    override fun setupView(code: Int, refresh: Boolean, data: BaseResponse) {
    }

    override fun requestData(refresh: Boolean) {
    }

    override fun reSubmitData() {
    }

    // Whatever result a launched screen returns is passed back unchanged, and this screen then
    // closes.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setResult(resultCode, data)
        finish()
    }

    // Only code 0 is handled. If the response has no data, nothing is saved and the screen stays
    // open.
    override fun submitSucess(code: Int, responses: BaseResponse) {
        super.submitSucess(code, responses)
        when (code) {
            0 -> {
                val response = responses as UserDetailResponse
                response.data?.let {
                    SpHelper.saveUserDetail(it)
                    finish()
                }
            }
        }
    }
}
