/*
 * Shows a paged vertical list of quick tickets under a horizontal header list of packets.
 * requestData asks fetchData for a ticket page tagged type 0. When that response reaches
 * setupView, a packet request tagged type 1 is started. Each branch fills its adapter, increments
 * loadCount and calls refreshVisibility. refreshVisibility derives the header, divider and content
 * visibility from whether each adapter is empty, and shows the no-data state only after two
 * responses have been counted and both lists are empty.
 */
package com.torbetix.app.expressticketlist

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.expressticketlist.model.QuickTicketListResponse
import com.torbetix.app.packet.model.PacketListResponse

import app.extensions.ActivityLauncher
import app.network.ApiClient
import app.analytics.Analytics
import app.ticket.adapter.PacketAdapter
import app.ticket.adapter.QuickTicketAdapter
import app.util.CodeUtil
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.TypefaceHelper
import app.common.adapter.SpacingDecorationFactory

import kotlinx.android.synthetic.main.activity_quick_goods_list.*

class QuickTicketListAcitivity : NetworkTempleteActivity() {

    // Holds the last ticket page received; requestData reads its pagination.current_page to choose
    // the next page number.
    private var ticketData: QuickTicketListResponse.DataModel? = null
    private var ticketAdapter: QuickTicketAdapter? = null

    private var headerAdapter: PacketAdapter? = null
    private var packetListResponse: PacketListResponse? = null

    // Counts handled ticket and packet responses; refreshVisibility withholds the no-data state
    // until this reaches 2.
    private var loadCount = 0

    companion object {
        fun start(context: Context?) {
            // A null context ends the call without launching anything.
            context ?: return
            ActivityLauncher.launch(context, QuickTicketListAcitivity::class.java)
        }
    }

    override fun initListener() {
        titleBar.setBackClickListener { finish() }
    }

    override fun initView() {
        setWhiteImmersionBar(titleBar)
        mLoadingView = ticket_list_loading
        titleBar?.apply {
            centerTxt?.text = getString(R.string.play_allBall_shopping)
            // Uses the bold system typeface when LanguageHelper.useSystemFont() is true, otherwise
            // the face returned by TypefaceHelper.INSTANCE.c.
            centerTxt?.typeface = if (LanguageHelper.useSystemFont()) Typeface.DEFAULT_BOLD else TypefaceHelper.INSTANCE.c(this@QuickTicketListAcitivity)
            backIv.setImageResource(R.drawable.ic_top_back_black)
        }

        val rvDiscounts = rv_ticket_header
        headerAdapter = PacketAdapter(rvDiscounts)
        rvDiscounts.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvDiscounts.adapter = headerAdapter
        rvDiscounts.addItemDecoration(SpacingDecorationFactory.create(0, 0, DensityUtils.a(15), DensityUtils.a(10)))

        // The setFootViewAddMore call in setupView runs on mRecyclerView, so it acts on the ticket
        // list.
        mRecyclerView = rv_ticket

        ticketAdapter = QuickTicketAdapter(rv_ticket)
        mRecyclerView?.apply {
            layoutManager = LinearLayoutManager(this@QuickTicketListAcitivity, RecyclerView.VERTICAL, false)
            adapter = ticketAdapter
            addItemDecoration(ItemSpacingDecoration())
        }

        // 首次布局完成后，让constraintLayout的可见性与rv_ticket保持一致
        rv_ticket.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                constraintLayout.visibility = rv_ticket.visibility
                // Removing the listener makes the copy happen once, so later layouts do not
                // override what refreshVisibility sets.
                rv_ticket.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    fun refreshVisibility() {
        // 同步packet list header visibility
        classic_package.visibility = if (headerAdapter?.isItemsEmpty() == true) View.GONE else View.VISIBLE
        // 同步package、quick ticket分割线位置
        combined_goods.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // The top margin is DensityUtils.a(0) when the header adapter reports empty,
                // otherwise DensityUtils.a(30); a null adapter counts as not empty.
                setMargins(0, DensityUtils.a(if (headerAdapter?.isItemsEmpty() == true) 0 else 30), 0, 0)
            }
            // The divider is hidden only when the ticket adapter reports no items.
            visibility = if (ticketAdapter?.isItemsEmpty() == true) View.GONE else View.VISIBLE
        }

        // 两个接口都返回后，若header和list数据都为空则隐藏constraintLayout并显示无数据占位图；否则显示内容区域并隐藏加载占位图
        if (loadCount >= 2 && headerAdapter?.isItemsEmpty() == true && ticketAdapter?.isItemsEmpty() == true) {
            constraintLayout.visibility = View.GONE
            mLoadingView?.showNoData(CodeUtil.getString(R.string.no_data))
        } else {
            constraintLayout.visibility = View.VISIBLE
            mLoadingView?.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_quick_goods_list

    override fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(this, "arrive_combined_goods_list")
    }

    override fun onResume() {
        super.onResume()
        Analytics.INSTANCE.a(this, "arrive_combined_goods_list")
    }

    override fun retriveIntent() = Unit

    override fun reSubmitData() {
        // Resubmitting always restarts from page 1.
        requestData(true)
    }

    override fun requestData(refresh: Boolean) {
        // For example, a stored current_page of 3 requests page 4; with no stored data, a
        // load-more requests page 1.
        val page = if (refresh) 1 else ((ticketData?.pagination?.current_page
                ?: 0) + 1)

        // 快捷票列表
        fetchData(0, refresh, ApiClient.getApi().getQuickTicketList(page, 20))
    }

    override fun setupView(type: Int, refresh: Boolean, response: BaseResponse) {
        when (type) {
            // 快捷票列表
            0 -> {
                // 获取header套餐列表数据 (after the list: fetchData keeps only the latest request observed)
                fetchData(1, false, ApiClient.getApi().getPacketList(1, 10))
                (response as? QuickTicketListResponse)?.data?.let {
                    ticketData = it
                    // A refresh replaces the ticket items; otherwise the new page is appended.
                    if (refresh) ticketAdapter?.replaceItems(it.list) else ticketAdapter?.run { addItems(it.list); notifyDataSetChanged() }
                    ticketAdapter?.notifyDataSetChanged()
                    // The count rises only when the response carries data; a null data field
                    // leaves it and the visibility unchanged.
                    loadCount++
                    // 同步packet list header visibility
                    refreshVisibility()
                }
                mRecyclerView?.apply {
                    val totalPage = (response as? QuickTicketListResponse)?.data?.pagination?.total_page ?: 1
                    val current = (response as? QuickTicketListResponse)?.data?.pagination?.current_page ?: 1

                    // 非最后一页时可加载更多
                    setFootViewAddMore(current != totalPage)
                }
            }

            // header套餐列表
            1 -> {
                packetListResponse = (response as PacketListResponse).apply {
                    // Unlike the ticket branch, this counts the response even when its list is
                    // null or empty.
                    loadCount++
                    // 数据大于1才显示header
                    if ((data?.list?.size ?: 0) > 1) {
                        // With zero or one packet the adapter keeps its previous items, so its
                        // emptiness check reflects those.
                        headerAdapter?.replaceItems(data?.list)
                        headerAdapter?.notifyDataSetChanged()
                    }
                    // 同步packet list header visibility
                    refreshVisibility()
                }
            }
        }
    }
}
