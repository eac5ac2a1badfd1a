/*
 * Shows a paged, pull-to-refresh list of services of one type, opened through start with a type
 * and title passed as intent extras. Every resume triggers a refresh, and the first request waits
 * for a one-time location lookup while later ones go straight to loadPage. loadPage takes the next
 * page number from the pagination that setupView stored in mNetData. setupView either replaces or
 * appends the adapter's items and toggles the load-more footer, so mNetData must describe the last
 * page received for paging to advance correctly.
 */
package com.torbetix.app.facility

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import app.alarm.ToastUtils
import com.torbetix.app.base.NetworkTempleteActivity
import app.extensions.ExtraUtils
import app.facility.adapter.ServiceListAdapter
import com.torbetix.app.facility.model.ServiceListResponse
import app.network.ApiClient
import app.util.CodeUtil
import app.util.LanguageHelper
import app.util.TypefaceHelper
import com.torbetix.app.utils.LocationUtils
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar
import app.common.adapter.FooterLoadingListener
import app.common.adapter.LoadMoreAdapter2
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView
import app.common.adapter.WrapperAdapter

class ServiceDeviceListActivity :NetworkTempleteActivity() {


    /**
     * Each extra falls back to an empty string when the intent lacks it; the keys match those
     * written by start.
     */
    private val typeDelegate = ExtraUtils.extraOfDefault("type", "")
    private val titleDelegate = ExtraUtils.extraOfDefault("title", "")

    private val mType by typeDelegate
    private val mTitle by titleDelegate

    private var adapter: ServiceListAdapter? = null
    /**
     * loadPage reads this field's pagination to number the next request, and setupView overwrites
     * it on each call, setting it to null when the response is not a ServiceListResponse.
     */
    var mNetData: ServiceListResponse.ServiceListData? = null
    // location is requested only once, before the first page load
    private var needLocation: Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.activity_servicedevicelist
    }

    override fun initView() {
        mLoadingView = findViewById(R.id.loadingView)
        setTransparentImmersionBar(findViewById(R.id.titleBarView))
        findViewById<TitleBar>(R.id.titleBarView).centerTxt?.text = getTitleText()
        findViewById<TitleBar>(R.id.titleBarView).centerTxt?.setTextColor(Color.WHITE)
        findViewById<TitleBar>(R.id.titleBarView).centerTxt?.typeface = if (LanguageHelper.isChineseLanguage()) {
            Typeface.DEFAULT_BOLD
        } else {
            TypefaceHelper.INSTANCE.a(this)
        }
        findViewById<TitleBar>(R.id.titleBarView).backIv.setImageResource(R.drawable.ic_back_white)
        findViewById<TitleBar>(R.id.titleBarView).setBackgroundColor(CodeUtil.getColor(R.color.color_0368d9))

        // Retrying from the loading view reloads from page 1.
        findViewById<LoadingView>(R.id.loadingView).setRetryListener {
            requestData(true)
        }
        val pullToRefreshRecyclerView = findViewById<PullToRefreshRecyclerView>(R.id.recyclerView)
        adapter = ServiceListAdapter(this, pullToRefreshRecyclerView)
        pullToRefreshRecyclerView?.let {
            // adapter was assigned just above, so the non-null assertion holds here.
            val wrapperAdapter = WrapperAdapter(adapter!!)
            val loadMoreAdapter = LoadMoreAdapter2(wrapperAdapter, false, true)
            it.setAdapter(loadMoreAdapter)
            it.setLayoutManager(LinearLayoutManager(it.context, RecyclerView.VERTICAL, false))
            it.setFootViewTextViewColor(ContextCompat.getColor(it.context, R.color.color_text_757575))
            it.setFooterViewTxtContainerPaddingTop(20)
            // Both callbacks pass isRefresh false, so each asks loadPage for the page after the
            // one last received rather than page 1.
            it.setFooterLoadingListener(object : FooterLoadingListener {
                override fun onLoading() {
                    requestData(false)
                }

                override fun onRefresh() {
                    requestData(false)
                }

            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so returning to this screen reloads the list
        // from page 1.
        requestData(true)
    }

    override fun retriveIntent() {

    }


    override fun reSubmitData() {
        requestData(true)
    }

    override fun initListener() {

    }

    override fun requestData(isRefresh: Boolean) {
        if (needLocation) {
            LocationUtils(this).requestLocation(true) {
                loadPage(isRefresh)
            }
            // The flag is cleared right after the lookup starts rather than in its callback, so
            // any requestData call made before the location result arrives skips the lookup and
            // loads at once.
            needLocation = false
        } else {
            loadPage(isRefresh)
        }

    }

    override fun setupView(page: Int, isRefresh: Boolean, response: BaseResponse) {
        mNetData = (response as? ServiceListResponse)?.data
        val list = mNetData?.list
        // A missing list shows the no-data view whatever isRefresh is; an empty list does so only
        // on refresh, while an empty load-more page only shows a toast and keeps the current
        // items.
        if (list == null) {
            findViewById<LoadingView>(R.id.loadingView).showNoData(CodeUtil.getStringFromResource(R.string.no_data))
        } else {
            if (list.size == 0) {
                if (isRefresh) {
                    findViewById<LoadingView>(R.id.loadingView).showNoData(CodeUtil.getStringFromResource(R.string.no_data))
                } else {
                    ToastUtils.showToast(R.string.no_data)
                }

            } else {
                if (isRefresh) {
                    adapter?.replaceItems(list)
                } else {
                    adapter?.addData(list)
                }
            }
            adapter?.notifyDataSetChanged()
            // Load-more stays enabled while total_page differs from current_page: total 3 with
            // current 2 gives true, and current 3 gives false. Missing pagination counts both as
            // 0, which disables it. The elvis branch runs when the safe call yields null, as when
            // the list view is absent.
            findViewById<PullToRefreshRecyclerView>(R.id.recyclerView)?.setFootViewAddMore(
                ((mNetData?.pagination?.total_page ?: 0) != (mNetData?.pagination?.current_page ?: 0))
            ) ?: findViewById<LoadingView>(R.id.loadingView).showNoData(CodeUtil.getStringFromResource(R.string.no_data))

        }
    }

    fun getTitleText(): String {
        return mTitle
    }

    fun getTypeText(): String {
        return mType
    }

    fun loadPage(isRefresh: Boolean) {
        // A refresh requests page 1; otherwise current_page plus 1, so 2 becomes 3, and with no
        // stored pagination the request is for page 2. Each request asks for 20 items of
        // getTypeText's type.
        val call = ApiClient.getApi().getServiceList(
            getTypeText(), if (isRefresh) { 1 } else {
                ((mNetData?.pagination?.current_page ?: 1) + 1)
            }, 20
        )
        fetchData(
            0,
            isRefresh,
            call
        )
    }

    companion object {
        /**
         * A null context is ignored and nothing is started.
         */
        fun start(context: Context?, type: String, title: String) {
            if (context != null) {
                val intent = Intent(context, ServiceDeviceListActivity::class.java)
                intent.putExtra("type", type)
                intent.putExtra("title", title)
                context.startActivity(intent)
            }
        }
    }
}
