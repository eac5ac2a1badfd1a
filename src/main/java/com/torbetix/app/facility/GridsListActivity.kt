/*
 * Shows a paged list of facilities with a ranking menu and a multi-choice filter menu, and lets
 * the user mark or unmark each facility as a favourite. Filter options are fetched once as request
 * type 1, and list pages as request type 0 through fetchFacilities. setupView handles the answers
 * by request type, either replacing the list on refresh or appending a page. sortType and
 * mSelectValues hold the current ranking and confirmed filter values and are read on every list
 * request, so the menu handlers change them before calling requestData(true). Favourite toggles go
 * through submitData and are finished in submitSucess, which uses the currentFacility and
 * favoriteImageView stored by favoriteClick.
 */
package com.torbetix.app.facility

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.catering.model.Item
import com.torbetix.app.catering.model.MenuFilterItem
import com.torbetix.app.catering.model.PropertyFilterListResp
import com.torbetix.app.facility.model.FacilityListResponse
import com.torbetix.app.facility.widget.DropdownMenuView
import com.torbetix.app.utils.LocationUtils
import com.torbetix.app.widget.AsyncImageView

import app.util.LanguageHelper
import app.util.AppNative
import app.util.TypefaceHelper
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.FooterLoadingListener
import app.common.adapter.WrapperAdapter
import app.common.adapter.LoadMoreAdapter2
import app.alarm.ToastUtils
import app.analytics.AnalyticsTracker
import app.network.ApiClient
import app.catering.adapter.DropdownMultiAdapter
import app.facility.adapter.DropdownMenuAdapter
import app.facility.adapter.FacilityListAdapter
import app.extensions.StringListUtils

import kotlinx.android.synthetic.main.activity_gridslist.*

class GridsListActivity : NetworkTempleteActivity() {

    companion object {
        /**
         * Does nothing when context is null; the title extra is read back by retriveIntent and
         * shown in the title bar by initView.
         */
        fun start(context: Context?, title: String) {
            context?.let {
                val intent = Intent(it, GridsListActivity::class.java)
                intent.putExtra("title", title)
                it.startActivity(intent)
            }
        }
    }
    private var facilityListData: FacilityListResponse.FacilityListData? = null
    private var facilityListAdapter: FacilityListAdapter? = null
    // Ranking index sent with each list request; it is set to the clicked ranking menu position
    // and turned into an analytics label by buildSortParams.
    private var sortType: Int? = 0
    private var filterTypeId: Int? = 0
    private var filterSubId: Int? = 0
    private var filterCategoryId: Int? = 0
    private var mRankingMenuAdapter: DropdownMenuAdapter? = null
    private var mFilterMenuAdapter: DropdownMultiAdapter? = null
    private var title: String = ""
    // Last confirmed filter selection; onDismiss puts the menu back to it, and mSelectValues holds
    // the same items' values as strings for the request.
    var selectItems: MutableList<Item>? = ArrayList()
    var mSelectValues: ArrayList<String>? = ArrayList()
    // Raw filter groups from the server; while null or empty, tapping the filter tab only shows a
    // toast and the menu stays closed.
    private var filterData: List<PropertyFilterListResp>? = null
    override fun getLayoutId(): Int = R.layout.activity_gridslist

    override fun initListener() {
        menuRankingView.setOnClickListener {
            dropdownMenuView.selectTab(
                menuRankingView,
                mRankingMenuAdapter,
                false
            )
        }
        menuRankingView.typeface = if (LanguageHelper.useDefaultTypeface()) Typeface.DEFAULT else TypefaceHelper.INSTANCE.a(
            this
        )
        menuFilterView.setOnClickListener {
            if (filterData.isNullOrEmpty()) {
                ToastUtils.showText(AppNative.getText(R.string.currently_filtering_is_not_supported))
                return@setOnClickListener
            } else {
                // Recomputed on each open, so the reset state matches whatever the menu currently
                // has selected.
                val hasSelection = !mFilterMenuAdapter?.selectedItems.isNullOrEmpty()
                dropdownMenuView.setOnResetClickListener(hasSelection)
                AnalyticsTracker.trackEvent(
                    "click_main_redis_list_filter",
                    ""
                )
                dropdownMenuView.selectTab(menuFilterView, mFilterMenuAdapter, true)
            }
        }
        menuFilterView.typeface = if (LanguageHelper.useDefaultTypeface()) Typeface.DEFAULT else TypefaceHelper.INSTANCE.a(
            this
        )
    }

    override fun initView() {
        mLoadingView = loadingView
        setTransparentImmersionBar(titleBarView)
        // title was filled by retriveIntent from the start() extra; an empty one leaves the title
        // bar text unchanged.
        if (title.isNotEmpty()) {
            titleBarView.getCenterTxt()?.setText(title)
        }
        titleBarView.getCenterTxt()?.setTextColor(Color.WHITE)
        titleBarView.getCenterTxt()?.setTypeface(
            if(LanguageHelper.useDefaultTypeface()) Typeface.DEFAULT_BOLD else TypefaceHelper.INSTANCE.c(this)
        )
        titleBarView.backIv.setImageResource(R.drawable.ic_back_white)
        titleBarView.setBackgroundColor(AppNative.getColor(R.color.color_0368d9))
        // Retry reloads from the first page.
        loadingView.setRetryListener { requestData(true) }
        // The filter answer reaches setFilterData through setupView type 1 and fills
        // mFilterMenuAdapter, which setupFilterMenu creates at the end of this method.
        fetchScenicData()
        facilityListAdapter = FacilityListAdapter(this, recyclerView)
        recyclerView?.apply {
            setAdapter(LoadMoreAdapter2(WrapperAdapter(facilityListAdapter!!), false, true))
            layoutManager =  LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setFootViewTextViewColor(ContextCompat.getColor(context, R.color.color_text_757575))
            setFooterViewTxtContainerPaddingTop(20)
            // Both footer callbacks load the next page with requestData(false), so the result is
            // appended rather than replacing the list.
            setFooterLoadingListener(object : FooterLoadingListener {
                override fun onLoading() {
                    requestData(false)
                }

                override fun onRefresh() {
                    requestData(false)
                }

            })
        }
        mRankingMenuAdapter = DropdownMenuAdapter(dropdownMenuView.findViewById<RecyclerView>(R.id.dropDownMenuRecyclerView))
        // Two entries, so a click gives sortType 0 or 1; buildSortParams also has a label for 2.
        mRankingMenuAdapter?.setData(
            listOf(
                AppNative.getString(R.string.list_default),
                AppNative.getString(R.string.list_location)
            )
        )
        mRankingMenuAdapter?.setOnItemClickListener(object :BaseRecyclerAdapter.ItemClickListener<String>{
            override fun onItemClick(
                view: View?,
                item: String?,
                position: Int,
                id: Int
            ) {
                mRankingMenuAdapter?.setSelectedPosition(position)
                dropdownMenuView.closeMenu()
                sortType = position
                AnalyticsTracker.trackEvent(
                    "click_main_redis_list_ranking",
                    "",
                    buildSortParams()
                )
                menuRankingView?.text = item
                menuRankingView?.setTextColor(ContextCompat.getColor(this@GridsListActivity,if((sortType ?: -1) >= 0) R.color.color_text_0368D9 else R.color.color_text_333333))
                // Makes renderFacilityList scroll back to the top when the new first page arrives.
                isRefreshPageOrder = true
                requestData(true)

            }
        })
        setupFilterMenu()
    }

    fun setupFilterMenu() {
        // On the first call mFilterMenuAdapter is still null, so this passes false.
        val hasSelection = !mFilterMenuAdapter?.selectedItems.isNullOrEmpty()
        dropdownMenuView.setOnResetClickListener(hasSelection)
        // The callback re-reads the adapter's selection each time it runs, keeping the reset state
        // in step with it.
        mFilterMenuAdapter = DropdownMultiAdapter(dropdownMenuView.findViewById<RecyclerView>(R.id.dropDownMenuRecyclerView))
        { dropdownMenuView.setOnResetClickListener(!mFilterMenuAdapter?.selectedItems.isNullOrEmpty()) }
        dropdownMenuView.setOnConfirmClickListener(
            object : DropdownMenuView.OnMenuActionListener {
                override fun onConfirm(adapter: BaseRecyclerAdapter<*>) {
                    if (adapter is DropdownMultiAdapter) {
                        val selectedItems = adapter.selectedItems
                        // The selection is copied into this activity's own lists, so further
                        // ticking in an open menu does not change the confirmed filter until the
                        // next confirm.
                        selectItems?.clear()
                        mSelectValues?.clear()
                        selectedItems?.forEach {
                            selectItems?.add(it)
                            mSelectValues?.add(it.value.toString())
                        }

                        // With no filter groups loaded the selection is dropped and no request is
                        // made.
                        if (adapter.getData().isNullOrEmpty()) {
                            selectItems?.clear()
                            mSelectValues?.clear()
                             return
                        }
                        // The label turns blue only if some confirmed value matches an option in
                        // the loaded groups, e.g. a selected value 5 and a group holding value 5;
                        // the break leaves only the inner loop.
                        var hasSelection = false
                        for(menuFilterItem in adapter.getData()){
                            val items = menuFilterItem.items
                            if(items.isNullOrEmpty()){
                                continue
                            }
                            for(filterItem in items){
                                if(selectItems?.any { it.value == filterItem.value } == true){
                                    hasSelection = true
                                    break
                                }
                            }
                        }
                        menuFilterView?.setTextColor(ContextCompat.getColor(
                            this@GridsListActivity,if(hasSelection) R.color.color_0368D9 else R.color.color_text_333333))
                        isRefreshPageOrder = true
                        requestData(true)
                    }
                }
                override fun onDismiss(adapter: BaseRecyclerAdapter<*>) {
                    if (adapter is DropdownMultiAdapter) {
                       // Closing without confirming restores the last confirmed selection,
                       // dropping any unconfirmed ticks.
                       adapter.setItems(selectItems)
                    }
                }
                override fun onReset(adapter: BaseRecyclerAdapter<*>) {
                    if (adapter is DropdownMultiAdapter) {
                        // Reset only clears the ticks in the menu; selectItems, mSelectValues and
                        // the shown list stay as they are until the next confirm.
                        resetFilterAdapter()
                    }
                }
            })
    }
    /**
     * 获取景点的筛选条件
     */
    fun fetchScenicData() {
        val apiService = ApiClient.getApi()
        fetchData(1, true, apiService.getPropertyFilterList(
            "scenic"
        ),false)
    }

    // Analytics label for the current sortType; a null or unknown value gives an empty string.
    fun buildSortParams(): Map<String, Any> = mapOf(
        "result" to when (sortType) {
            0 -> "默认"
            1 -> "按距离排序"
            2 -> "字母排序"
            else -> ""
        }
    )

    // When true, renderFacilityList scrolls to the top before showing a new first page; the
    // ranking and filter confirm handlers set it before refreshing.
    var isRefreshPageOrder = true

    override fun onResume() {
        super.onResume()
    }

    private var currentFacility: FacilityListResponse.Facility? = null
    private var favoriteImageView: AsyncImageView? = null
    // canCollect is true only when is_collected is not 1 and favourited is not true, so one tap
    // collects an uncollected facility or uncollects a collected one. The facility and icon are
    // stored for submitSucess, and a second tap before the answer replaces them.
    fun favoriteClick(data: FacilityListResponse.Facility,
                      view : AsyncImageView,position : Int) {
        currentFacility = data
        favoriteImageView = view
        val canCollect = data.is_collected != 1 && data.favourited != true
        if(canCollect){
            AnalyticsTracker.trackEvent(
                "click_main_redis_list_collect",
                "",
                mapOf(
                    "material_id" to data.material_id,
                    "material_title" to data.title,
                    "index" to position,
                    "land" to data.area
                )
            )
        }else{
            AnalyticsTracker.trackEvent(
                "click_main_redis_list_uncollect",
                "",
                mapOf(
                    "material_id" to data.material_id,
                    "material_title" to data.title,
                    "index" to position,
                    "land" to data.area
                )
            )
        }

        // Sent as submit type 0; a missing material_id is sent as an empty string.
        submitData(0, ApiClient.getApi().setAttractionFavorite(
            data.material_id ?: "",
            canCollect
        ))
    }

    fun renderFacilityList() {
        // An empty or missing list shows the no-data state instead of clearing the adapter.
        if((facilityListData?.list?.size ?: 0) > 0){
            if(isRefreshPageOrder){
                recyclerView?.scrollToPosition(0)
            }
            facilityListAdapter?.setData(facilityListData?.list)
            facilityListAdapter?.notifyDataSetChanged()
            // More pages are offered while total_page differs from current_page, e.g. 3 and 1
            // gives more, 3 and 3 none; missing pagination makes both 0, so none.
            recyclerView?.setFootViewAddMore(
                (facilityListData?.pagination?.total_page ?: 0)
                        != (facilityListData?.pagination?.current_page ?: 0) )
        }else{
            loadingView?.showNoData(getString(R.string.no_data))
        }
    }


    fun appendFacilityList() {
        // Adds the new page after the rows already shown; the footer rule is the same as in
        // renderFacilityList.
        facilityListAdapter?.addData(facilityListData?.list) // append
        facilityListAdapter?.notifyDataSetChanged()
        recyclerView?.setFootViewAddMore(
            (facilityListData?.pagination?.total_page ?: 0)
                    != (facilityListData?.pagination?.current_page ?: 0) )
    }

    fun resetFilterAdapter() {
        // Only acts when the menu has groups; setItems with an empty list clears its ticked items.
        if (mFilterMenuAdapter != null && !mFilterMenuAdapter?.getData()
                .isNullOrEmpty()
        ) {
            mFilterMenuAdapter?.setItems(
                ArrayList(), false)
            mFilterMenuAdapter?.notifyDataSetChanged()
        }
    }

    private var needsLocation = true
    // The first request waits for a location lookup and fetches in its callback.
    override fun requestData(isRefresh: Boolean) {
        if (needsLocation) {
            LocationUtils(this).requestLocation(true) {
                fetchFacilities(isRefresh)
            }
            // Cleared right after starting the lookup, not in its callback, so later calls fetch
            // straight away without waiting for it.
            needsLocation = false
        } else {
            fetchFacilities(isRefresh)
        }
    }
    override fun retriveIntent() {
        title = intent.getStringExtra("title").orEmpty()
    }
    override fun setupView(requestType: Int, isRefresh: Boolean, response: BaseResponse) {
        when (requestType){
            0 ->{
                // the favourite's answer (another type, also type 0) leaves the shown list as it is
                facilityListData = (response as? FacilityListResponse ?: return).data
                if(isRefresh) renderFacilityList() else appendFacilityList()
            }
            1->{
                // Unchecked cast; an answer that is not a BaseResponse2 passes null, which stores
                // null filterData and gives the menu an empty list.
                setFilterData((response as? BaseResponse2<*>)?.data as List<PropertyFilterListResp>?)
            }
        }

    }

    override fun submitSucess(requestType: Int,response: BaseResponse) {
        when(requestType){
            0->{
                // Reads the flags as they were when the request was sent and flips them, so a
                // collected facility becomes uncollected and the reverse, with the icon and toast
                // to match.
                if(currentFacility?.is_collected == 1 ||
                    currentFacility?.favourited == true) {
                    ToastUtils.show(R.string.favorite_cancel_success)
                    currentFacility?.is_collected = 0
                    currentFacility?.favourited = false
                    favoriteImageView?.setImageResource(R.drawable.like_nor)
                }else{
                    ToastUtils.show(R.string.favorite_success)
                    currentFacility?.is_collected = 1
                    currentFacility?.favourited = true
                    favoriteImageView?.setImageResource(R.drawable.like_select)
                }
            }
        }
    }

    override fun reSubmitData() {}

    fun setFilterData(filterData: List<PropertyFilterListResp>?) {
        // Each server group becomes one menu group: its property_list as the options, its label as
        // the title, plus its selection settings.
        val items = ArrayList<MenuFilterItem>()
        this.filterData = filterData
        filterData?.forEach { item ->
            val menuFilterItem = MenuFilterItem().apply {
                this.items = item.property_list
                selection_count = item.selection_count
                is_selection = item.is_selection
                title = item.label
            }
            items.add(menuFilterItem)
        }
        mFilterMenuAdapter?.setData(items)
    }

    fun fetchFacilities(refresh: Boolean) {
        val apiService = ApiClient.getApi()
        // Refresh asks for page 1; otherwise the page after the last loaded one, e.g. current_page
        // 2 gives 3, and missing pagination gives 2.
        val page = if (refresh) 1 else (facilityListData?.pagination?.current_page ?: 1) + 1
        val call = apiService.getFacilityList(
            sortType,
            filterTypeId,
            filterSubId,
            filterCategoryId,
            page,
            1000,
            joinValues(mSelectValues),
        )
        fetchData(0, refresh, call)
    }

    // A null list gives an empty string.
    fun joinValues(list: ArrayList<String>?): String =
        list?.let { StringListUtils.joinStrings(it, ",") } ?: ""


}
