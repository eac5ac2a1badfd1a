/*
 * Shows the list of user agreements fetched from the server and opens a tapped entry in a web
 * view. initView must run first: it styles the toolbar text, gives the loading view and recycler
 * to the base-class fields and creates the adapter that setupView later fills. requestData sends
 * the list request with flow type 0, the only value setupView handles. Page start and end
 * analytics are paired across onResume and onPause.
 */
package com.torbetix.app.setting

import app.network.ApiClient
import android.content.Context
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.setting.model.AgreementResponse
import com.torbetix.app.webview.WebViewActivity

import kotlinx.android.synthetic.main.activity_agreement.*

import app.util.CodeUtil
import app.network.api.RepositoryProvider
import app.analytics.AnalyticsTracker
import com.torbetix.app.ui.adapter.BaseHeadAdapter
import core.shared.app.ext.ActivityNavigator
import app.login.adapter.AgreementAdapter

class AgreementActivity : NetworkTempleteActivity() {

    private var adapter: AgreementAdapter? = null

    override fun requestData(isRefresh: Boolean) {
        // isRefresh is ignored, so every call asks for the whole list again.
        fetchData(0, true, ApiClient.getApi().getAgreement())
    }

    override fun setupView(flowType: Int, isSuccess: Boolean, response: BaseResponse) {
        if (flowType == 0) {
            // A response that is not an AgreementResponse makes this cast throw. A null data
            // returns early and leaves the list and loading view unchanged, and isSuccess is never
            // checked.
            val data = ((response) as AgreementResponse).data ?: return
            // A null list and an empty list both show the no-data text, so the adapter only ever
            // receives a non-empty list.
            if (data.list.isNullOrEmpty()) {
                mLoadingView?.let {
                    it.showNoData(CodeUtil.getStringFromResource(R.string.no_data))
                }
            } else {
                adapter?.replaceItems(data.list)
            }
            if (agreement_tb != null) {
                title = data.copyright_info
            }
        }
    }

    override fun initView() {
        setTransparentImmersionBar(agreement_tb)
        agreement_tb?.centerTxt?.let {
            it.setTextColor(ContextCompat.getColor(it.context, R.color.white))
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            it.text = CodeUtil.getStringFromResource(R.string.setting_user_agreement)

        }
        mLoadingView = loadingView
        mRecyclerView = agreement_recycler
        // This same instance is attached to the recycler below and is later filled by setupView.
        adapter = AgreementAdapter(agreement_recycler, this)
        mRecyclerView?.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
        }
        adapter?.setOnItemClickListener(object : BaseHeadAdapter.OnHeadClickListener<AgreementResponse.AgreementModel> {
            override fun onClick(view: View, t: AgreementResponse.AgreementModel, type: Int, position: Int) {
                // The ID sent is the type argument passed in by the adapter, not the item
                // position.
                var map = hashMapOf("ID" to type.toString(), "title" to t.title)
                AnalyticsTracker.onEvent("click_user_setting_agreement_detail", map)
                val param = hashMapOf("source" to "agreement", "title" to t.title)
                AnalyticsTracker.trackEvent("custom_article_or_news", "", param)

                // An item without a url still sends both analytics events but opens nothing.
                val url = t.url
                if (url != null) {
                    WebViewActivity.Companion().a(this@AgreementActivity, url, 0, "", 0, 100)
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(this, "arrive_user_setting_agreement")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageStart(this, "arrive_user_setting_agreement")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_agreement
    }

    override fun initListener() {
    }

    override fun retriveIntent() {
    }

    override fun reSubmitData() {
    }


    companion object {
        fun start(context: Context?) {
            // A null context is ignored without any error.
            if (context != null) {
                ActivityNavigator.start(context, AgreementActivity::class.java)
            }
        }
    }
}
