/*
 * Shows a paged list of catering venues with three dropdown menus (ranking, cuisine and a
 * multi-select filter) above it, and lets the user favorite a venue. initView starts the
 * filter-config request, wires the list adapter and builds the menus. Each menu choice stores its
 * part of the query (sortIndex, mCuisineType, mSelectValues) and calls requestData(true), which
 * resets pageNo and calls fetchList. Replies come back through setupView or submitSucess, keyed by
 * the request codes in the companion object. mNetData keeps the latest list reply, and the cuisine
 * menu reads its cuisine values from it.
 */
package com.torbetix.app.catering

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.alarm.ToastUtils
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.FooterLoadingListener
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.analytics.AnalyticsTracker
import app.catering.adapter.CateringListAdapter
import app.catering.adapter.DropdownMultiAdapter
import app.extensions.ExtraProperty
import app.extensions.StringListUtils
import app.extensions.launch
import app.extensions.requireLogin
import app.facility.adapter.DropdownMenuAdapter
import app.network.ApiClient
import app.util.CodeUtil
import app.util.LanguageHelper
import app.util.TypefaceHelper
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.catering.model.CateringList
import com.torbetix.app.catering.model.CateringListResp
import com.torbetix.app.catering.model.Cuision
import com.torbetix.app.catering.model.Item
import com.torbetix.app.catering.model.MenuFilterItem
import com.torbetix.app.catering.model.PropertyFilterListResp
import com.torbetix.app.facility.widget.DropdownMenuView
import com.torbetix.app.orderfood.FoodDetailActivity
import com.torbetix.app.utils.LocationUtils
import kotlinx.android.synthetic.main.activity_catering_list.*

class CateringListActivity : NetworkTempleteActivity() {
    // Latest list reply, replaced on every FETCH_LIST result; the cuisine menu click maps its row
    // back to a cuisine value through this.
    var mNetData: CateringListResp.CateringListData? = null
    private lateinit var mViewAdapter: CateringListAdapter
    // Value strings of the confirmed filter items, joined and sent as the last argument of every
    // list request.
    var mSelectValues: ArrayList<String>? = arrayListOf()
    // Filter items as of the last confirm; onDismiss puts them back into the menu so unconfirmed
    // ticks are dropped.
    var selectItems: MutableList<Item>? = mutableListOf()
    private var mFilterMenuAdapter: DropdownMultiAdapter? = null
    private var mRankingMenuAdapter: DropdownMenuAdapter? = null
    private var mCuisineMenuAdapter: DropdownMenuAdapter? = null
    private var filterData: List<PropertyFilterListResp>? = null
    // Read from the TITLE extra that start() puts on the intent; falls back to "" when it is
    // absent.
    private val mTitle by ExtraProperty(TITLE, "")
    // With 1000 rows per page, one refresh usually returns the whole list; load-more only fetches
    // further pages while the reported pages differ.
    private val pageSize: Int = 1000
    private var pageNo: Int = 1
    // Row of the last favorite tap; submitSucess updates that row when the favorite reply arrives,
    // and -1 means no row.
    private var positionFavorite: Int = -1
    // Position picked in the ranking menu, sent as the sort argument; the menu lists the default
    // entry at 0 and the location entry at 1.
    private var sortIndex: Int? = 0
    // Cuisine value sent with each list request; it stays "" until a cuisine row with a value is
    // picked.
    private var mCuisineType: String = ""
    // Only the first requestData call waits for a location fix.
    private var firstLoad: Boolean = true
    // Whether a refreshed list jumps back to row 0; opening a detail page clears it, so the reload
    // done in onRestart keeps the scroll position.
    var isRefreshPageOrder: Boolean = true

    override fun getLayoutId() = R.layout.activity_catering_list

    override fun retriveIntent() {
    }

    override fun initView() {
        setTransparentImmersionBar(titleBar)
        titleBar?.apply {
            centerTxt?.text = mTitle
            centerTxt?.setTextColor(ContextCompat.getColor(context, R.color.white))
            centerTxt?.typeface =
                if (LanguageHelper.isEnglish()) Typeface.DEFAULT_BOLD else TypefaceHelper.INSTANCE.a(
                    this@CateringListActivity
                )
        }

        // Runs early so the filter groups can arrive before the user opens the filter menu;
        // showError is false, so a failure there shows no error.
        fetchRestaurantConfig()
        mLoadingView = loadingView
        mRecyclerView = recyclerView
        recyclerView?.apply {
            // The adapter callback reports the tapped row and its venue, and the row is saved
            // before the login check so the reply updates the right item.
            mViewAdapter = CateringListAdapter(recyclerView) { pos, data ->
                positionFavorite = pos
                // Toggling a favorite needs a logged-in user
                requireLogin(this@CateringListActivity) {
                    submitFavorite(data)
                }
            }

            adapter = LoadMoreAdapter2(WrapperAdapter(mViewAdapter), false, true)
            layoutManager = LinearLayoutManager(context, LinearLayout.VERTICAL, false)
            setFootViewTextViewColor(ContextCompat.getColor(context, R.color.color_text_757575))
            setFooterViewTxtContainerPaddingTop(20)
            // Pull and footer loading both go to requestData(false), which moves pageNo forward by
            // one.
            setFooterLoadingListener(object : FooterLoadingListener {
                override fun onRefresh() {
                    requestData(false)
                }

                override fun onLoading() {
                    requestData(false)
                }
            })
        }
        initRankingMenu()
        initCuisineMenu()
        initFilterMenu()
    }

    private fun initCuisineMenu() {
        // The ranking, cuisine and filter adapters all take the same dropdown RecyclerView, and
        // selectTab chooses which one the dropdown shows.
        mCuisineMenuAdapter = DropdownMenuAdapter(dropdownMenuView.findViewById(R.id.dropDownMenuRecyclerView))
        // -1 leaves every cuisine row unselected until the user picks one.
        mCuisineMenuAdapter?.setSelectedPosition(-1)
        mCuisineMenuAdapter?.setItemClickListener(
            object : BaseRecyclerAdapter.ItemClickListener<String> {
                override fun onItemClick(view: View, data: String?, position: Int, subPosition: Int) {
                    mCuisineMenuAdapter?.setSelectedPosition(position)
                    dropdownMenuView.closeMenu()
                    val list: List<Cuision>? = mNetData?.filters?.cuisine?.filter { !it.label.isNullOrEmpty() }
                    // The clicked row index maps onto the cuisine entries with a non-empty label,
                    // the same entries the rows are built from.
                    if (list != null && list.isNotEmpty() && position<list.size) {
                        // If the row has no matching entry, mCuisineType keeps its previous value;
                        // a null value becomes "", which removes the cuisine condition.
                        var value: String? = ""
                        try {
                            value = list[position].value
                        } catch (e: Exception) {
                        }
                        mCuisineType = value ?: ""
                    }
                    // The tab text takes the clicked label, for example a row "Thai" turns the tab
                    // into "Thai".
                    menuCuisineView?.text = data
                    menuCuisineView?.setTextColor(
                        ContextCompat.getColor(
                            this@CateringListActivity,
                            if ((sortIndex ?: -1) >= 0)
                                R.color.color_0368D9
                            else
                                R.color.color_text_333333
                        )
                    )
                    // A new cuisine starts again from page 1 and scrolls to the top once the reply
                    // is shown.
                    isRefreshPageOrder = true
                    requestData(true)
                    AnalyticsTracker.onEvent(
                        "click_main_restaurant_list_cuisine",mapOf("result" to data)
                    )

                }

            })
    }

    private fun initFilterMenu() {
        // mFilterMenuAdapter is still null here, so isNullOrEmpty is true and the reset button
        // starts unselected.
        dropdownMenuView.setOnResetClickListener(selected = !(mFilterMenuAdapter?.selectedItems.isNullOrEmpty()))
        // The lambda updates the reset button from the current selection, so it shows selected
        // once any item is ticked.
        mFilterMenuAdapter = DropdownMultiAdapter(dropdownMenuView.findViewById(R.id.dropDownMenuRecyclerView)) {
            dropdownMenuView.setOnResetClickListener(selected = !(mFilterMenuAdapter?.selectedItems.isNullOrEmpty()))
        }

        dropdownMenuView.setOnConfirmClickListener(object : DropdownMenuView.OnMenuActionListener {
            override fun onConfirm(adapter: BaseRecyclerAdapter<*>) {
                when (adapter) {
                    is DropdownMultiAdapter -> {
                        // The confirmed items are copied into selectItems and mSelectValues before
                        // any check, which replaces the previous confirmed selection.
                        val selectedItems = adapter.selectedItems
                        selectItems?.clear()
                        mSelectValues?.clear()
                        selectedItems?.forEach {
                            selectItems?.add(it)
                            mSelectValues?.add("${it.value}")
                        }

                        // With no filter groups loaded, the copy is cleared again and no request
                        // is made.
                        if (adapter.getData().isNullOrEmpty()) {
                            selectItems?.clear()
                            mSelectValues?.clear()
                            return
                        }

                        // The value becomes 1 once any group has an item whose value matches a
                        // confirmed item; break only leaves the inner loop, and later groups are
                        // still scanned.
                        var selectedNum = 0
                        for (i in adapter.getData()) {
                            val items = i.items
                            if (!items.isNullOrEmpty()) {
                                for (j in items) {
                                    if (selectItems?.any { it.value == j.value } == true) {
                                        selectedNum = 1
                                        break
                                    }
                                }
                            }
                        }
                        // The filter tab turns blue only if a confirmed item matches the loaded
                        // groups, otherwise it stays grey.
                        menuFilterView?.setTextColor(
                            ContextCompat.getColor(
                                this@CateringListActivity,
                                if (selectedNum > 0)
                                    R.color.color_0368D9
                                else
                                    R.color.color_text_333333
                            )
                        )
                        isRefreshPageOrder = true
                        requestData(true)
                    }
                }
            }

            override fun onDismiss(adapter: BaseRecyclerAdapter<*>) {
                if (adapter is DropdownMultiAdapter) {
                    // Closing without confirming puts back the last confirmed items, so ticks made
                    // since then are lost.
                    adapter.setItems(selectItems)
                }
            }

            override fun onReset(adapter: BaseRecyclerAdapter<*>) {
                if (adapter is DropdownMultiAdapter) {
                    // Reset only clears the ticks in the menu; mSelectValues and the list stay the
                    // same until the user confirms.
                    clearFilterSelection()
                }
            }

        })
    }

    override fun initListener() {
        mViewAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<CateringList> {
            override fun onItemClick(view: View, data: CateringList, position: Int, subPosition: Int) {

                AnalyticsTracker.onEvent(
                    "click_main_restaurant_list_card",
                    mapOf(
                        "material_id" to data.material_id,
                        "material_title" to data.title,
                        "index" to position,
                        "land" to data.area
                    )
                )

                if (data.id != null) {
                    // Cleared so the onRestart reload after the detail page does not scroll back
                    // to the top.
                    isRefreshPageOrder = false
                    FoodDetailActivity.start(recyclerView.context, data.material_id ?: "")
                }

            }
        })
        menuRankingView.setOnClickListener {
            dropdownMenuView.selectTab(menuRankingView, mRankingMenuAdapter, filterMenu = false)
        }
        menuCuisineView.setOnClickListener {
            dropdownMenuView.selectTab(menuCuisineView, mCuisineMenuAdapter, filterMenu = false)
        }
        ll_filter.setOnClickListener {
            // filterData is set only by updateFilterItems; while it is null or empty, the menu
            // does not open and a toast explains why.
            if (filterData.isNullOrEmpty()) {
                ToastUtils.show(CodeUtil.getString(R.string.currently_filtering_is_not_supported))
                return@setOnClickListener
            }
            // The reset button is synced again before opening, because onDismiss may have restored
            // a different selection.
            dropdownMenuView.setOnResetClickListener(selected = !(mFilterMenuAdapter?.selectedItems.isNullOrEmpty()))


            AnalyticsTracker.onEvent("click_main_restaurant_list_filter")

            dropdownMenuView.selectTab(menuFilterView, mFilterMenuAdapter, filterMenu = true)
        }
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(this@CateringListActivity, "arrive_main_restaurat_list")
    }

    override fun onRestart() {
        super.onRestart()
        // Each return to this screen reloads from page 1 with the current menu choices.
        requestData(true)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageStart(this@CateringListActivity, "arrive_main_restaurat_list")
    }

    private fun fetchRestaurantConfig() {
        fetchData(
            code = FETCH_FILTER_LIST,
            showLoading = true,
            liveData = ApiClient.getApi().getPropertyFilterList("restaurant"),
            showError = false
        )
    }

    // Only labelled cuisines become rows, the same subset that the cuisine click filters, so row
    // positions line up with that list.
    private fun fillCuisineMenu() {
        mNetData?.apply {
            val names: ArrayList<String> = ArrayList()
            filters?.cuisine?.forEach {
                if (!it.label.isNullOrEmpty()) {
                    names.add(it.label!!)
                }
            }
            mCuisineMenuAdapter?.setData(names)
        }
    }

    private fun fillFilterMenus() {
        val priceRange: MutableList<Item> = ArrayList()
        var i = 0
        mNetData?.filters?.price_range?.forEach {
            // Price items get their 1-based position as the value, not a value from the reply:
            // ["a","b"] gives values "1" and "2".
            priceRange.add(Item().apply { text = it; value = (++i).toString() })
        }

        val areaRange: MutableList<Item> = ArrayList()
        mNetData?.filters?.area?.forEach {
            areaRange.add(Item().apply { text = it.label; value = it.value })
        }
        // The area group comes first and the price group second, and each group's items come from
        // the latest list reply.
        mFilterMenuAdapter?.setData(
            listOf(
                MenuFilterItem().apply {
                    title = CodeUtil.getString(R.string.store_list_area)
                    this.items = areaRange
                },
                MenuFilterItem().apply {
                    title = CodeUtil.getString(R.string.catering_list_filter_price)
                    this.items = priceRange
                }
            )
        )
    }

    override fun reSubmitData() {
        requestData(true)
    }

    // A refresh goes back to page 1; a load-more moves on, for example from page 2 to page 3.
    override fun requestData(isRefresh: Boolean) {
        if (isRefresh) {
            pageNo = 1
        } else {
            pageNo += 1
        }
        // The first load waits for a location request before fetching the list
        if (firstLoad) {
            // A request made while waiting for the location goes straight to fetchList, because
            // firstLoad is already false by then.
            LocationUtils(this).requestLocation(true) {
                fetchList(isRefresh)
            }
            firstLoad = false
        } else {
            fetchList(isRefresh)
        }
    }

    private fun initRankingMenu() {
        mRankingMenuAdapter =
            DropdownMenuAdapter(dropdownMenuView.findViewById(R.id.dropDownMenuRecyclerView))
        // The order of these two labels fixes the sortIndex values: 0 for the default order and 1
        // for sorting by location.
        mRankingMenuAdapter?.setData(listOf(CodeUtil.getText(R.string.list_default), CodeUtil.getText(R.string.list_location)))
        mRankingMenuAdapter?.setItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<String> {
            override fun onItemClick(view: View, data: String?, position: Int, subPosition: Int) {
                mRankingMenuAdapter?.setSelectedPosition(position)
                dropdownMenuView.closeMenu()
                sortIndex = position
                menuRankingView?.text = data
                menuRankingView?.setTextColor(
                    ContextCompat.getColor(
                        this@CateringListActivity,
                        if ((sortIndex ?: -1) >= 0)
                            R.color.color_0368D9
                        else
                            R.color.color_text_333333
                    )
                )
                isRefreshPageOrder = true
                requestData(true)
                AnalyticsTracker.onEvent(
                    "click_main_restaurant_list_ranking",mapOf("result" to data)
                )

            }
        })
    }

    private fun clearFilterSelection() {
        if (mFilterMenuAdapter?.getData() != null && !mFilterMenuAdapter?.getData().isNullOrEmpty()) {
            // The new empty list is set with false and the redraw is forced by the next line;
            // nothing happens if no groups are loaded.
            mFilterMenuAdapter?.setItems(mutableListOf(), false)
            mFilterMenuAdapter?.notifyDataSetChanged()
        }
    }


    override fun setupView(type: Int, isRefresh: Boolean, response: BaseResponse) {
        when (type) {
            FETCH_LIST -> {
                // The cast assumes FETCH_LIST replies are CateringListResp; a null data field
                // falls through to the no-data view after the let.
                mNetData = (response as CateringListResp).data
                mNetData?.let {
                    if (isRefresh) {
                        // An empty first page hides the list and returns early, so the footer
                        // state below is left as it was.
                        if (it.list.isNullOrEmpty()) {
                            mLoadingView?.showNoData(CodeUtil.getString(R.string.no_data))
                            mRecyclerView?.visibility = View.GONE
                            return
                        }
                        mRecyclerView?.visibility = View.VISIBLE
                        mViewAdapter.setData(it.list)
                        // Each menu is filled only when its adapter holds an empty list, so a
                        // filter menu already filled from the config request is not replaced.
                        if (mCuisineMenuAdapter?.getData() != null && mCuisineMenuAdapter?.getData()
                                .isNullOrEmpty()
                        ) {
                            fillCuisineMenu()
                        }
                        if (mFilterMenuAdapter?.getData() != null && mFilterMenuAdapter?.getData()
                                .isNullOrEmpty()
                        ) {
                            fillFilterMenus()
                        }
                        // Only menu changes set this to true, so a reload after returning from a
                        // detail page keeps the scroll position.
                        if (isRefreshPageOrder) {
                            recyclerView?.scrollToPosition(0)
                        }
                    } else {
                        mViewAdapter.addData(it.list)
                    }
                    mViewAdapter.notifyDataSetChanged()
                } ?: mLoadingView?.showNoData(CodeUtil.getString(R.string.no_data))

                // Load-more stays on while the two pages differ: total 3 and current 2 gives true,
                // 3 and 3 gives false, and missing pagination gives 0 and 0, which is false.
                recyclerView?.setFootViewAddMore(
                    (mNetData?.pagination?.total_page ?: 0) != (mNetData?.pagination?.current_page ?: 0)
                )
            }
            FETCH_FILTER_LIST -> {
                // A safe cast, so a reply of another type gives null and the filter menu is
                // cleared.
                val filterListResp = response as? BaseResponse2<List<PropertyFilterListResp>>
                updateFilterItems(filterListResp?.data)
            }
            else -> {
            }
        }

    }

    override fun submitSucess(type: Int, response: BaseResponse) {
        // Reply for calls made with submitData; TYPE_FAVORITE shares the value 1 with
        // FETCH_FILTER_LIST, but the two come back through different callbacks.
        when (type) {
            FETCH_LIST -> {
                val filterListResp = response as? BaseResponse2<List<PropertyFilterListResp>>
                updateFilterItems(filterListResp?.data)
            }
            TYPE_FAVORITE -> {
                // The item is flipped locally from its state before the tap, not read from the
                // reply: a collected venue becomes uncollected, and an uncollected one becomes
                // collected.
                if (positionFavorite != -1) {
                    val list = mViewAdapter.getData()
                    if (list != null) {
                        val item = mViewAdapter.getData()?.get(positionFavorite)?.apply {
                            if (this.is_collected == 1 || this.favourited == true) {
                                ToastUtils.show(R.string.favorite_cancel_success)
                                this.is_collected = 0
                                this.favourited = false
                            } else {
                                ToastUtils.show(R.string.favorite_success)
                                this.is_collected = 1
                                this.favourited = true
                            }
                        }
                        list[positionFavorite] = item
                    }
                    // Only the tapped row is redrawn, and change animations are turned off on the
                    // list's item animator.
                    mViewAdapter.notifyItemChanged(positionFavorite)
                    (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                }
            }
            else -> {
            }
        }

    }

    // Each group in the reply becomes one filter section with its items, title and selection
    // settings; a null reply leaves the menu empty and the filter tab blocked.
    private fun updateFilterItems(resp: List<PropertyFilterListResp>?) {
        filterData = resp
        val itemList: MutableList<MenuFilterItem> = mutableListOf()
        resp?.forEach {
            itemList.add(
                MenuFilterItem().apply {
                    items = it.property_list
                    selection_count = it.selection_count
                    is_selection = it.is_selection
                    title = it.label
                }
            )
        }
        mFilterMenuAdapter?.setData(itemList)
    }

    // The refresh flag becomes showLoading, so only page-1 requests show the loading view.
    private fun fetchList(showLoading: Boolean) {
        fetchData(
            code = FETCH_LIST,
            showLoading = showLoading,
            liveData = ApiClient.getApi().getCateringListByType(
                pageNo, pageSize, sortIndex, mCuisineType, "", "", null, joinValues(mSelectValues)
            )
        )
    }

    private fun submitFavorite(list: CateringList) {
        trackCollectClick(list)
        // The boolean asks to add the favorite when the venue is not yet collected, and to remove
        // it otherwise; material_id must be non-null, or the !! throws.
        submitData(
            code = TYPE_FAVORITE,
            liveData = ApiClient.getApiInstance().setFavorite(
                "catering",
                list.material_id!!,
                (list.is_collected != 1 && list.favourited != true)
            )
        )
    }

    // The event name is picked from the state before the toggle, so tapping a collected venue logs
    // the uncollect event.
    private fun trackCollectClick(list: CateringList) {
        AnalyticsTracker.onEvent(
            if (list.is_collected == 1 || list.favourited == true)
                "click_main_restaurant_list_uncollect"
            else
                "click_main_restaurant_list_collect",
            mapOf(
                "material_title" to list.title,
                "material_id" to list.material_id,
                "index" to positionFavorite,
                "land" to list.area
            )
        )
    }

    private fun joinValues(selectValues: ArrayList<String>?): String {
        // A null list gives "", and any other list goes to StringListUtils.joinStrings with a
        // comma as the separator.
        return selectValues?.let { StringListUtils.joinStrings(it, ",") } ?: ""
    }

    companion object {
        const val TITLE = "title"
        fun start(context: Context?, title: String) {
            // Opens the screen with the title as an extra; a null context opens nothing.
            context?.launch<CateringListActivity>(TITLE to title)
        }

        /**
         * Request codes for fetchData; setupView checks them to tell the list reply from the
         * filter-config reply.
         */
        private const val FETCH_LIST = 0
        private const val FETCH_FILTER_LIST = 1

        /**
         * Request code for the favorite call, handled only in submitSucess.
         */
        private const val TYPE_FAVORITE = 1
    }
}
