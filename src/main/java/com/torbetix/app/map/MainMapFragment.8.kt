package com.torbetix.app.map

import android.Manifest
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.debug.getDebugSharedPreferences
import com.tencent.wltsdk.location.LocationCallback
import com.tencent.wltsdk.location.LocationManager
import com.torbetix.app.R
import com.torbetix.app.fragment.ImmersionFragment
import com.torbetix.app.map.model.FacilityType
import com.torbetix.app.map.model.FilterTypeResponse
import com.torbetix.app.map.model.GemStatus
import com.torbetix.app.map.model.MapCustomerServiceResponse
import com.torbetix.app.map.model.MapFilterConfig
import com.torbetix.app.map.model.MapModeListScrollType
import com.torbetix.app.map.model.MapModeType
import com.torbetix.app.map.model.MapParkOpenTimeResponse
import com.torbetix.app.map.model.MapPointResponse
import com.torbetix.app.map.model.MapTcTools
import com.torbetix.app.ui.MainActivity
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.NavigationBar

import app.map.switchmap.MapViewModel
import app.map.ui.MapBtmCardAdapter
import app.map.ui.MapSupportFragment
import app.deeplink.DeepLinkHelper
import app.util.dp
import app.skin.repo.SkinRepository

class MainMapFragment : ImmersionFragment<MainActivity>(), LocationCallback {

    companion object

    protected lateinit var adapter: MapBtmCardAdapter
    var cardExpanded: Boolean = false
    var selectedPosition2: Int = 0
    private var selectedPosition: Int = -1
    private var filterConfig: MapFilterConfig? = null
    private var listScrollType = MapModeListScrollType.DOWN
    private var mapMode = MapModeType.MAP
    var facilityType = FacilityType.RIDE
    private var serviceItems = listOf<MapCustomerServiceResponse.ItemData>()
    lateinit var viewModel: MapViewModel
    private var currentLatLng: LatLng? = null
    private val handler: Handler
    private var isAnimating = false
    private var destinationMarker: Marker? = null
    private var locationMarker: Marker? = null
    private lateinit var mapSupportMapFragment: MapSupportFragment
    private var cardStates: HashMap<String, Int>
    private var locationStopped = false


    private fun observeParkOpenTime() {
        viewModel.getParkOpenTime().observe(
                viewLifecycleOwner,
                Observer<ApiResponse<MapParkOpenTimeResponse>> { t ->
                    if (t is ApiSuccessResponse) {
                        requireView().findViewById<TextView>(R.id.map_today_label).text = t.body.data?.gems_copywriting
                        // Clear the hours first so text from an earlier response is not left
                        // behind when this one has no valid times.
                        requireView().findViewById<TextView>(R.id.map_today_park_hours).text = ""
                        // Park hours are shown only when the status is Open and both times are
                        // non-empty. Otherwise the label keeps gems_copywriting and the hours text
                        // stays blank.
                        if (t.body.data?.gems_status == GemStatus.Open.status && !t.body.data?.open_time.isNullOrEmpty() && !t.body.data?.close_time.isNullOrEmpty()) {
                            requireView().findViewById<TextView>(R.id.map_today_label).text = getString(R.string.map_park_open_time)
                            requireView().findViewById<TextView>(R.id.map_today_park_hours).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.map_today_park_hours).text = getString(R.string.map_park_open_time_value, t.body.data?.open_time, t.body.data?.close_time)
                        }
                        // The container becomes visible only after a successful response, so
                        // errors never show an empty bar.
                        requireView().findViewById<ConstraintLayout>(R.id.constraintLayout).visibility = View.VISIBLE
                    }
                })
    }

    private fun observeMapPoints() {
        viewModel.getMapPoints().observe(
                viewLifecycleOwner,
                Observer<ApiResponse<MapPointResponse>> { t ->
                    when (t) {
                        is ApiSuccessResponse -> {
                            mapSupportMapFragment.setMapPoints(t.body)
                            requireView().findViewById<LoadingView>(R.id.fragment_home_loading)?.hide()

                        }
                        is ApiErrorResponse -> {
                            // The loading view is hidden only on success. Errors and no-network
                            // responses go to the handler under separate message codes, 2 and 4.
                            handler.sendEmptyMessage(2)
                        }
                        is ApiNotNetworkResponse -> {
                            handler.sendEmptyMessage(4)
                        }
                    }
                })
    }

    fun observeServiceAndFilters() {
        viewModel.getCustomerService().observe(viewLifecycleOwner, Observer<ApiResponse<MapCustomerServiceResponse>> { t ->
            when (t) {
                is ApiSuccessResponse -> {
                    // A null list leaves the current serviceItems unchanged.
                    t.body.data?.list?.let {
                        setServiceItems(it)
                    }
                }
                else -> {
                }
            }
        })
        shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // selectedPosition2 is a 1-based index into serviceItems, and 0 means no service is
        // chosen. For example, with two items, a value of 2 picks serviceItems[1].id, while 3
        // fails the bounds check and sends an empty id.
        val id = if (facilityType == FacilityType.SERVICE&&selectedPosition2>0
                && selectedPosition2-1 < serviceItems.size) serviceItems[selectedPosition2 - 1].id else ""
        viewModel.getFilterTypes(facilityType, id).observe(viewLifecycleOwner,
                Observer<ApiResponse<FilterTypeResponse>> { t ->
                    when (t) {
                        is ApiSuccessResponse -> {
                            t.body.data?.let {
                                setFilterBeans(it)
                            }
                        }
                        else -> {
                        }
                    }
                })
    }

    fun getCurrentLatLng(): LatLng? = currentLatLng

    fun getSelectedPosition(): Int = selectedPosition

    fun onPermissionGranted() {
        DeepLinkHelper.open(context) { }
    }

    /**
     * Order matters. Route mode is unwound before an expanded card is closed, and returning true
     * consumes the back press.
     */
    override fun onBackPressed(): Boolean {
        return when {
            mapMode == MapModeType.ROUTE -> {
                restoreCardState()
                true
            }
            cardExpanded -> {
                closeCard()
                true
            }
            else -> super.onBackPressed()
        }
    }

    override fun onPageSelected2() {
        Log.d("hanson-36042", "onPageSelected, -36042")
        // Reset only when a filter is actually applied, so an empty config does not trigger a
        // needless refresh.
        if (filterConfig != null && filterConfig?.isEmptyValue() == false) {
            filterConfig = MapFilterConfig()
            resetFilterConfig()
        }
    }

    fun loadLocation() {
        Log.d("hanson", "5303")
        // This guard makes repeated calls a no-op while the card is already expanded.
        if(cardExpanded) {return}
        cardExpanded = true
        hideCard()
    }

    fun stopLocation() {
        // Drop pending 301 and 401 messages before ending location, so none of them run after the
        // stop.
        handler.removeMessages(301)
        handler.removeMessages(401)
        locationStopped = true
        LocationManager.endLocation(this)
        locationMarker?.remove()
        destinationMarker?.remove()
        // The markers are nulled after removal, so later ?.remove() calls skip them instead of
        // touching removed markers.
        destinationMarker = null
        locationMarker = null
    }

    private fun refreshCityInfo() {
        if (SkinRepository.isSkinUsed()) {
            val skinResponse = SkinRepository.parseSkinContent(SkinRepository.getSkinContent())
            skinResponse.data!!.skinId
        }
    }
    private fun closeCard() {
        Log.d("hanson", "退出...")
        cardExpanded = false
        refreshMapState()
        // cardStates maps a view id name to its View visibility constant.
        cardStates["map_btm_card_view_pager"] = View.GONE
        requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.map_init_topbar).visibility = View.VISIBLE
        activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)?.setMClickEnabled(true)
        requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).animate().translationY(-requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).height.toFloat()).start()
        cardStates["main_navigation_bar"] = View.VISIBLE
        activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)?.animate()
                ?.translationY(0f)
                ?.withEndAction {
                    // 动画结束后的处理
                    activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)?.visibility = View.GONE
                    activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)?.visibility = View.VISIBLE
                    Log.d("hanson-", "21309")

                }
                ?.start()
        clearFilter()
        // -1 means nothing is selected. The map fragment, the highlight and selectedPosition are
        // all reset together so they stay consistent.
        mapSupportMapFragment.setCurrentIndex(-1)
        selectedPosition = -1
        mapSupportMapFragment.highlightMarker(-1)
        requireView().findViewById<AppCompatImageView>(R.id.position_btn).apply {
            (layoutParams as ConstraintLayout.LayoutParams).run {
                // 30dp is the closed-card margin. restoreCardState uses 155dp while the card pager
                // is showing.
                this.bottomMargin = 30.dp
                layoutParams = this
            }
        }
        requireView().findViewById<AppCompatImageView>(R.id.position_btn).visibility = View.GONE
    }

    /**
     * This returns the vertical offset to apply: negative 76dp when collapsing from a non-DOWN
     * scroll state, and 0f when the bar is already DOWN.
     */
    private fun collapseTopBar(): Float {
        return if (listScrollType != MapModeListScrollType.DOWN) {
            requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).apply {
                this.layoutParams.height = 104.dp
            }
            refreshCityInfo()
            requireView().findViewById<ConstraintLayout>(R.id.category_filter_bar)?.visibility =
                    View.VISIBLE
            requireView().findViewById<TabLayout>(R.id.map_tab).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.srvname_filter_bar).visibility =
                    View.INVISIBLE
            listScrollType = MapModeListScrollType.DOWN
            -76.dp * 1f
        } else {
            0f
        }
    }

    /**
     * 退出地图
     */
    fun quitMap() {
        closeCard()
        // The flag is written after the card has closed, and apply() saves it asynchronously.
        getDebugSharedPreferences().edit().putBoolean("map_clicked_back", true).apply()

        MapTcTools.mapQuit(facilityType)
    }
    private fun restoreCardState() {
        Log.d("hanson-", "4302")
        // Leaving route mode first means a later back press falls through to the card or super
        // handling.
        mapMode = MapModeType.MAP
        clearFilter()
        requireView().findViewById<CardView>(R.id.back_btn).visibility = View.GONE
        // The route card slides down 144dp and is hidden only at the end, so it stays visible
        // while it moves.
        requireView().findViewById<ConstraintLayout>(R.id.route_planning_card)
                .animate()
                .translationY(144.dp.toFloat())
                .withEndAction { requireView().findViewById<ConstraintLayout>(R.id.route_planning_card).visibility = View.GONE }
                .start()
        cardStates["map_btm_card_view_pager"] = View.VISIBLE
        requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager)
                .animate()
                .translationY(0f)
                .withStartAction {
                    // The pager is made visible at the start so the slide up can be seen, and the
                    // markers are refreshed for the restored card mode.
                    requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager).visibility = View.VISIBLE
                    mapSupportMapFragment.refreshMarkers()
                    requireView().findViewById<AppCompatImageView>(R.id.position_btn).apply {
                        (layoutParams as ConstraintLayout.LayoutParams).run {
                            this.bottomMargin = 155.dp
                            layoutParams = this
                        }
                    }
                }
                .start()
        // The top bar snaps back without animation, unlike the cards.
        requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).translationY = 0f
        (requireView().findViewById<LinearLayout>(R.id.map_btm_card_container)?.layoutParams as ConstraintLayout.LayoutParams).run {
            this.bottomMargin = 11.dp
        }
        resetFilterConfig()
    }

}
