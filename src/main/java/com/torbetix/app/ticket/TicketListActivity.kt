/*
 * Shows the tickets of one type, given as the "type" extra, and loads them over the network.
 * Requests are tagged: tag 0 is the ticket list and tag 1 is the user level. setupView branches on
 * that tag, so the level request only starts after a ticket response has arrived. The same type
 * string sets the title, the adapter, the pass-entrance banner and the analytics event names.
 * Tapping a ticket's booking rules logs an event and opens that ticket's booking notices.
 */
package com.torbetix.app.ticket

import app.extensions.extraOf
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import app.util.AppNative
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.member.pass.widget.PassEntranceView
import com.torbetix.app.ticket.model.TicketListResponse
import com.torbetix.app.ticket.model.TicketModeUtils
import com.torbetix.app.ticket.model.TicketType
import com.torbetix.app.vip.bean.UserLevelResponse
import com.torbetix.app.widget.TitleBar
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView
import app.analytics.Analytics
import app.extensions.ActivityLauncher
import app.extensions.ExtraUtils
import app.network.ApiClient
import app.page.type.PageType
import app.ticket.adapter2.TypedTicketListAdapter
import app.ticket.adapter3.NoticeLauncher
import app.util.CodeUtil
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.TypefaceHelper

class TicketListActivity : NetworkTempleteActivity() {
    private lateinit var userLevelResponse: UserLevelResponse
    /**
     * Read from the "type" extra that launch sets. When it is absent, an empty string is used for
     * the title, the adapter and the request.
     */
    private val mType: String? by extraOf("type")
    private var mAdapter: TypedTicketListAdapter? = null

    companion object {
        /**
         * A null context is ignored without an error.
         */
        fun launch(context: Context?, type: String) {
            if (context == null) return
            ActivityLauncher.start(context, TicketListActivity::class.java, "type" to type)
        }
    }

    private fun trackBookingRules(data: TicketListResponse.TicketListData?) {
        // The raw type is normalised before matching. Express Pass and UEP_SIN share one event,
        // and any other type gives null, so nothing is sent.
        val eventName = when (TicketType.INSTANCE.changeTicketType(mType)) {
            "Park Ticket" -> "click_tickets_list_booking_rules"
            "Express Pass", "UEP_SIN" -> "click_express_passes_list_booking_rules"
            "VipTour" -> "click_vip_list_list_booking_rules"
            "Annual Pass" -> "click_annualcardcard_list_booking_rules"
            "SeasonalPass" -> "click_seasoncard_list_booking_rules"
            else -> null
        }
        if (eventName.isNullOrEmpty()) return
        Analytics.INSTANCE.onEvent(
            eventName, mapOf<String, String?>(
                "material_title" to data?.ticket_name,
                "material_id" to data?.ticket_id,
            )
        )
    }

    override fun initListener() {}

    override fun initView() {
        setWhiteImmersionBar(findViewById(R.id.ticket_list_tb))
        findViewById<TitleBar>(R.id.ticket_list_tb)?.run {
            centerTxt?.text = TicketModeUtils.Companion.getTicketTitle(mType ?: "")
            centerTxt?.typeface = if (LanguageHelper.shouldUseBoldTypeface())Typeface.DEFAULT_BOLD else TypefaceHelper.INSTANCE.c(
                this@TicketListActivity)
            backIv.setImageResource(R.drawable.ic_top_back_black)
        }
        mLoadingView = findViewById(R.id.ticket_list_loading)
        val cdnEnv = mType ?: ""
        // The callback receives the tapped item's data, which may be null. It logs the
        // booking-rules event before showing that item's booking notices.
        mAdapter = TypedTicketListAdapter(cdnEnv, findViewById<PullToRefreshRecyclerView>(R.id.ticket_list_recycler_view)) {
            trackBookingRules(it)
            NoticeLauncher.instance.a(this, null, it?.booking_notice_array, AppNative.getString(R.string.ticket_book_tips), true)
        }
        mRecyclerView = findViewById(R.id.ticket_list_recycler_view)
        mRecyclerView?.run {
            layoutManager = LinearLayoutManager(this@TicketListActivity, RecyclerView.VERTICAL, false)
            adapter = this@TicketListActivity.mAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // extra bottom space under the last item
                    when ((view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition) {
                        (mAdapter?.itemCount ?: -1) - 1 -> {
                            outRect.bottom = DensityUtils.a(30)
                        }
                    }
                }
            })
        }
    }

    override fun reSubmitData() {
        // Retrying reloads the ticket list, and its arrival fetches the user level again.
        requestData(true)
    }

    private fun arriveEventName(): String {
        // Annual Pass and SeasonalPass report the same arrival event, and unmatched types give an
        // empty name.
        return when (TicketType.INSTANCE.changeTicketType(mType)) {
            "Park Ticket" -> "arrive_tickets_list" //门票列表
            "Express Pass", "UEP_SIN" -> "arrive_express_passes_list" // 快速通行列表
            "VipTour" -> "arrive_vip_list" // VIP列表
            "Annual Pass" -> "arrive_seasoncard_list" // 年卡
            "SeasonalPass" -> "arrive_seasoncard_list" // 季票
            else -> ""
        }
    }

    override fun onPause() {
        super.onPause()
        // Passes the same name that onResume passes, recomputed from the unchanged type.
        Analytics.INSTANCE.b(this, arriveEventName())
    }

    override fun onResume() {
        super.onResume()
        Analytics.INSTANCE.a(this, arriveEventName())
    }


    /**
     * The user level is asked for once the tickets have arrived (fetchData keeps only the latest
     * request observed). The user-level request shows no toast on failure.
     */
    override fun requestData(isShowLoadingView: Boolean) {
        // Tag 0 sends the response to the list branch of setupView, and the two further arguments
        // are passed as null.
        fetchData(0, true, ApiClient.getApi().getTicketList(mType ?: "", null, null))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ticket_list
    }

    override fun setupView(from: Int, isFromCache: Boolean, response: BaseResponse) {
        if (from ==0){
            // 用户等级
            fetchData(1, true, ApiClient.getApi().getUserLevelList(), showError = false)
            val data = (response as? TicketListResponse)?.data
            if (data != null) {
                val list = data.list
                if (list.isNullOrEmpty()) {
                    mLoadingView?.showNoData(CodeUtil.getString(R.string.no_data))
                } else {
                    mAdapter?.setData(list)
                }
                // The banner needs is_show to be true and the raw type to be "Annual Pass" or
                // "AnnualPass". It is set even when the list is empty.
                findViewById<PassEntranceView>(R.id.pass_Entrance_view).setEntrance(data.advertising?.is_show == true && (mType == "Annual Pass" || mType == "AnnualPass"), data.advertising?.image, PageType.PassList, data.advertising?.jump_url, false)
                return
            }
            // Reached when the response is not a TicketListResponse or carries no data.
            mLoadingView?.showNoData(CodeUtil.getString(R.string.no_data))
        }else{
            // Any tag other than 0 is treated as the level response. The lateinit field is only
            // assigned here, and null level data leaves the adapter unchanged.
            userLevelResponse = response as UserLevelResponse
            userLevelResponse.data?.let {
                mAdapter?.applyUserLevel(it)
            }
        }
    }

}
