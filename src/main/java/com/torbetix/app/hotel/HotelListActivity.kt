/*
 * Shows a paged list of hotels that the user can favourite and open in a detail screen. initView
 * builds the adapter with a favourite callback and a room-type callback, then wraps it in a
 * load-more adapter whose footer calls requestData(false). requestData passes getHotelList calls
 * to fetchData, and setupView handles the result by replacing or appending rows. Favourite toggles
 * go through submitData as request type 1, which submitSucess resolves using selectedPosition.
 * Changes made on the detail screen arrive through the EventBus handler. currentPage, refreshing
 * and selectedPosition are the state shared between these calls.
 */
package com.torbetix.app.hotel

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.hotel.model.HotelFavouriteBean
import com.torbetix.app.trip.model.HotelListResponse
import com.torbetix.app.trip.model.TripSelectItemData
import app.alarm.ToastUtils
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.FooterLoadingListener
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.analytics.AnalyticsTracker
import app.extensions.ActivityLauncher
import app.extensions.extraOfDefault
import app.extensions.requireLogin
import app.extensions.setTColor
import app.hotel.HotelListAdapter
import app.network.ApiClient
import app.util.CodeUtil
import kotlinx.android.synthetic.main.activity_hotel_list.*
import org.greenrobot.eventbus.Subscribe

class HotelListActivity : NetworkTempleteActivity() {
    companion object {
        /**
         * A null context does nothing; isShow travels as the "isShow" extra that isShowMoreStr
         * reads back.
         */
        fun start(context: Context?, isShow: Boolean = true) {
            context?.let {
                ActivityLauncher.launch(it, HotelListActivity::class.java, "isShow" to isShow)
            }
        }
    }

    /**
     * Defaults to true when the extra is missing, and is passed unchanged as the third argument of
     * LoadMoreAdapter2.
     */
    val isShowMoreStr by extraOfDefault("isShow", true)

    private lateinit var mAdapter: HotelListAdapter

    /**
     * Row index of the favourite request in flight, read back in submitSucess; a second toggle
     * before the first reply overwrites it.
     */
    private var selectedPosition = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_hotel_list
    }

    override fun initListener() {

    }

    // Remembers the clicked row and sends the request that flips its favourite state
    fun toggleFavourite(position: Int, item: TripSelectItemData) {
        selectedPosition = position
        // Request type 1 is matched in submitSucess; a null material_id is sent as an empty string
        // and either flag counts as favourited.
        submitData(1, ApiClient.getApi().setHotelFavorite(item.material_id.orEmpty(), !(item.is_collected == 1 || item.favourited == true)))
    }

    override fun initView() {
        setTransparentImmersionBar(titleBar)
        titleBar?.centerTxt?.apply { setTColor(R.color.white) }
        mLoadingView = loadingView


        // The first callback handles favourite clicks behind requireLogin. The second handles
        // room-type clicks, logging a 1-based index (typePosition 0 is sent as "1") and opening
        // the detail screen with that room's material_id.
        mAdapter = HotelListAdapter(recycler_view, { position, item ->
            requireLogin {
                toggleFavourite(position, item)
            }
        }, { position, typePosition, roomItem ->
            AnalyticsTracker.onEvent("click_main_hotel_list_room_type",
                    hashMapOf("room_type_id" to roomItem.material_id,
                            "room_type_title" to roomItem.title,
                            "index" to (typePosition + 1).toString()
                    ))
            // Nothing opens if the adapter has no items or the hotel at this position has a null
            // id.
            mAdapter.items?.get(position)?.let { info ->
                info.id?.let { id ->
                    HotelDetailActivity.start(this, id, roomItem.material_id, position)
                }
            }
        })

        mAdapter.itemClickListener = object : BaseRecyclerAdapter.ItemClickListener<TripSelectItemData> {
            override fun onItemClick(view: View?, item: TripSelectItemData, position: Int, viewType: Int) {
                AnalyticsTracker.onEvent("click_main_hotel_list_hotel", hashMapOf("material_id" to item.material_id, "material_title" to item.title, "index" to position))
                item?.apply {
                    id?.run {
                        // A click on the whole hotel row passes an empty room id, unlike the
                        // room-type callback.
                        HotelDetailActivity.start(this@HotelListActivity, this, "", position)
                    }
                }
            }
        }

        mRecyclerView = recycler_view
        mRecyclerView?.apply {
            setLayoutManager(LinearLayoutManager(this@HotelListActivity))
            setAdapter(LoadMoreAdapter2(WrapperAdapter(mAdapter), false, isShowMoreStr))
            setFootViewTextViewColor(ContextCompat.getColor(context, R.color.color_text_757575))
            setFooterViewTxtContainerPaddingTop(20)
            // Both footer callbacks call requestData(false), so the footer only ever fetches the
            // next page; only reSubmitData restarts from page 1.
            setFooterLoadingListener(object : FooterLoadingListener {
                override fun onLoading() {
                    requestData(false)
                }

                override fun onRefresh() {
                    requestData(false)
                }
            })
        }

    }

    /**
     * Receives favourite changes from the detail screen, using event.position as the row index
     * that was handed to HotelDetailActivity.start, and sets both flags to match event.favourite.
     */
    @Subscribe
    fun onHotelDetailClickFavourite(event: HotelFavouriteBean) {
        mAdapter.items?.let { list ->
            list[event.position] = mAdapter.items?.get(event.position)?.apply {
                if (event.favourite) {
                    is_collected = 1
                    favourited = true
                } else {
                    is_collected = 0
                    favourited = false
                }

            }
        }
        // Only the changed row is rebound; change animations are then turned off so later row
        // updates redraw without the change animation.
        mAdapter.notifyItemChanged(event.position)
        (mRecyclerView?.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
    }

    /**
     * Any retry goes back to page 1.
     */
    override fun reSubmitData() {
        requestData(true)
    }

    /**
     * Last page that loaded successfully; it starts at 1 and setupView only raises it after a
     * non-empty later page.
     */
    private var currentPage = 1
    private val pageSize = 20
    /** Whether the latest fetch is a refresh; setupView's own flag is true for every page. */
    private var refreshing = true
    /**
     * Refresh resets to page 1; any other call asks for the page after currentPage, which advances
     * only once that page has loaded.
     */
    override fun requestData(isRefresh: Boolean) {
        refreshing = isRefresh
        if (isRefresh) {
            currentPage = 1
            fetchData(0, isRefresh, ApiClient.getApi().getHotelList(currentPage, pageSize))
        } else {
            // With currentPage at 1 this asks for page 2; if that page comes back non-empty,
            // setupView raises currentPage to 2.
            fetchData(0, isRefresh, ApiClient.getApi().getHotelList(currentPage + 1, pageSize))
        }
    }

    /**
     * A refresh replaces the adapter items and a later page is appended; an empty list, a null data or a
     * response of another type falls through to the no-data view.
     */
    override fun setupView(requestType: Int, isRefresh: Boolean, response: BaseResponse) {
        (response as? HotelListResponse)?.let { res ->
            res.data?.let { p ->
                if (p.list.isNullOrEmpty()) {
                    // An empty page shows the no-data view, even when loading more, and returns
                    // before the footer is touched.
                    mLoadingView?.let { view ->
                        view.showNoData(CodeUtil.getString(R.string.no_data))
                        return
                    }
                } else {
                    if (refreshing) {
                        mAdapter.replaceItems(p.list)
                    } else {
                        // Rows are appended in place and the whole list is redrawn.
                        currentPage++
                        mAdapter.items?.addAll(p.list)
                        mAdapter.notifyDataSetChanged()
                    }
                    // The footer keeps loading more while the page counts differ; total_page 5 and
                    // current_page 3 keep it on. If both counts are missing, they fall back to 0
                    // and 0, which turns it off.
                    recycler_view?.let { view ->
                        // Keep the "load more" footer until the last page has been reached
                        view.setFootViewAddMore((p.pagination?.total_page ?: 0) != (p.pagination?.current_page ?: 0))
                        // Returning here skips the no-data view below.
                        return
                    }
                }
            }
        }

        mLoadingView?.let { view ->
            view.showNoData(CodeUtil.getString(R.string.no_data))
        }
    }

    override fun submitSucess(requestType: Int, response: BaseResponse) {
        // The base handling runs before the row is updated.
        super.submitSucess(requestType, response)
        when (requestType) {
            1 -> {
                // The toast and the new state are chosen from the row's flags as they stand now,
                // and both flags are then flipped together.
                mAdapter.items?.let { list ->
                    list[selectedPosition] = mAdapter.items?.get(selectedPosition)?.apply {
                        // Either flag counts as favourited here, as in the request sent by
                        // toggleFavourite.
                        if (is_collected == 1 || favourited == true) {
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
                mAdapter.notifyItemChanged(selectedPosition)
                (mRecyclerView?.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
            }
        }
    }

    /**
     * Gives a fixed event name for this screen's arrival.
     */
    override fun onCdpArriveEventId(): String? {
        return "arrive_main_hotel_list"
    }
}
