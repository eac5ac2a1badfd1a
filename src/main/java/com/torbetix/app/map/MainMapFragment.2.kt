package com.torbetix.app.map

import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import base.lib.app.map.MapPresenter
import app.map.list.MapBtmCardViewPagerAdapter
import app.map.list.MapListViewPagerAdapter
import base.lib.app.map.overlay.MapOverlayHelper
import base.lib.app.map.widget.BottomFilterDialog
import base.lib.app.map.widget.MapBottomSheetDialog
import base.lib.app.map.widget.MapSupportFragment
import app.deeplink.DimenUtils
import base.lib.app.view.ViewStateUtil
import com.google.android.material.tabs.TabLayout
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayer
import com.tencent.tencentmap.mapsdk.maps.model.GroundOverlay
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.wltsdk.location.LocationCallback
import com.torbetix.app.R
import com.torbetix.app.fragment.ImmersionFragment
import com.torbetix.app.map.model.FacilityType
import com.torbetix.app.map.model.FilterTypeResponse
import com.torbetix.app.map.model.MapCustomerServiceResponse
import com.torbetix.app.map.model.MapFilterConfig
import com.torbetix.app.map.model.MapModeListScrollType
import com.torbetix.app.map.model.MapModeType
import com.torbetix.app.ui.MainActivity
import com.torbetix.app.utils.permission.StoragePermissionsTipsDialog
import com.torbetix.app.widget.LoadingView

class MainMapFragment : ImmersionFragment<MainActivity?>(), LocationCallback {
    companion object {

        private const val MSG_SHOW_LOADING: Int = 1
        private const val MSG_SHOW_LOADING_MASK: Int = 2
        private const val MSG_RESTORE_CONTENT: Int = 3
        private const val MSG_RESTORE_CONTENT_MASK: Int = 4
        private const val MSG_CLEAR_MASK: Int = 5
        private const val MSG_START_ANIMATION: Int = 301
        private const val MSG_RESUME: Int = 401

    }

    private lateinit var bottomSheetDialog: MapBottomSheetDialog
    private lateinit var bottomFilterDialog: BottomFilterDialog
    private val storageTipsDialog = StoragePermissionsTipsDialog()
    private var dismissCount = -1
    lateinit var mapPresenter: MapPresenter
    private var currentMarkerIndex = -1
    private var currentLatLng = LatLng(0.0, 0.0)
    private var filterConfig: MapFilterConfig? = null
    private var filterBeans: List<FilterTypeResponse.FilterBean> = listOf()
    private var currentFilterKey: String = ""
    private var pageIndex = -1
    private var isCardVisible = false
    private var isAnimating = false
    private var isFilterShown = false
    private var hasLocated = false
    private var currentTab = 0
    private var isTopBarHidden = false
    private var isListLoaded = false
    private var isOverlayShown = false
    private var selectedMarker: Marker? = null
    private var isMarkerSelected = false
    private var customLayer: CustomLayer? = null
    private lateinit var mapSupportMapFragment: MapSupportFragment
    private lateinit var mapBtmCardViewPagerAdapter: MapBtmCardViewPagerAdapter
    private lateinit var mapListViewPagerAdapter: MapListViewPagerAdapter
    lateinit var mapOverlayHelper: MapOverlayHelper
    private var locationMarker: Marker? = null
    private var groundOverlay: GroundOverlay? = null
    private var selectedPosition2 = 0
    private var cardExpanded = false
    private var gestureEnabled = false
    private var isMapLoaded = false
    private var mapMode: MapModeType = MapModeType.MAP
    private var listScrollType: MapModeListScrollType = MapModeListScrollType.DOWN
    private var facilityType: FacilityType = FacilityType.RIDE
    private var searchKeyword: String = ""
    private var serviceItems: List<MapCustomerServiceResponse.ItemData> = listOf()
    private var selectedPosition = -1 // Initialize selectedPosition to an invalid index
    private var isFirstLoad = true // Flag to indicate first load

    /**
     * Visibility per view name; the card pager starts hidden while the top bar and navigation bar
     * start shown.
     */
    private var cardStates = hashMapOf(
            "map_active_topbar" to View.VISIBLE,
            "map_btm_card_view_pager" to View.GONE,
            "main_navigation_bar" to View.VISIBLE
        )

    /**
     * Uses the same keys as facilityTypeNames, plus 52, which has no unselected entry.
     */
    private val selectedIconNames = mapOf(
        1 to "ic_map_ride_select",
        2 to "ic_map_show_select",
        3 to "ic_map_event_select",
        4 to "ic_map_dine_select",
        5 to "ic_map_shop_select",
        6 to "ic_map_restroom_select",
        7 to "ic_map_services_select",
        8 to "ic_map_hotels_select",
        50 to "ic_top_lower_filter_selected",
        51 to "ic_top_filter_selected",
        52 to "arrow_down"
    )

    /**
     * An icon name for a key missing here, such as 52, has to come from another source.
     */
    private val facilityTypeNames = mapOf(
        1 to "ic_map_ride",
        2 to "ic_map_show",
        3 to "ic_map_event",
        4 to "ic_map_dine",
        5 to "ic_map_shop",
        6 to "ic_map_restroom",
        7 to "ic_map_services",
        8 to "ic_map_hotels",
        50 to "ic_top_lower_filter",
        51 to "ic_top_filter",
    )

    /**
     * Every message is dropped once the view is gone, so delayed posts that outlive the view never
     * touch the loading view or the markers; returning false leaves such a message unhandled here.
     */
    private val handler = Handler { msg ->
        if (!isViewAlive()) return@Handler false

        when (msg.what) {
            MSG_SHOW_LOADING -> {
                val loadingView = view?.findViewById<LoadingView>(
                    R.id.fragment_home_loading
                )
                loadingView?.showLoading()
                // Showing the loading state also resets the filter config, so any chosen filter is
                // dropped on each reload.
                resetFilterConfig() // 重置过滤配置
            }
            MSG_SHOW_LOADING_MASK -> {
                val loadingView = view?.findViewById<LoadingView>(
                    R.id.fragment_home_loading
                )
                if (loadingView != null) {
                    ViewStateUtil.showState(loadingView, "", null, false)
                }
            }
            MSG_RESTORE_CONTENT -> {
                val loadingView = view?.findViewById<LoadingView>(
                    R.id.fragment_home_loading
                )
                if (loadingView != null) {
                    val str = getString(R.string.no_data)
                    loadingView.showMessage(str)
                }
            }
            MSG_RESTORE_CONTENT_MASK -> {
                val loadingView = view?.findViewById<LoadingView>(
                    R.id.fragment_home_loading
                )
                loadingView?.setLoading(false)
            }
            MSG_CLEAR_MASK -> {
                val loadingView = view?.findViewById<LoadingView>(
                    R.id.fragment_home_loading
                )
                loadingView?.hideLoading()
            }
            MSG_START_ANIMATION -> startMarkerAnimation()
            MSG_RESUME -> resumeMarkerAnimation()

        }
        true
    }

    /**
     * Runs only while listScrollType is not UP and then sets it to UP, so the first call collapses
     * and returns DimenUtils.dpToPx(76) as a Float, and later calls return 0f until something else
     * changes listScrollType.
     */
    fun collapseTopBar2(): Float {
        if (listScrollType != MapModeListScrollType.UP) {
            // 折叠顶部栏
            val constraint = requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar)
            val layoutParams = constraint.layoutParams
            layoutParams.height = DimenUtils.dpToPx(88)
            // City info is refreshed after the height is set, before the filter bars are swapped.
            refreshCityInfo()

            // Only this bar is null-checked; the tab and the srvname bar below are assumed
            // present.
            val filter_bar = requireView().findViewById<ConstraintLayout>(R.id.category_filter_bar)
            if(filter_bar != null){
                filter_bar.visibility = View.GONE
            }

            val mapTab = requireView().findViewById<TabLayout>(R.id.map_tab)
            mapTab.visibility = View.GONE

            val filter_bar2 = requireView().findViewById<ConstraintLayout>(R.id.srvname_filter_bar)
            filter_bar2.visibility = View.VISIBLE

            // 折叠卡片
            listScrollType = MapModeListScrollType.UP
            // Measured after the state flips to UP, so the returned offset belongs to the
            // collapsed layout.
            val searchBarHeight = DimenUtils.dpToPx(76).toFloat()


          return searchBarHeight * 1f
        }
        return 0f
    }

}
