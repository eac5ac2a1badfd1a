/*
 * Shows a list of recommended ways to travel, fetched from the network and shown in a vertical
 * recycler view. initView wires the loading view, title bar and adapter. requestData asks the base
 * class to call the recommendation endpoint, and the reply arrives in setupView, which flattens it
 * into one list for the adapter. transportData keeps the last parsed response.
 */
package com.torbetix.app.tourist

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface

import androidx.recyclerview.widget.LinearLayoutManager

import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.tourist.model.RecommendTransportResponse

import app.tourist.transport.adapter.TransportAdapter
import app.util.LanguageHelper
import app.util.AppNative
import app.util.TypefaceHelper
import app.common.adapter.WrapperAdapter
import app.common.adapter.LoadMoreAdapter2
import app.analytics.Analytics
import app.network.ApiClient
import app.extensions.ActivityLauncher

import kotlinx.android.synthetic.main.activity_transportation.*

import java.util.ArrayList

class TransportationActivity : NetworkTempleteActivity() {
    private var transportData: RecommendTransportResponse.RecommendTransportData? = null
    private var adapter: TransportAdapter? = null

    companion object {
        /**
         * A null context starts nothing.
         */
        fun launch(context: Context?) {
            if (context == null) return
            ActivityLauncher.start(context, TransportationActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.INSTANCE.a(this, "arrive_traffic_outside_details")
    }

    override fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(this, "arrive_traffic_outside_details")
    }

    override fun getLayoutId() = R.layout.activity_transportation

    override fun retriveIntent() {
    }

    override fun initView() {
        // Registers this view with the base class for loading state; its retry button re-runs the
        // request.
        mLoadingView = loading_transportation
        setTransparentImmersionBar(titleBar)
        titleBar.centerTxt?.setTextColor(Color.WHITE)
        titleBar.centerTxt?.typeface = if (LanguageHelper.isChinese()) Typeface.DEFAULT_BOLD else TypefaceHelper.INSTANCE.b(this)
        titleBar.backIv.setImageResource(R.drawable.ic_back_white)
        titleBar.setBackgroundColor(AppNative.getColor(R.color.color_theme))
        loading_transportation.setRetryListener {
            requestData(true)
        }
        adapter = TransportAdapter(recyclerView)
        recyclerView?.apply {
            // adapter is non-null here because it was assigned just above. Later updates go to
            // adapter directly, not to the LoadMoreAdapter2 wrapper.
            setAdapter(LoadMoreAdapter2(this@TransportationActivity.adapter!!, false, false))
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun initListener() {
    }

    override fun requestData(isPullToRefresh: Boolean) {
        // The refresh flag is ignored: every request, first or retry, uses index 0 and passes
        // true.
        fetchData(0, true, ApiClient.getApi().getRecommendTransport())
    }

    override fun reSubmitData() {
    }

    /**
     * Puts the single self-driving entry first, tagged "self_driving", then every transport entry
     * tagged "transport". For example, one self-driving entry and three transport entries give
     * four rows. A response of another type, or one without data, replaces the items with an empty
     * list.
     */
    override fun setupView(index: Int, isPullToRefresh: Boolean, response: BaseResponse) {
        transportData = (response as? RecommendTransportResponse)?.data
        val data = ArrayList<RecommendTransportResponse.RecommendTransport?>()
        transportData?.self_driving?.run {
            form = "self_driving"
            data.add(this)
        }
        transportData?.transport?.run {
            forEach {
                it.form = "transport"
            }
            data.addAll(this)
        }
        adapter?.replaceItems(data)
    }
}
