/*
 * Shows one tab of an order center: a paged, pull-to-refresh list of orders filtered by the
 * lowercased type name of its category. initView builds the adapter and list, loadData requests
 * pages through fetchData with request code 0, and onResult merges each page into the adapter and
 * decides whether the footer offers more. Tapping an order opens a detail screen chosen by
 * order_type and sub_order_type, while the adapter's cancel callback sends a cancel request with
 * code 1 whose result reloads through refreshAll. Login, order-update and fresh events, plus
 * onResume, trigger full reloads; EventBus registration happens in onViewReady and is undone in
 * onDestroy.
 */
package com.torbetix.app.order.center

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.FooterLoadingListener
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import com.torbetix.app.base.NetworkTempleteFragment
import com.torbetix.app.helpfeedback.model.Category
import com.torbetix.app.login.model.LoginEvent
import app.network.ApiClient
import com.torbetix.app.order.center.model.OrderCancelRequest
import com.torbetix.app.order.center.model.OrderListResponse
import com.torbetix.app.order.center.model.OrderListResponse.OrderListItem
import com.torbetix.app.order.detail.CouponOrderDetailActivity
import com.torbetix.app.order.detail.CouponRefundCancelOrderDetailActivity
import com.torbetix.app.order.detail.HotelOrderDetailActivity
import com.torbetix.app.order.detail.OrderDetailActivity
import com.torbetix.app.order.detail.PackageOrderDetailActivity
import com.torbetix.app.order.detail.PhotoPassOrderDetailActivity
import com.torbetix.app.order.detail.PhotoPassRefundCancelDetailActivity
import com.torbetix.app.order.detail.RefundCancelDetailActivity
import com.torbetix.app.order.detail.RefundPackageDetailActivity
import com.torbetix.app.order.pay.commen.RefreshOrderDetail
import com.torbetix.app.order.refund.HotelChangeDetailActivity
import com.torbetix.app.order.refund.HotelRefundDetailActivity
import com.torbetix.app.order.verification.OrderVerificationDetailActivity
import com.torbetix.app.order.verification.OrderVerificationHotelDetailActivity
import com.torbetix.app.order.verification.OrderVerificationPhotoDetailActivity
import com.torbetix.app.orderfood.FoodOrderRefundFormActivity
import com.torbetix.app.orderfood.FoodOrderingDetailActivity
import com.torbetix.app.orderfood.model.FoodOrderCancelOrderRequest
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView
import app.order.menu.adapter.OrderListAdapter
import app.order.detail.track.OrderListTracker
import app.order.edit.enummap.TicketType2
import app.util.AppNative
import app.util.DensityUtils
import app.util.UrlRouter
import order.event.FreshEvent
import app.order.event.OrderUpdateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderCenterViewFragment : NetworkTempleteFragment {
    var adapter: OrderListAdapter? = null
    var dataModel: OrderListResponse.DataModel? = null
    /**
     * Set by later resumes and by cancelOrder, cleared when the view is built and in onStop; when
     * true at the next onResume, the list scrolls to the top and reloads.
     */
    private var needRefresh = false
    var typeName = ""

    var category: Category? = null

    /**
     * Leaves category null, so refreshAll only posts its event and cancelOrder returns at once for
     * such an instance.
     */
    constructor()
    constructor(category: Category, viewpager: ViewPager) {
        this.category = category
        // Lowercased for the list request, for example "CREATED" becomes "created"; category keeps
        // the original casing that refreshAll and cancelOrder compare against.
        this.typeName = category.type_name.lowercase()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_order_center_view
    }

    override fun initData() {}

    override fun loadData(flag: Boolean) {
        // A full reload always asks for page 1; otherwise the next page after the last one
        // received. Pages hold 20 orders. The footer may ask for more before the first page has
        // arrived: that first load brings page 1, so nothing is asked twice.
        if (!flag && dataModel == null) return
        // For example, if the last page received had current_page 3, the next request asks for
        // page 4.
        val current = if (flag)
            1
        else
            (dataModel?.pagination?.current_page ?: 0) + 1
        val call = ApiClient.getApi().getOrderList(current, 20, typeName)
        // Request code 0 matches the list branch of onResult.
        fetchData(0, flag, call)
    }

    override fun initView() {
        loadingView = view?.findViewById<LoadingView>(R.id.loadingView)
        val recyclerView = requireView().findViewById<PullToRefreshRecyclerView>(R.id.recyclerView)
        // The adapter's cancel action is forwarded unchanged to cancelOrder.
        adapter = OrderListAdapter(
            recyclerView,
            category?.type_name
        ) { orderType, orderId, orderTypeInt -> cancelOrder(orderType, orderId, orderTypeInt) }
        adapter?.setItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<OrderListItem> {
            override fun onItemClick(v: View?, item: OrderListItem, position: Int, viewType: Int) {
                // Orders without an order_id ignore the tap entirely, including tracking.
                item.order_id?.let { orderId ->
                    OrderListTracker.INSTANCE.trackOrderClick(item)
                    when (item.order_type) {
                        // Coupon orders: sub type 61 opens the refund/cancel screen; otherwise
                        // badge coupons marked "1" also pass that flag along.
                        6 ->
                            if (item.sub_order_type != 61) {
                                if (item.is_badge_coupon == "1")
                                    CouponOrderDetailActivity.start(context, orderId, item.status, item.is_badge_coupon)
                                else
                                    CouponOrderDetailActivity.start(context, orderId, item.status)

                            } else {
                                CouponRefundCancelOrderDetailActivity.start(context, orderId, item.status)
                            }
                        // Hotel orders: 71 opens the refund detail, 72 the change detail, any
                        // other sub type the plain hotel detail.
                        7 ->
                            when (item.sub_order_type) {
                                71 -> HotelRefundDetailActivity.start(context, orderId, item.status)
                                72 -> {
                                    HotelChangeDetailActivity.start(context, orderId, item.status)
                                }
                                else -> (HotelOrderDetailActivity.Companion).start(context, orderId, item.status)
                            }
                        // Package orders with sub type 81 are refunds and also need ch_id.
                        8 ->
                            if (item.sub_order_type == 81) {
                                RefundPackageDetailActivity.start(context, orderId, item.ch_id, item.status)
                            } else {
                                PackageOrderDetailActivity.start(context, orderId, item.status)
                            }
                        // A type 9 order whose sub type and order_type_ugp match none of the
                        // listed values opens nothing.
                        9 -> {
                            if (!TextUtils.isEmpty(item.order_id)) {
                                when (item.sub_order_type) {
                                    91 -> OrderVerificationDetailActivity.start(context, item.order_id)
                                    92 -> OrderVerificationHotelDetailActivity.start(context, item.order_id)
                                    93 -> OrderVerificationPhotoDetailActivity.start(context, item.order_id)
                                }
                                // For type 9 the order_type_ugp check runs only when no sub type
                                // above matched, so one detail screen opens per tap.
                                if (item.sub_order_type != 91 && item.sub_order_type != 92 && item.sub_order_type != 93) when (item.order_type_ugp) {
                                    "94", "95", "96" -> OrderVerificationDetailActivity.start(context, item.order_id)
                                }
                            }
                        }
                        10 -> {
                            if (item.sub_order_type == 101) {
                                //包含退款订单
                                FoodOrderRefundFormActivity.start(context, item.order_id ?: "")
                                // Returning here keeps the food detail screen below from opening
                                // as well.
                                return
                            }
                            FoodOrderingDetailActivity.start(context, item.order_id, item.status)
                        }
                        12 ->
                            //退款cd券订单
                            if (item.sub_order_type == 62) {
                                PhotoPassRefundCancelDetailActivity.start(context, orderId, item.status)
                            } else {
                                PhotoPassOrderDetailActivity.start(context, orderId, item.status)
                            }
                        // Type 13 has no detail activity; it opens a custom-scheme link through
                        // UrlRouter with the order id as a query value.
                        13 -> UrlRouter.INSTANCE.openUrl(context, "torbetix://uniOrderDetail?id=${item.order_id ?: ""}", false)

                        else -> {
                            // Any other order type: sub types 11 to 13 open the refund/cancel
                            // detail with ch_id, the rest the ticket detail, for example
                            // order_type 3 passes the YEAR_TICKET code.
                            if (item.sub_order_type == 11 || item.sub_order_type == 12 || item.sub_order_type == 13) {
                                //退款cd券订单
                                RefundCancelDetailActivity.start(context, orderId, item.ch_id, item.status)
                            } else {
                                //普通门票
                                OrderDetailActivity.start(context, orderId, getTicketType(item.order_type), item.status)
                            }
                        }
                    }
                }
            }

        })

        adapter?.let {
            // The order adapter is wrapped twice, first by WrapperAdapter and then by
            // LoadMoreAdapter2, and the outer one is what the list shows.
            recyclerView?.adapter = LoadMoreAdapter2(WrapperAdapter(it), false, true)
        }
        recyclerView?.layoutManager = LinearLayoutManager(recyclerView?.context, RecyclerView.VERTICAL, false)
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                val viewLayoutPosition = layoutParams.viewLayoutPosition
                // A row whose position equals the order count is the first row after the last
                // order, for example position 20 with 20 orders; with no adapter -1 never matches.
                if (viewLayoutPosition == (adapter?.itemCount ?: -1)) {
                    outRect.bottom = DensityUtils.a(20)
                }
                // Only the first row gets a top offset.
                if (viewLayoutPosition == 0) {
                    outRect.top = DensityUtils.a(10)
                }
            }
        })
        // Both footer callbacks ask for the next page, never a full reload.
        recyclerView?.setFooterLoadingListener(object : FooterLoadingListener {
            override fun onRefresh() {
                loadData(false)
            }

            override fun onLoading() {
                loadData(false)
            }
        })
        recyclerView?.setFootViewTextViewColor(AppNative.getColor(R.color.color_text_757575))
        // A freshly built view starts without a pending refresh.
        needRefresh = false
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * With the default thread mode this runs on whatever thread posted the LoginEvent.
     */
    @Subscribe
    fun onReLogin(event: LoginEvent) {
        loadData(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // pendingReset is shared through OrderCenterActivity, so it is seen by every tab, not only
        // this one.
        if (needRefresh || OrderCenterActivity.pendingReset) {
            if (adapter?.items?.isNotEmpty() == true) {
                val recyclerView = requireView().findViewById<PullToRefreshRecyclerView>(R.id.recyclerView)
                recyclerView?.scrollToPosition(0)
            }
            loadData(true)
        }
        // After a resume both flags are set, so a later resume reloads unless something clears
        // them first.
        needRefresh = true
        OrderCenterActivity.pendingReset = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatusChangeEventReceived(event: OrderUpdateEvent) {
        loadData(true)
    }

    override fun onStop() {
        super.onStop()
        needRefresh = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThirdOrderChangerEvent(event: FreshEvent) {
        // Events with isFresh false are ignored.
        if (event.isFresh) {
            loadData(true)
        }
    }

    override fun onViewReady() {
        // The check keeps a recreated view from registering the same fragment twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    override fun onResult(whatRequest: Int, isInit: Boolean, response: BaseResponse) {
        when (whatRequest) {
            0 -> {
                // Code 0 responses are order lists.
                dataModel = (response as OrderListResponse).data
                dataModel?.let { data ->
                    for (item in data.list.orEmpty()) {
                        // Turns the remaining pay time into an absolute deadline: 60000 left at
                        // current time T gives T + 60000.
                        item.orderPayEndTime = item.payTimeLeft + System.currentTimeMillis()
                    }
                    // A full load replaces the list or shows the no-data view; a further page only
                    // appends non-empty lists.
                    if (isInit) {
                        if (data.list.isNullOrEmpty()) {
                            loadingView?.showNoData(AppNative.getString(R.string.order_center_no_data))
                        } else {
                            adapter?.setData(data.list)
                        }
                    } else {
                        if (data.list?.isNotEmpty() == true)
                            adapter?.addItems(data.list)
                    }
                    adapter?.notifyDataSetChanged()
                } ?: run {
                    // A response without data shows the no-data view even when it was a further
                    // page.
                    loadingView?.showNoData(AppNative.getString(R.string.order_center_no_data))
                }

                val recyclerView = view?.findViewById<PullToRefreshRecyclerView>(R.id.recyclerView)
                // The footer offers more while the page numbers differ: total 5, current 3 gives
                // true; 5 and 5 give false; both missing give 0 and 0, so false.
                recyclerView?.setFootViewAddMore(
                    (dataModel?.pagination?.total_page ?: 0) != (dataModel?.pagination?.current_page ?: 0)
                )
            }
            // Code 1 is the result of a cancel request.
            1 -> refreshAll()
        }
    }

    fun refreshAll() {
        // Only the CREATED, CANCELLED and ALL tabs reload; every tab still posts
        // RefreshOrderDetail.
        when (category?.type_name) {
            "CREATED",
            "CANCELLED" -> loadData(true)
            "ALL" -> loadData(true)
        }
        EventBus.getDefault().post(RefreshOrderDetail())
    }

    /**
     * Order types 2 to 5 map to their ticket codes; any other value, null included, maps to
     * TICKET.
     */
    fun getTicketType(orderType: Int?): Int {
        return when (orderType) {
            2 -> TicketType2.SEASONAL_TICKET.code
            3 -> TicketType2.YEAR_TICKET.code
            4 -> TicketType2.VIP_TICKET.code
            5 -> TicketType2.EXPRESS_TICKET.code
            else -> TicketType2.TICKET.code
        }
    }


    fun cancelOrder(orderType: String?, orderId: String?, orderTypeint: Int?) {
        // Set before the tab check, so a later resume reloads even when this tab ignores the
        // cancel.
        needRefresh = true
        if (category?.type_name != "CREATED" && category?.type_name != "ALL" && category?.type_name != "CANCELLED") {
            return
        }

        // Each order is cancelled at most once
        val cancelRecords = OrderCenterActivity.getCacheMap()
        // When getCacheMap gives null, no cancel request is sent.
        if (cancelRecords != null && (cancelRecords.size == 0 || !cancelRecords.containsKey(orderId))) {
            cancelRecords[orderId ?: "error"] = orderId
            // Type 10 food orders cancel through cancelMealOrder with orderSn; all others send
            // option_type "cancel" with orderType.
            if (orderTypeint != 10) {
                val call = ApiClient.getApi().cancelOrderResult(orderType ?: "", OrderCancelRequest().apply {
                    option_type = "cancel"
                    order_id = orderId
                })
                // Code 1 makes onResult call refreshAll once the cancel answers.
                fetchData(1, false, call)
            } else {
                val call = ApiClient.getApi().cancelMealOrder(com.torbetix.app.orderfood.model.FoodOrderCancelOrderRequest().apply {
                    orderSn = orderId
                })
                fetchData(1, false, call)
            }
        }
    }

}
