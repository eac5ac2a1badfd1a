/*
 * Shows the contact screen: a logo above a list of contact entries, both loaded from one server
 * request. initView styles the toolbar text, registers the loading view with the base class, and
 * attaches the adapter together with ContactUsItemDecoration. setupView then fills the logo and
 * list from the response for flow type 0. reSubmitData repeats the same request.
 */
package com.torbetix.app.setting

import app.network.ApiClient
import android.content.Context
import android.content.Intent
import android.util.TypedValue

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.setting.model.AboutContactResponse

import kotlinx.android.synthetic.main.activity_contact_us.*

import app.util.CodeUtil
import app.network.api.RepositoryProvider
import app.analytics.AnalyticsTracker
import app.login.adapter.AboutContactAdapter

class ContactUsActivity : NetworkTempleteActivity() {

    private var adapter: AboutContactAdapter? = null

    override fun initView() {
        // No toolbar view is passed here, while the agreement screen passes its toolbar.
        setTransparentImmersionBar(null)
        mLoadingView = loadingView
        contact_us_tb?.centerTxt?.let {
            it.setTextColor(ContextCompat.getColor(it.context, R.color.white))
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            it.text = CodeUtil.getStringFromResource(R.string.setting_contact_us)

        }
        // The adapter is only null before initView has run, which is the case the null check in
        // setupView guards.
        adapter = AboutContactAdapter(contact_us_recycler, this)
        contact_us_recycler?.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.addItemDecoration(ContactUsItemDecoration())
        }
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(this, "arrive_user_setting_about_us_contact")

    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageStart(this, "arrive_user_setting_about_us_contact")

    }

    override fun initListener() {
    }

    override fun reSubmitData() {
        // requestData ignores isRefresh, so this sends exactly the same request as the first load.
        requestData(true)
    }

    override fun requestData(isRefresh: Boolean) {
        fetchData(0, true, ApiClient.getApi().getAboutContact())
    }

    override fun setupView(flowType: Int, isSuccess: Boolean, response: BaseResponse) {
        if (flowType == 0) {
            // This cast throws if the response is not an AboutContactResponse. isSuccess is not
            // consulted.
            val data = (response as AboutContactResponse).data
            if (data != null) {
                val ubrLogo = ubr_logo
                // The logo loads whenever data is present, even when the content list is missing.
                ubrLogo?.setUrl(data.logo)
                val content = data.content
                // A missing content list, or an adapter that initView has not yet created, shows
                // the no-data text. An empty but non-null list still goes to addAll.
                if (content == null || adapter == null) {
                    mLoadingView?.showNoData(CodeUtil.getString(R.string.no_data))
                } else {
                    adapter?.replaceItems(content)
                }
            } else {
                mLoadingView?.showNoData(CodeUtil.getString(R.string.no_data))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_contact_us
    }

    override fun retriveIntent() {
    }

    companion object {
        fun start(context: Context?) {
            if (context != null) {
                context.startActivity(Intent(context, ContactUsActivity::class.java))
            }
        }
    }

}
