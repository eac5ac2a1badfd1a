package com.torbetix.app.facility

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.LiveData
import app.alarm.ToastUtils
import app.common.adapter.BaseRecyclerAdapter
import app.network.ApiClient
import app.network.ApiService
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.facility.model.FacilityListResponse
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar

/**
 * One list of park facilities of a kind (shops, shows) with a favourite toggle on each row; the
 * title comes from the "title" extra. Subclasses give the adapter, the list request and the
 * favourite type.
 */
abstract class FacilityTypeListActivity : NetworkTempleteActivity() {

    protected abstract fun createAdapter(recyclerView: RecyclerView): BaseRecyclerAdapter<FacilityListResponse.Facility>

    protected abstract fun listRequest(api: ApiService, page: Int): LiveData<ApiResponse<FacilityListResponse>>

    /** Type segment of the favourite request ("user/favorite/{type}/{id}"). */
    protected abstract val favoriteType: String

    private var adapter: BaseRecyclerAdapter<FacilityListResponse.Facility>? = null
    private var listData: FacilityListResponse.FacilityListData? = null
    private var refreshPageOrder = true
    private var currentFacility: FacilityListResponse.Facility? = null
    private var favoriteImageView: AsyncImageView? = null

    override fun getLayoutId(): Int = R.layout.activity_facility_type_list

    override fun initView() {
        findViewById<LoadingView>(R.id.loadingView)?.let { mLoadingView = it }
        mLoadingView.setRetryListener { requestData(true) }
        findViewById<TitleBar>(R.id.titleBarView)?.let { titleBar ->
            intent.getStringExtra("title")?.takeIf { it.isNotEmpty() }?.let { titleBar.setCenterTxt(it) }
            titleBar.setBackClickListener { finish() }
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = createAdapter(recyclerView)
        recyclerView.adapter = adapter
    }

    override fun initListener() {
    }

    /** Whether the next full load scrolls back to the top; cleared when a detail screen opens. */
    fun setRefreshPageOrder(refresh: Boolean) {
        refreshPageOrder = refresh
    }

    override fun requestData(isRefresh: Boolean) {
        val page = if (isRefresh) 1 else (listData?.pagination?.current_page ?: 0) + 1
        fetchData(0, isRefresh, listRequest(ApiClient.getApi(), page))
    }

    override fun reSubmitData() {
        requestData(true)
    }

    override fun setupView(requestType: Int, isRefresh: Boolean, response: BaseResponse) {
        // The favourite's answer (another type) comes here too: it leaves the shown list as it is.
        val data = (response as? FacilityListResponse ?: return).data
        listData = data
        val list = data?.list
        if (isRefresh) {
            if (list.isNullOrEmpty()) {
                mLoadingView.showNoData(getString(R.string.no_data))
                return
            }
            if (refreshPageOrder) findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0)
            adapter?.setData(list)
        } else {
            adapter?.addItems(list)
        }
        adapter?.notifyDataSetChanged()
    }

    /** Adds or removes the favourite of a row; the row's icon follows the reply. */
    fun favoriteClick(data: FacilityListResponse.Facility, view: AsyncImageView, position: Int) {
        currentFacility = data
        favoriteImageView = view
        val collect = data.is_collected != 1 && data.favourited != true
        submitData(0, ApiClient.getApi().setFavorite(favoriteType, data.material_id ?: "", collect))
    }

    override fun submitSucess(requestType: Int, response: BaseResponse) {
        val facility = currentFacility ?: return
        if (facility.is_collected == 1 || facility.favourited == true) {
            ToastUtils.show(R.string.favorite_cancel_success)
            facility.is_collected = 0
            facility.favourited = false
            favoriteImageView?.setImageResource(R.drawable.like_nor)
        } else {
            ToastUtils.show(R.string.favorite_success)
            facility.is_collected = 1
            facility.favourited = true
            favoriteImageView?.setImageResource(R.drawable.like_select)
        }
    }
}
