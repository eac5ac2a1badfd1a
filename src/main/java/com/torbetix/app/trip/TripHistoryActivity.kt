/*
 * Shows the user's trip history as a pull-to-refresh list. Each onResume, and each retry from the
 * loading view, requests the first page through the inherited fetchData with type 0 and the
 * refresh flag set. The response comes back in setupView, which either replaces or appends the
 * adapter's rows and sets whether the footer offers more. EventBus item-click events of type 2
 * open the detail screen for that journey.
 */
package com.torbetix.app.trip

import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ToastUtils
import app.common.adapter.FooterLoadingListener
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.analytics.AnalyticsTracker
import app.extensions.onClick2
import app.network.ApiClient
import app.trip.adapter.TripHistoryAdapter
import app.util.CodeUtil
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.trip.model.TripStrokeHistoryResponse
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView
import org.greenrobot.eventbus.Subscribe

class TripHistoryActivity : NetworkTempleteActivity() {

    companion object {
        /**
         * A null context makes the safe call skip, so nothing is started.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, TripHistoryActivity::class.java))
        }
    }

    private var tripHistoryData: TripStrokeHistoryResponse.TripStrokeHistoryData? = null
    private var listHelper: TripHistoryAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_trip_history
    }

    override fun retriveIntent() {

    }

    override fun initListener() {
        // 返回按钮
        val icon: AppCompatImageView = findViewById(R.id.back)
        icon.onClick2 {
            finish()
        }
        // Retry sends the same request as onResume, with type 0 and refresh true, so setupView
        // replaces the list rather than appending.
        mLoadingView?.setRetryListener {
            fetchData(0, true, ApiClient.getApi().getStrokeHistory())
        }

    }

    override fun initView() {
        mLoadingView = findViewById(R.id.loadingView)
        setWhiteImmersionBar(findViewById<ConstraintLayout>(R.id.titleBarView))
        val title: AppTextView? = findViewById(R.id.item_trip_title)
        title?.text = CodeUtil.getStringFromResource(R.string.trip_plan_history)

        //列表设置
        listHelper = TripHistoryAdapter(findViewById(R.id.recyclerView))
        // The same recycler view id is passed to TripHistoryAdapter above and configured here, so
        // both work on one view.
        findViewById<PullToRefreshRecyclerView>(R.id.recyclerView).apply {
            setAdapter(LoadMoreAdapter2(WrapperAdapter(listHelper!!), false, true))
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            setFooterViewTxtContainerPaddingTop(20)
            setFooterLoadingListener(object : FooterLoadingListener {
                override fun onRefresh() {
                    requestData(false)
                }

                override fun onLoading() {
                    requestData(false)
                }

            })
            setFootViewTextViewColor(CodeUtil.getColor(R.color.color_text_757575))
        }
    }
    override fun onPause() {
        super.onPause()
        // Uses the same page name as onPageStart in onResume so the tracker can pair the start and
        // end calls.
        AnalyticsTracker.onPageEnd(this, "arrive_itinerary_history_list")
    }
    override fun onResume() {
        super.onResume()
        // Running in onResume reloads the first page every time the screen returns to the
        // foreground, for example after leaving the detail screen.
        fetchData(0, true, ApiClient.getApi().getStrokeHistory())
        AnalyticsTracker.onPageStart(this, "arrive_itinerary_history_list")
    }

    override fun requestData(isRefresh: Boolean) {

    }

    override fun reSubmitData() {

    }

    override fun setupView(type: Int, isRefresh: Boolean, response: BaseResponse) {
        // Only responses tagged with type 0, the tag fetchData is given in this class, are
        // handled; other types are ignored.
        if (type == 0) {
            // If the response is not a TripStrokeHistoryResponse, data becomes null and the
            // no-data branch at the end of the let runs.
            tripHistoryData = (response as? TripStrokeHistoryResponse)?.data
            // A null data or null list skips this block and shows the no-data view, whose retry
            // callback calls requestData with the same flag.
            tripHistoryData?.list?.let {
                // With an empty list, a refresh shows the empty state, while a non-refresh only
                // shows a toast and keeps the existing rows.
                if (it.size == 0) {
                    if (isRefresh) {
                        findViewById<LoadingView>(R.id.loadingView).showNoData(CodeUtil.getStringFromResource(R.string.no_data))
                    } else
                        ToastUtils.showToast(R.string.no_data)
                } else {
                    if (isRefresh) {
                        listHelper?.setData(tripHistoryData?.list)
                    } else
                        listHelper?.addData(tripHistoryData?.list)
                }
                // Runs after every branch, including the empty case where the rows did not change.
                listHelper?.notifyDataSetChanged()

                // Footer "more" is shown while total_page differs from current_page; with total 3
                // and current 1 it is shown, with 3 and 3 it is not, and missing pagination gives
                // 0 and 0, so it is not.
                findViewById<PullToRefreshRecyclerView>(R.id.recyclerView)?.let { prv ->
                    prv.setFootViewAddMore((tripHistoryData?.pagination?.total_page ?: 0) != (tripHistoryData?.pagination?.current_page
                            ?: 0))
                }
            } ?: findViewById<LoadingView>(R.id.loadingView).showNoData(CodeUtil.getStringFromResource(R.string.no_data)) {
                requestData(isRefresh)
            }
        }
    }

    @Subscribe
    fun onItemTripClickEvent(event: OnItemTripClickEvent) {
        // Only type 2 is handled; other event types do nothing.
        when (event.type) {
            2 -> {
                TripMyOrHistoryDetailActivity.start(this, event.journeyId)
            }
        }
    }

}
