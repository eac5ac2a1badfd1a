/*
 * Shows a list of catering restaurants with a ranking dropdown and an area-filter dropdown, which
 * share one DropdownMenuViewShop and one cached RecyclerView. initView builds the list and its
 * pull/load-more footer, then setupRankingMenu and setupFilterMenu attach their adapters. Any sort
 * or filter change sets refreshPageOrder and calls requestData(true). requestData computes the
 * page, waits for a location fix, then issues the list request as index 0. setupView replaces or
 * appends rows, rebuilds the area options and toggles the footer, while submitSucess flips the
 * favourite flags of the row remembered in mPositionFavorite.
 */
package com.torbetix.app.orderfood

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.alarm.ToastUtils
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.FooterLoadingListener
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.analytics.AnalyticsTracker
import app.catering.list.CateringListAdapter
import app.catering.list.FilterMenuAdapter
import app.location.LocationLabel
import app.facility.adapter.DropdownMenuAdapter
import app.network.ApiClient
import app.util.CodeUtil
import app.util.LanguageHelper
import app.util.TypefaceHelper
import f.g.a.g.h.h.ClickTracker
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.catering.model.CateringList
import com.torbetix.app.catering.model.CateringListResp
import com.torbetix.app.catering.model.Filters
import com.torbetix.app.catering.model.Item
import com.torbetix.app.catering.model.MenuFilterItem
import com.torbetix.app.facility.widget.DropdownMenuViewShop
import com.torbetix.app.orderfood.model.FoodCDP
import com.torbetix.app.utils.LocationUtils
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.TitleBar
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView

class OrderCateringListActivity : NetworkTempleteActivity() {
    private lateinit var mViewAdapter: CateringListAdapter

    /**
     * Last list payload received; setupView also reads its pagination to decide whether more pages
     * remain.
     */
    var mNetData: CateringListResp.CateringListData? = null

    private var mRankingMenuAdapter: DropdownMenuAdapter? = null
    private var mFilterMenuAdapter: FilterMenuAdapter? = null

    var locationUtils: LocationUtils? = null
    /**
     * Page sent with the next request: reset to 1 on refresh and incremented before each
     * load-more.
     */
    private var mPageNum: Int = 1
    private val pageSize = 1000
    /**
     * Row index reported by the adapter's favourite callback; -1 means no row, and submitSucess
     * only acts when it is set.
     */
    private var mPositionFavorite = -1
    /**
     * Position of the chosen ranking option, sent as-is with the list request; 0 is the first
     * option in setupRankingMenu.
     */
    private var rankingIndex: Int? = 0
    /**
     * Values of the confirmed area items, joined with commas by joinSelectedValues for the
     * request.
     */
    var mSelectAreaValues: ArrayList<String>? = ArrayList()
    /**
     * Confirmed area items, handed back to the filter adapter on dismiss so the dropdown shows the
     * last confirmed choice.
     */
    var selectAreaItems: MutableList<Item>? = ArrayList()
    /**
     * Read only in setupView: when true, a refresh result scrolls the list back to position 0.
     */
    private var refreshPageOrder: Boolean = true

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, OrderCateringListActivity::class.java))
        }
    }

    fun setRefreshPageOrder(refreshPageOrder: Boolean) {
        this.refreshPageOrder = refreshPageOrder
    }

    /**
     * Rebuilds the filter menu as a single "area" group from the response filters; null filters or
     * a null area list give a group with no items.
     */
    fun showAreaFilter(filters: Filters?) {
        val items = mutableListOf<Item>()
        filters?.area?.forEach {
            items.add(Item().apply { text = it.label; value = it.value })
        }
        mFilterMenuAdapter?.setData(
            listOf(
                MenuFilterItem().apply {
                    title = CodeUtil.getString(R.string.store_list_area)
                    this.items = items
                }
            )
        )
    }

    override fun initListener() {
        mViewAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<CateringList> {
            override fun onItemClick(view: View?, data: CateringList, position: Int, viewType: Int) {
                // Comparing to true treats a null is_business_hours as closed; is_business counts
                // as open only when it equals 1.
                val isStoreOpen = data.is_business_hours == true
                val isBusinessOpen = data.is_business == 1

                // 点击店铺卡片
                val clickCardParams = mapOf(
                    "restaurant_id" to data.material_id,
                    "restaurant_title" to data.title,
                    "status" to FoodCDP.INSTANCE.getStatusText(isStoreOpen, isBusinessOpen)
                )
                // The same parameters are sent under two event names, so both events always carry
                // identical values.
                AnalyticsTracker.onEvent(
                    "click_shop_restaurant_list_card",
                    clickCardParams
                )
                AnalyticsTracker.onEvent(
                    "order_online_click_shop_orderonline_card_a",
                    clickCardParams
                )

                OrderingFoodActivity.open(this@OrderCateringListActivity, data.material_id)
                // Flags the next refresh result to scroll back to the top.
                refreshPageOrder = true
            }
        })

        findViewById<AppTextView>(R.id.menuRankingView).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(this, v);
                // Opens the shared dropdown with the ranking adapter; the filter tab passes its
                // own adapter and true here instead.
                findViewById<DropdownMenuViewShop>(R.id.dropdownMenuView).selectTab(
                    findViewById<AppTextView>(R.id.menuRankingView),
                    mRankingMenuAdapter,
                    false
                )
            }
        })

        findViewById<AppTextView>(R.id.menuFilterView).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(this, v);
                AnalyticsTracker.onEvent("click_shop_restaurant_list_filter")
                findViewById<DropdownMenuViewShop>(R.id.dropdownMenuView).selectTab(
                    findViewById<AppTextView>(R.id.menuFilterView),
                    mFilterMenuAdapter,
                    true
                )
            }
        })
    }

    override fun initView() {
        setTransparentImmersionBar(findViewById(R.id.titleBar))
        findViewById<TitleBar>(R.id.titleBar)?.apply {
            getCenterTxt()?.setTextColor(ContextCompat.getColor(context, R.color.white))
            getCenterTxt()?.typeface = if (LanguageHelper.shouldUseDefaultBold()) {
                Typeface.DEFAULT_BOLD
            } else {
                TypefaceHelper.INSTANCE.b(this@OrderCateringListActivity)
            }
        }

        mLoadingView = findViewById(R.id.loadingView)
        mRecyclerView = findViewById(R.id.recyclerView)
        findViewById<PullToRefreshRecyclerView>(R.id.recyclerView)?.let {
            // The callback only records the tapped position; favoriteData is ignored and the
            // position is used later by submitSucess.
            mViewAdapter =
                CateringListAdapter(findViewById(R.id.recyclerView)) { position, favoriteData ->
                    mPositionFavorite = position
                }
            val wrapperAdapter = WrapperAdapter(mViewAdapter)
            // The list adapter is wrapped twice, first by WrapperAdapter and then by
            // LoadMoreAdapter2, so the footer rows come from the outer wrapper.
            it.setAdapter(LoadMoreAdapter2(wrapperAdapter, false, true))
            it.setLayoutManager(LinearLayoutManager(it.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            })
            it.setFootViewTextViewColor(ContextCompat.getColor(it.context, R.color.color_text_757575))
            it.setFooterViewTxtContainerPaddingTop(20)
            it.setFooterLoadingListener(object : FooterLoadingListener {
                override fun onLoading() {
                    // Load-more fetches the next page; pull-to-refresh reloads page 1.
                    requestData(false)
                }

                // Pull-to-refresh goes through the same path as a sort or filter change, but does
                // not set refreshPageOrder itself.
                override fun onRefresh() {
                    requestData(true)
                }
            })
        }

        setupRankingMenu()
        setupFilterMenu()
    }

    fun setupFilterMenu() {
        // Binds to the same cached RecyclerView as the ranking adapter, so the dropdown shows
        // whichever adapter selectTab was last given.
        mFilterMenuAdapter = FilterMenuAdapter(findViewById<DropdownMenuViewShop>(R.id.dropdownMenuView)
            .findViewCacheById(R.id.dropDownMenuRecyclerView) as RecyclerView)

        findViewById<DropdownMenuViewShop>(R.id.dropdownMenuView).setOnConfirmClickListener(object :
            DropdownMenuViewShop.MenuListener {
            override fun onConfirm(adapter: BaseRecyclerAdapter<*>) {
                // Only the filter adapter is handled on confirm; confirming with any other adapter
                // does nothing.
                if (adapter is FilterMenuAdapter) {
                    val items = adapter.selectedItems
                    // Both selection lists are rebuilt from scratch; for example, selected items
                    // with values "A" and "B" give mSelectAreaValues ["A","B"], later sent as
                    // "A,B".
                    selectAreaItems?.clear()
                    mSelectAreaValues?.clear()
                    items?.forEach { item ->
                        selectAreaItems?.add(item)
                        mSelectAreaValues?.add(item.value.toString())
                    }
                    // 点击筛选确认埋点
                    val areaNum = if (mSelectAreaValues.isNullOrEmpty()) 0 else mSelectAreaValues?.size
                    AnalyticsTracker.track(
                        "click_shop_restaurant_list_filter_ok",
                        "",
                        mapOf("num" to areaNum)
                    )

                    // let is inline, so this return leaves onConfirm itself: with no filter
                    // options, the selection is cleared and no recolour or request follows.
                    val isAreaSelected = adapter.getData().isNullOrEmpty().let { empty ->
                        if (empty) {
                            selectAreaItems?.clear()
                            mSelectAreaValues?.clear()
                            return
                        } else {
                            // The tab counts as active only if some confirmed value matches an
                            // option currently in the menu.
                            adapter.getData().any { menuItem ->
                                menuItem.items?.any { item ->
                                    selectAreaItems?.any { it.value == item.value } == true
                                } == true
                            }
                        }
                    }
                    
                    findViewById<TextView>(R.id.menuFilterView)?.setTextColor(
                        ContextCompat.getColor(
                            this@OrderCateringListActivity,
                            if (isAreaSelected) R.color.color_0368D9 else R.color.color_text_333333
                        )
                    )

                    refreshPageOrder = true
                    // Reloads page 1 with the new area values, so an emptied selection sends an
                    // empty area string.
                    requestData(true)
                }
            }

            override fun onDismiss(adapter: BaseRecyclerAdapter<*>?) {
                if (adapter is FilterMenuAdapter) {
                    // Restores the last confirmed items, so choices tapped without confirming are
                    // not kept.
                    adapter.setItems(selectAreaItems)
                }
            }
        })
    }

    fun setupRankingMenu() {
        mRankingMenuAdapter = DropdownMenuAdapter(findViewById<DropdownMenuViewShop>(R.id.dropdownMenuView)
            .findViewCacheById(R.id.dropDownMenuRecyclerView) as RecyclerView)

        // Two options: position 0 is the default order and position 1 the location order, matching
        // rankingIndex.
        mRankingMenuAdapter?.setData(listOf(CodeUtil.getText(R.string.list_default), CodeUtil.getText(R.string.list_location)))

        mRankingMenuAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<String> {
            override fun onItemClick(view: View?, item: String?, position: Int, viewType: Int) {
                mRankingMenuAdapter?.setSelectedPosition(position)
                findViewById<DropdownMenuViewShop>(R.id.dropdownMenuView).dismiss()
                rankingIndex = position
                findViewById<AppTextView>(R.id.menuRankingView)?.text = item
                findViewById<AppTextView>(R.id.menuRankingView)?.let {
                    // rankingIndex is non-negative for any clicked position, so the label turns
                    // blue after every choice, including the default.
                    it.setTextColor(
                        ContextCompat.getColor(
                            this@OrderCateringListActivity,
                            if ((rankingIndex ?: -1) >= 0) R.color.color_0368D9 else R.color.color_text_333333
                        )
                    )
                }

                refreshPageOrder = true
                // Reloads from page 1 before the tracking event is sent.
                requestData(true)

                // 点击排序埋点
                AnalyticsTracker.onEvent(
                    "click_shop_restaurant_list_ranking",
                    mapOf("result" to item?.toString())
                )
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause under the same page name.
        AnalyticsTracker.onPageStart(this, "arrive_shop_orderonline_list")
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(this, "arrive_shop_orderonline_list")
    }

    override fun requestData(isRefresh: Boolean) {
        // For example, after the first load mPageNum is 1, one load-more makes it 2, and any
        // refresh sets it back to 1.
        if (isRefresh) {
            mPageNum = 1
        } else {
            mPageNum++
        }

        // The request is built inside the location callback, so nothing is fetched until a
        // location result arrives, and mPageNum, rankingIndex and the area values are read at that
        // moment.
        LocationUtils(this).requestLocation(true) {
            val latLng = LocationLabel.INSTANCE.locationKey
            // Index 0 tags this as the list request; the same index and isRefresh come back to
            // setupView.
            fetchData(
                0,
                isRefresh,
                ApiClient.getApi().getCateringList(
                    mPageNum,
                    pageSize,
                    rankingIndex,
                    "",
                    joinSelectedValues(mSelectAreaValues),
                    "",
                    latLng
                )
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setupView(index: Int, isRefresh: Boolean, response: BaseResponse) {
        // Any response that is not a CateringListResp makes this cast throw.
        mNetData = (response as CateringListResp).data

        mNetData?.apply {
            if (isRefresh) {
                // apply is inline, so this return leaves setupView: an empty first page shows the
                // no-data view, hides the list and skips the footer update.
                if (this.list.isNullOrEmpty()) {
                    mLoadingView?.showNoData(CodeUtil.getString(R.string.no_data))
                    mRecyclerView?.setVisibility(View.GONE)
                    return
                }
                mViewAdapter.setData(this.list)
                // Area options are rebuilt only from page-1 results.
                showAreaFilter(this.filters)
                if (refreshPageOrder) findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0)
            } else {
                mViewAdapter.addData(this.list)
            }
            // Notifying the whole list is what the lint suppression on this method covers.
            mViewAdapter.notifyDataSetChanged()
        } ?: run {
            // Null data shows the no-data view but leaves the list visible and its rows unchanged.
            mLoadingView?.showNoData(CodeUtil.getString(R.string.no_data))
        }

        // Elvis binds tighter than !=, so this compares total_page with current_page, each
        // defaulting to 0; total 3 and current 1 keep load-more on, and missing pagination gives 0
        // != 0, which turns it off.
        findViewById<PullToRefreshRecyclerView>(R.id.recyclerView)?.setFootViewAddMore(
            mNetData?.pagination?.total_page ?: 0 != mNetData?.pagination?.current_page ?: 0
        )
    }

    /**
     * Handles only responses tagged index 1; the row at mPositionFavorite is toggled without
     * reading anything from the response.
     */
    override fun submitSucess(index: Int, response: BaseResponse) {
        if (index == 1) {
            if (mPositionFavorite != -1) {
                mViewAdapter.getData()?.let {
                    it[mPositionFavorite] = (mViewAdapter.getData()?.get(mPositionFavorite) as CateringList?)?.apply {
                        // Either flag marks the row as favourite; both flags are then set together
                        // so they stay consistent.
                        val isFavorite = is_collected == 1 || favourited == true
                        if (isFavorite) {
                            ToastUtils.show(R.string.favorite_cancel_success)
                            is_collected = 0
                            favourited = false
                        } else {
                            ToastUtils.show(R.string.favorite_success)
                            is_collected = 1
                            favourited = true
                        }
                    }
                }
                // mPositionFavorite is not reset, so a later index-1 response toggles the same row
                // again.
                mViewAdapter.notifyItemChanged(mPositionFavorite)

                // Item change animations are turned off after the first toggled row and stay off.
                val animator = findViewById<RecyclerView>(R.id.recyclerView).itemAnimator
                (animator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }
    }

    /**
     * Joins values with commas and no spaces; ["A","B","C"] gives "A,B,C", and a null or empty
     * list gives "".
     */
    fun joinSelectedValues(selectValues: ArrayList<String>?): String {
        var result = ""
        selectValues?.forEach { value ->
            result = if (result.isEmpty()) {
                result + value
            } else {
                "$result,$value"
            }
        }
        return result
    }

    /**
     * No-op: this screen has nothing to resubmit.
     */
    override fun reSubmitData() {}

    /**
     * No-op: the screen reads no intent extras, and start() passes none.
     */
    override fun retriveIntent() {}

    override fun getLayoutId(): Int =
        R.layout.activity_order_catering_list
}
