/*
 * Shows the reservation types as a list with a banner above it, and opens the booking screen for
 * the type a user taps. initView builds the list adapter, layout manager and bottom spacing.
 * requestData asks the server for the types through fetchData. setupView takes the response and
 * either fills the banner and the rows or shows an empty message through sendMsg. initListener
 * hides the banner's pager while the list is dragged, and shows it again when scrolling stops with
 * the first row flush at the top.
 */
package com.torbetix.app.reservation

import com.torbetix.app.reservation.widget.ListBannerView
import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.common.adapter.BaseRecyclerAdapter
import app.analytics.Analytics
import app.extensions.launchActivity
import app.extensions.onClick2
import app.network.ApiClient
import app.reservation.adapter.ReservationListAdapter
import app.util.CodeUtil
import app.util.DensityUtils
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.reservation.model.ReservationListResp
import kotlinx.android.synthetic.main.activity_reservation_list.*

class ReservationListActivity : NetworkTempleteActivity() {

    companion object {
        /**
         * A null context does nothing, so callers can pass a possibly missing context directly.
         */
        fun start(activity: Context?) {
            if (activity != null) {
                launchActivity(activity, ReservationListActivity::class.java)
            }
        }
    }

    private var reservationList: ReservationListResp? = null
    private var adapter: ReservationListAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_reservation_list
    }

    override fun initListener() {
        reservation_record?.onClick2 {
            //跳转预约记录页
            ReservationRecordActivity.start(this)
        }
        // 拖动时隐藏轮播，停止且首项位于顶部时再显示
        list_recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The cast is made once, when this listener object is built, so list_recycler must
            // already have a LinearLayoutManager at that point.
            private val layoutManager =
                list_recycler.layoutManager as LinearLayoutManager

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    findViewById<ListBannerView>(R.id.banner_view)?.setViewPagerVisible(false)
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // The pager is shown only when row 0 is laid out with its top at exactly 0. If
                    // row 0 is scrolled off, findViewByPosition gives null and the comparison is
                    // false. A top of -40 also keeps the pager hidden.
                    findViewById<ListBannerView>(R.id.banner_view)?.setViewPagerVisible(layoutManager.findViewByPosition(0)?.top == 0)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }
        })
        banner_view?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {

            }
        })
    }

    override fun initView() {
        setWhiteImmersionBar(titleBar)
        titleBar.updateCenterTypeface()
        titleBar.setBackIconBlack()
        mLoadingView = loadingView
        val listAdapter = ReservationListAdapter(list_recycler)
        listAdapter.setItemClickListener(object :
            BaseRecyclerAdapter.ItemClickListener<ReservationListResp.ListBean> {
            override fun onItemClick(
                view: View,
                listBean: ReservationListResp.ListBean,
                position: Int,
                subPosition: Int
            ) {
                // The tap is logged with the row's type before the next screen opens.
                Analytics.INSTANCE.onEvent(
                    "click_parkreservation_choose_reservation_type",
                    "",
                    mapOf("order_type" to listBean.type)
                , false, false)
                // A row with a null type opens as type "1", and a null title is passed as an empty
                // string.
                ReservationHomeNewActivity.launch(
                    this@ReservationListActivity,
                    typeFlag = listBean.type ?: "1",
                    typeName = listBean.title ?: ""
                )
            }
        })
        adapter = listAdapter
        mRecyclerView = findViewById(R.id.list_recycler)
        list_recycler?.let {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.adapter = adapter
            it.addItemDecoration(LastItemSpacingDecoration())
        }
    }

    override fun requestData(isRefresh: Boolean) {
        val apiService = ApiClient.getApi().getReservationType()
        // Request tag 0 marks this call as the type list.
        fetchData(0, isRefresh, apiService)
    }

    override fun setupView(type: Int, isRefresh: Boolean, response: BaseResponse) {
        // A response that is not a BaseResponse2, or has null data, gives a null result, and the
        // null check below returns early.
        val baseResp = (response as? BaseResponse2<*>)?.data as? ReservationListResp
        this.reservationList = baseResp
        val list = reservationList ?: return
        // The whole screen is treated as empty only when both lists are present and empty. A null
        // banner or a null list falls to the else branch. For example, banner [] with list null
        // sets an empty banner and then shows the no-list message.
        if (list.banner?.isEmpty() == true && list.list?.isEmpty() == true) {
            sendMsg(3)
        } else {
            findViewById<ListBannerView>(R.id.banner_view).setData(this.reservationList?.banner)
            if (!list.list.isNullOrEmpty()) {
                adapter?.replaceItems(list.list)
            } else {
                // mLoadingView is switched to the list's own loading view before the message is
                // sent. The switch stays in place for later calls.
                mLoadingView = list_recycler_loadingView
                sendMsg(3, CodeUtil.getResString(R.string.reservation_type_no_list_data))
            }
        }
    }

    /**
     * 控制长列表滑动到最底部时显示更多间距
     */
    class LastItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The layout position is used, so the check follows what is on screen rather than
            // pending adapter changes.
            val itemPosition = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            // With no adapter the count is -1, so the last index becomes -2 and no row matches.
            val itemCount = parent.adapter?.itemCount ?: -1

            // For 5 items, only position 4 gets the extra bottom offset from DensityUtils.a(30).
            // Every other row keeps an offset of 0.
            if (itemPosition == itemCount - 1) {
                outRect.bottom = DensityUtils.a(30)
            }
        }
    }

    override fun onCdpArriveEventId(): String? {
        return "arrive_parkreservation_choose_reservation_type"
    }
}
