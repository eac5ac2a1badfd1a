/*
 * Lists the passes a member can renew into and opens a seasonal or yearly renewal detail screen
 * when a card is tapped. The list is loaded for the old ticket code and SKU received as intent
 * extras. initView wires the toolbar, loading view, adapter handlers and recycler view, and
 * requestData then fetches the list. setupView either hands the list to the adapter or shows the
 * no-data state. The old ticket code and SKU are forwarded both to the list request and to
 * whichever detail screen is opened.
 */
package com.torbetix.app.member.pass

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.analytics.AnalyticsTracker
import app.extensions.extraOf
import app.extensions.launchActivity
import app.member.pass.adapter.TicketListAdapter
import app.pass.analytics.PassEventTracker
import app.network.ApiClient
import app.ticket.adapter3.NoticeLauncher
import app.util.AppNative
import app.util.DensityUtils
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.ticket.model.TicketListResponse
import kotlinx.android.synthetic.main.activity_ticket_list.*

class RenewalPassList: NetworkTempleteActivity() {
    // Read from the intent extra with the same key that launch writes; both values may be null and
    // are passed on unchanged.
    val oldTicketCode by extraOf<String?>("oldTicketCode")
    val oldSkuId by extraOf<String?>("oldSkuId")

    companion object {
        // Does nothing when context is null, so callers with a possibly missing context need no
        // check of their own.
        fun launch(context: Context?, oldTicketCode: String?, oldSkuId:String?) {
            if (context != null) {
                launchActivity(context, RenewalPassList::class.java, "oldTicketCode" to oldTicketCode, "oldSkuId" to oldSkuId)
            }
        }
    }

    // The arrival event id for the base activity; initView also tracks a separate event ending in
    // _c.
    override fun onCdpArriveEventId(): String = "arrive_pass_renew_list"

    private var mAdapter: TicketListAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_ticket_list
    }

    override fun initView() {
        AnalyticsTracker.trackEvent("arrive_pass_renew_list_c")
        setWhiteImmersionBar(ticket_list_tb)

        ticket_list_tb?.apply {
            centerTxt?.text = AppNative.getString(R.string.my_renewal_with_discount)
            updateCenterTypeface()
            setBackIconBlack()
        }
        // Handing the loading view to the base field lets setupView show the no-data message
        // through mLoadingView.
        mLoadingView = ticket_list_loading

        // The lambda receives a list item and passes its booking_notice_array to NoticeLauncher,
        // with the booking-tips string as the title.
        mAdapter = TicketListAdapter(ticket_list_recycler_view) { item ->
            NoticeLauncher.instance.a(this, null, item?.booking_notice_array, AppNative.getString(R.string.ticket_book_tips), true)
        }

        mAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<TicketListResponse.TicketListData> {
            override fun onItemClick(view: View?, data: TicketListResponse.TicketListData, position: Int, clickType: Int) {
                PassEventTracker.INSTANCE.trackPassChange("click_pass_renew_list_card", data.ticket_id, data.ticket_name)
                PassEventTracker.INSTANCE.trackPassChange("click_pass_renew_list_card_d", data.ticket_id, data.ticket_name)
                // Seasonal cards open the seasonal detail screen, and Silver and Gold cards open
                // the yearly one. Any other type is only logged, so the tap goes nowhere. A null
                // ticket_id falls back to an empty string because launch takes a non-null id.
                when (data.ticket_type) {
                    "Seasonal" -> {
                        SeasonalRenewalDetailActivity.launch(this@RenewalPassList, data.ticket_id ?: "", ticketCode = oldTicketCode, skuId = oldSkuId)
                    }
                    "Silver","Gold" -> {
                        YearRenewalDetailActivity.launch(this@RenewalPassList, data.ticket_id ?: "", ticketCode = oldTicketCode, skuId = oldSkuId)
                    }
                    else -> {
                        BuglyLog.e("TicketListAdapter", "点击item，类型错误：${data.ticket_type}")
                    }
                }
            }
        })

        mRecyclerView = ticket_list_recycler_view
        mRecyclerView?.apply {
            layoutManager = LinearLayoutManager(this@RenewalPassList, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                    // Adds 30dp below the last card only: with 5 items, position 4 matches 5 - 1.
                    // Without an adapter, count is -1 and no position matches.
                    val count = mAdapter?.itemCount ?: -1
                    if (position == count - 1) {
                        outRect.bottom = DensityUtils.dpToPx(30)
                    }
                }
            })
        }
    }

    override fun requestData(isRefresh: Boolean) {
        // isRefresh is ignored; every call asks for the Annual Pass list as a refreshing request
        // with code 0.
        fetchData(0, true, ApiClient.getApi().getTicketList("Annual Pass", oldTicketCode, oldSkuId))
    }

    // A response that is not a TicketListResponse, or that has no data, falls through to the same
    // no-data message as an empty list.
    override fun setupView(requestCode: Int, isRefresh: Boolean, response: BaseResponse) {
        (response as? TicketListResponse)?.data?.apply {
            if (list == null || list.isEmpty()) {
                mLoadingView?.showNoData(AppNative.getString(R.string.renewal_pass_list_no_data))
                return
            }
            // Without an adapter the empty state below is shown instead
            mAdapter?.let {
                it.setData(list)
                return
            }
        }
        mLoadingView?.showNoData(AppNative.getString(R.string.renewal_pass_list_no_data))
    }

    override fun initListener() {
    }
}
