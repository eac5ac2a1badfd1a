/*
 * Shows one page-by-page list of the user's coupons, filtered by category, usability flag and
 * status, with pull-to-refresh and load-more. initView wires the list's header and footer
 * callbacks to loadData, which requests page 1 on refresh or the page after the last one received.
 * Each reply comes back to onResult under request code 0, where couponList keeps the latest page
 * and pagination. EventBus login and refresh events also trigger a reload from page 1.
 */
package com.torbetix.app.coupon

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.common.adapter.FooterLoadingListener
import app.common.adapter.HeaderRefreshListener
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import com.torbetix.app.coupon.RefreshDataEvent
import app.coupon.adapter.CouponAdapter
import app.network.ApiClient
import app.util.CodeUtil
import app.util.DensityUtils
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteFragment
import com.torbetix.app.coupon.model.CouponListResponse
import com.torbetix.app.couponmall.CouponMallActivity
import com.torbetix.app.helpfeedback.model.Category
import com.torbetix.app.login.model.LoginEvent
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CouponViewFragment : NetworkTempleteFragment {
    /**
     * When true, the request sends 1 instead of 0, and the empty state has no button to the coupon
     * mall.
     */
    var usableOnly: Boolean? = false
    var adapter: CouponAdapter? = null
    /**
     * Sent as the first request argument; stays "all" unless the category has an id.
     */
    var couponType: String? = "all"
    var category: Category? = null
    var couponList: CouponListResponse.CouponList? = null
    /**
     * Passed unchanged as the last request argument.
     */
    var status=0
    var showHeader = false

    /**
     * The framework re-creates fragments through this constructor, so category stays null and
     * couponType stays "all" on that path.
     */
    constructor() {}

    constructor(category: Category, viewpager: ViewPager, usableOnly: Boolean, status: Int, showHeader: Boolean) {
        this.category = category
        couponType = category.id ?: "all"
        this.usableOnly = usableOnly
        this.status =status
        this.showHeader = showHeader
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_coupon_mall_view
    }

    override fun loadData(isRefresh: Boolean) {
        // Page number example: refresh gives 1; with current_page 2 the next call asks for 3;
        // before any page has arrived a load-more asks for 2. Page size is fixed at 20.
        fetchData(0, isRefresh, ApiClient.getApi().getMyCouponList(couponType,
            if (isRefresh) 1 else (couponList?.pagination?.current_page ?: 1) + 1, 20,if(usableOnly == true) 1 else 0,status))
    }

    override fun initData() {}

    override fun initView() {
        val loadingViewTemp: LoadingView? = view?.findViewById(R.id.loadingView)
        // Stored in the inherited field so onResult can show empty states on it.
        loadingView=loadingViewTemp
        adapter =
            CouponAdapter(requireView().findViewById(R.id.recyclerView),category?.type_name,showHeader)
        var recyclerView = view?.findViewById<PullToRefreshRecyclerView>(R.id.recyclerView)
        if (recyclerView != null) {
            if (adapter == null) {
                adapter = CouponAdapter(
                    requireView().findViewById(R.id.recyclerView),
                    category?.type_name,showHeader
                )
            }
            if (adapter != null) {
                // The coupon adapter is wrapped twice; only the outer LoadMoreAdapter2 is set on
                // the view.
                val warpperAdater = WrapperAdapter(adapter!!)
                val loadMoreAdapter: LoadMoreAdapter2 = LoadMoreAdapter2(warpperAdater, true, true)
                recyclerView.adapter = loadMoreAdapter
            }
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val pos=(view.getLayoutParams() as RecyclerView.LayoutParams).viewLayoutPosition
                    // Compares with the CouponAdapter's own count, not the wrapper's, so with 3
                    // coupons the row at position 3 gets the extra bottom gap.
                    if(pos==(adapter?.itemCount?:-1)){
                        outRect.bottom=DensityUtils.a(20)
                    }
                    if (pos == 0) {
                        outRect.top = DensityUtils.a(10)
                    }
                }
            })
            // Pulling down reloads from page 1.
            recyclerView.setHeaderRefreshListener(object : HeaderRefreshListener{
                override fun onRefresh() {
                    loadData(true)
                }
            })
            // Both footer callbacks load the next page.
            recyclerView.setFooterLoadingListener(object : FooterLoadingListener {
                override fun onRefresh() {
                    loadData(false)
                }

                override fun onLoading() {
                    loadData(false)
                }
            })
        }
    }

    override fun onViewReady() {
        // EventBus throws if a subscriber registers twice, so the check lets this run again
        // safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * With no thread mode, EventBus calls this on the posting thread.
     */
    @Subscribe
    fun onReLogin(event: LoginEvent) {
        loadData(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDataEventReceived(event: RefreshDataEvent) {
        loadData(true)
    }

    public override fun onResult(what: Int, second: Boolean, response: BaseResponse) {
        when (what) {
            0 -> {
                val data = (response as CouponListResponse).data
                // A failed or empty load-more keeps the previous couponList, so the next load-more
                // still counts from the last good page; a refresh always replaces it, even with
                // null.
                if (data != null || second) couponList = data
                // The empty state is also shown when the list view is no longer available
                data?.let {
                    // When second is true the list is replaced and the refresh spinner stopped;
                    // otherwise the page is appended.
                    if (second) {
                        val refreshView: PullToRefreshRecyclerView? = view?.findViewById(R.id.recyclerView)
                        refreshView?.finishRefresh()
                        // couponList is non-null here because it was just set to the non-null
                        // data.
                        if (couponList!!.list.isNullOrEmpty()) {
                            if (usableOnly == true) {
                                loadingView?.showNoData(
                                    CodeUtil.getStringFromResource(R.string.coupon_no_data_touse)
                                )
                            } else {
                                loadingView?.showNoDataWithButton(
                                    CodeUtil.getStringFromResource(R.string.coupon_no_data_touse),
                                    CodeUtil.getStringFromResource(R.string.coupon_no_data_go_list),
                                    {
                                        // Opens the mall on "all", whatever category this list
                                        // shows.
                                        CouponMallActivity.Companion.launch(context, "all")
                                    })
                            }
                        } else {
                            adapter?.onItemSelected(0)
                            adapter?.setData(couponList!!.list)
                            adapter?.setExpanded(!couponList!!.list.isNullOrEmpty())
                        }
                    } else {
                        adapter?.addData(couponList!!.list)
                    }
                    adapter?.notifyDataSetChanged()
                    var recyclerView = view?.findViewById<PullToRefreshRecyclerView>(R.id.recyclerView)
                    // Elvis binds tighter than !=, so this is (total_page or 0) != (current_page
                    // or 0): total 3, current 2 keeps load-more on; 3 and 3, or no pagination,
                    // turns it off.
                    recyclerView?.setFootViewAddMore(
                        couponList!!.pagination?.total_page
                            ?: 0 != (couponList!!.pagination?.current_page ?: 0))
                } ?: run {
                    // A refresh without data gets the same empty state as an empty refreshed
                    // list.
                    if (!second) return@run
                    // Same empty state as the one for a refreshed empty list.
                    if (usableOnly == true) {
                        loadingView?.showNoData(CodeUtil.getStringFromResource(R.string.coupon_no_data_touse))
                    } else {
                        loadingView?.showNoDataWithButton(
                            CodeUtil.getStringFromResource(R.string.coupon_no_data_touse),
                            CodeUtil.getStringFromResource(R.string.coupon_no_data_go_list),
                            {
                                CouponMallActivity.Companion.launch(context, "all")
                            })
                    }
                }
            }
        }
    }
}
