/*
 * Shows one tab's reservation records as a paged list with a loading footer, and lets the user
 * cancel a record. initView chains the record adapter into a WrapperAdapter and then a
 * LoadMoreAdapter2, and the footer's callbacks call loadData. loadData moves the page counter and
 * requests that page, and onResult replaces or appends rows and decides whether the footer may
 * load more. Cancelling stores the row position and sends request type 1; onSuccess marks that row
 * cancelled once the server confirms. The fragment registers with EventBus in initView and
 * unregisters in onDestroyView; in between, login reloads the list and an IntHolder event marks a
 * row cancelled.
 */
package com.torbetix.app.reservation

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.FooterLoadingListener
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.extensions.ExtraUtils
import app.network.ApiClient
import app.reservation.adapter.ReservationRecordAdapter
import app.reservation.model.IntHolder
import app.util.CodeUtil
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteFragment
import com.torbetix.app.helpfeedback.model.Category
import com.torbetix.app.login.model.LoginEvent
import com.torbetix.app.reservation.model.CancelItemResponse
import com.torbetix.app.reservation.model.ReservationRecordResp
import androidx.core.view.isVisible
import java.io.Serializable
import kotlinx.android.synthetic.main.fragment_order_center_view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ReservationRecordFragment : NetworkTempleteFragment() {

    /**
     * This is read under the same "orderId" key that newInstance writes, with an empty default.
     */
    private val orderId by ExtraUtils.extraOfDefault("orderId", "")
    /**
     * A missing or non-Category argument gives an empty type name, which is still sent with the
     * request.
     */
    private val typeName: String by lazy {
        val category = arguments?.getSerializable("key_category") as? Category
        category?.type_name ?: ""
    }
    /**
     * This holds the tab list passed to newInstance. If the argument is missing or not a list, it
     * is an empty string instead.
     */
    private val tabList: Serializable by lazy {
        (arguments?.getSerializable("tab_list") as? ArrayList<*>) ?: ""
    }
    val pageSize = 20
    /**
     * This is the page most recently requested. It starts at 1 and is changed only by loadData and
     * the footer reload.
     */
    var page = 1
    private lateinit var mAdapter: ReservationRecordAdapter
    /**
     * This is the row of the pending cancel. cancelOrder sets it and onSuccess reads it.
     */
    private var cancelPosition: Int? = null

    companion object {
        fun newInstance(category: Category, orderId: String, tab: ArrayList<ReservationRecordResp.TabBean>): ReservationRecordFragment {
            val arguments = Bundle()
            arguments.putSerializable("key_category", category)
            arguments.putString("orderId", orderId)
            arguments.putSerializable("tab_list", tab)
            val fragment = ReservationRecordFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_order_center_view
    }

    override fun initData() {
    }

    override fun initView() {
        // The check stops a second registration if initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        this.loadingView = requireView().findViewById(R.id.loadingView)
        this.recyclerView = requireView().findViewById(R.id.recyclerView)
        // A null order number is sent as an empty string.
        mAdapter = ReservationRecordAdapter(recyclerView!!) { orderId, position ->  //根据订单号取消订单
            cancelOrder(orderId ?: "", position)
        }
        mAdapter.setTabNames(tabList as ArrayList<ReservationRecordResp.TabBean>)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            val headerAndFooterRecyclerViewAdapter = WrapperAdapter(mAdapter)
            // The load-more adapter wraps the header/footer wrapper, which wraps the record
            // adapter. Row data changes therefore go through mAdapter.
            val loadMoreAdapter = LoadMoreAdapter2(headerAndFooterRecyclerViewAdapter, false, true)
            it.adapter = loadMoreAdapter
            it.setFootViewTextViewColor(ContextCompat.getColor(it.context, R.color.color_text_757575))
            it.setFooterViewTxtContainerPaddingTop(30)
            it.setFooterLoadingListener(object : FooterLoadingListener {
                override fun onLoading() {
                    loadData(false)
                }

                override fun onRefresh() {
                    // For example, if page 3 failed, page drops to 2 here and loadData raises it
                    // back to 3.
                    page--
                    loadData(false)
                }
            })
        }
    }

    /**
     * A refresh resets to page 1; anything else asks for the next page. A footer reload steps the
     * page back first, so the failed page is requested again.
     */
    override fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        } else {
            page++
        }
        // Request tag 0 marks this as a list load, apart from the cancel call's tag 1.
        fetchData(0, isRefresh, ApiClient.getApi().getLandUserOrderList(orderId, typeName, page, pageSize))
    }

    @Subscribe
    fun onLogin(event: LoginEvent) {
        // The loading view is hidden before the list reloads from page 1.
        loadingView?.let { it.isVisible = false }
        loadData(true)
    }

    @Subscribe
    fun cancelReservationEvent(event: IntHolder) {
        // Only the shown tab, whose row opened the certificate, takes the position.
        if (isMenuVisible) markCancelled(event.value)
    }

    override fun onResult(type: Int, isRefresh: Boolean, response: BaseResponse) {
        val baseResponse = response as? BaseResponse2<*>
        // A response that is not a record list returns without changing the rows or the footer.
        val data = baseResponse?.data as? ReservationRecordResp ?: return
        // An empty first page shows the no-data view; an empty later page only ends loading more,
        // and the rows already loaded are kept.
        if (data.list.isNullOrEmpty()) {
            if (page == 1) {
                loadingView?.let {
                    it.showNoData(CodeUtil.getString(R.string.no_data))
                }
            } else {
                recyclerView?.setFootViewAddMore(false)
            }
        } else {
            // A refresh replaces the rows; a later page is appended.
            if (isRefresh) mAdapter.setData(data.list) else mAdapter.addItems(data.list)
            mAdapter.notifyDataSetChanged()
            recyclerView?.let {
                // Elvis binds tighter than !=, so missing values become 0 on both sides. Total 3
                // and current 2 allows more pages. Total 3 and current 3, or no pagination at all,
                // gives 0 != 0 and stops loading more.
                it.setFootViewAddMore(data.pagination?.total_page ?: 0 != data.pagination?.current_page ?: 0)
            }
        }
    }

    override fun onDestroyView() {
        // This unregisters the subscription made in initView, so no events reach a fragment
        // without a view.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onSuccess(type: Int, response: BaseResponse) {
        if (type == 1) {
            // Type 1 is the cancel request sent by cancelOrder.
            response as CancelItemResponse
            // The row is marked cancelled only when the server confirms it. The change is applied
            // to this fragment's own list.
            if(response.data?.data == true){
                cancelPosition?.let {
                    markCancelled(it)
                }
            }
        }
    }

    private fun cancelOrder(orderId: String, position: Int?) {
        cancelPosition = position
        // The position is stored before the request, because the server's answer does not carry
        // it.
        submitData(1, ApiClient.getApi().deleteLandOrder(orderId))

    }

    private fun markCancelled(position: Int) {
        // The position is one of this fragment's own rows.
        mAdapter.getItems()?.get(position)?.let {
            it.status = "Cancelled"
        }
        mAdapter.notifyItemChanged(position)

    }
}
