/*
 * Drives the outdoor park map screen. It hosts the map SDK's map fragment, a bottom card pager
 * tied to the map markers, and a list-mode pager with one list page per facility tab, and it
 * switches between MAP, LIST and ROUTE modes. Tab changes, filter dialogs and search results all
 * end in resetFilterConfig, which refreshes the filter icons and reloads list and marker data
 * through MapViewModel for the current mode. The cardStates map records the intended visibility of
 * the top bar, the bottom cards and the activity's navigation bar, so that animations are not
 * replayed. Location fixes arrive in locationInfo and move two position markers, whose pulse is
 * driven by delayed handler messages.
 */
package com.torbetix.app.map

import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.map.listcard.FacilityPagerAdapter
import app.map.listcard.CardPagerAdapter
import app.map.compass.CompassHelper
import app.map.filter.MapFilterDialog
import app.map.filter.ServiceFilterDialog
import app.map.support.MapSupportFragment
import app.deeplink.DimenUtils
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
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayerOptions
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.torbetix.app.map.model.LocationTools
import app.skin.repo.SkinRepository
import com.torbetix.app.system.TORBETIXApplication
import app.map.switchmap.MapViewModel
import java.util.HashMap
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.GroundOverlayOptions
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.RestrictBoundsFitMode
import com.torbetix.app.widget.NavigationBar
import app.deeplink.DarkUtil
import android.graphics.drawable.Drawable
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.tencent.tencentmap.mapsdk.maps.model.ScaleAnimation
import app.event.model.BarStateEvent
import org.greenrobot.eventbus.Subscribe
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.tencent.map.geolocation.TencentLocation
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener
import com.tencent.wltsdk.base.log.LogUtil
import com.tencent.wltsdk.debug.getDebugSharedPreferences
import com.tencent.wltsdk.location.LocationManager
import com.torbetix.app.map.model.MapTcTools
import app.analytics.AnalyticsTracker
import app.util.CodeUtil
import com.torbetix.app.utils.permission.PermissionUtils2
import app.map.event.FacilityTabEvent
import app.map.event.MarkerClickEvent
import org.greenrobot.eventbus.EventBus
import android.graphics.Typeface
import androidx.fragment.app.FragmentContainerView
import app.util.ViewAnimationHelper
import app.deeplink.FontHelper
import app.deeplink.LanguageUtils
import com.torbetix.app.indoormap.model.IndoorTextTools
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.torbetix.app.map.model.GemStatus
import com.torbetix.app.map.model.MapParkOpenTimeResponse
import com.torbetix.app.map.model.MapPointResponse
import app.util.GpsPermissionHelper
import app.util.dp
import androidx.recyclerview.widget.RecyclerView
import app.extensions.onDebouncedClick
import app.util.ToastUtil
import android.content.res.ColorStateList
import android.graphics.drawable.StateListDrawable
import android.widget.FrameLayout
import android.os.Looper
import androidx.annotation.DrawableRes
import app.map.filter.NaviBottomSheet
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.torbetix.app.map.model.ServiceType
import com.torbetix.app.map.widget.MapCardRecyclerViewFragment
import com.torbetix.app.map.widget.TitleTextView
import com.torbetix.app.widget.AsyncImageView
import android.net.Uri
import androidx.fragment.app.Fragment
import com.torbetix.app.widget.CommonDialog

class MainMapFragment : ImmersionFragment<MainActivity?>(), LocationCallback {
    companion object {

        /**
         * Codes 1 to 5 select a LoadingView state in the handler below. observeMapPoints and the
         * retry listener send the raw values 2, 4 and 5, which match these constants.
         */
        private const val MSG_SHOW_LOADING: Int = 1
        private const val MSG_SHOW_LOADING_MASK: Int = 2
        private const val MSG_RESTORE_CONTENT: Int = 3
        private const val MSG_RESTORE_CONTENT_MASK: Int = 4
        private const val MSG_CLEAR_MASK: Int = 5
        /**
         * Message 301 restarts the shrink half of the position-marker pulse and 401 runs the
         * expand half. startMarkerShrinkAnimation sends them as raw numbers, and stopLocation
         * removes them by the same numbers.
         */
        private const val MSG_START_ANIMATION: Int = 301
        private const val MSG_RESUME: Int = 401

    }

    /**
     * Both dialogs are built once in initViews with the service index current at that moment, and
     * are then reused for every open.
     */
    private lateinit var bottomSheetDialog: ServiceFilterDialog

    private lateinit var bottomFilterDialog: MapFilterDialog

    private val storageTipsDialog = StoragePermissionsTipsDialog()

    /**
     * Set to one more than the visit count when the storage tips dialog is shown.
     * onVisibilityChanged dismisses the dialog when currentTabIndex reaches this value, which is
     * on the next visible call. Example: the dialog is shown while currentTabIndex is 2, so 3 is
     * stored, and the dialog is dismissed on the visible call that raises the count to 3.
     */
    private var dismissCount = -1

    /**
     * A tab waiting to be selected, stored as facility index minus one when selectFacilityTab runs
     * before the tab bar is usable. A value of -1 means nothing is pending.
     */
    private var currentMarkerIndex = -1
    /**
     * Index of the marker and bottom card last reached by swiping the bottom pager. A value of -1
     * means none; each tab change resets it.
     */
    private var currentIndex = -1

    /**
     * Last position taken from locationInfo. It stays (0,0) until a fix arrives, and a fix with a
     * latitude out of range is also stored as (0,0).
     */
    private var currentLatLng = LatLng(0.0, 0.0)

    /**
     * The active filter. In resetFilterConfig, null and an empty config both count as no filter
     * when the icons are chosen.
     */
    private var filterConfig: MapFilterConfig? = null

    private var filterBeans: List<FilterTypeResponse.FilterBean> = listOf()

    /**
     * The debug version_env value the tab bar was last built for. Any different value makes
     * onVisibilityChanged remove and rebuild every tab.
     */
    private var currentFilterKey: String = ""

    /**
     * Set by PermissionDialogTask to one more than the visit count when the settings page is
     * opened. The next visible call then matches it and asks for GPS permission.
     */
    private var pageIndex = -1

    /**
     * Raised on a marker click and cleared by every map click. A map click closes the card only
     * while this is set and currentIndex holds a card.
     */
    private var isCardVisible = false

    /**
     * Raised on every visible call. locationInfo drops the next fix while the flag is up and
     * clears it, and a finished map list load in resetFilterConfig also clears it.
     */
    private var isAnimating = false

    private var isFilterShown = false

    private var hasLocated = false

    private var currentTab = 0

    private var isTopBarHidden = false

    private var isListLoaded = false

    /**
     * Backing value for hasLeftIndoor, written by setSuppressTouch.
     */
    private var isOverlayShown = false

    private var selectedMarker: Marker? = null

    private var isMarkerSelected = false

    private var customLayer: CustomLayer? = null

    private lateinit var mapSupportMapFragment: MapSupportFragment

    private lateinit var mapBtmCardViewPagerAdapter: FacilityPagerAdapter

    private lateinit var mapListViewPagerAdapter: CardPagerAdapter

    lateinit var mapOverlayHelper: CompassHelper

    private var locationMarker: Marker? = null

    private var groundOverlay: GroundOverlay? = null

    /**
     * One-based position of the chosen customer-service type in serviceItems; 0 means no type, so
     * list and filter loads send an empty service id. Example: a value of 3 with five service
     * items sends serviceItems[2].id.
     */
    private var selectedPosition2 = 0

    /**
     * Set when loadLocation runs hideCard and cleared by closeCard, so hideCard runs again only
     * after the card has been closed. handleBackPressed and clearFilter read it as well.
     */
    private var cardExpanded = false

    /**
     * Raised when the filter screen is opened from the top filter icon, and cleared by the next
     * initImmersionBar call.
     */
    private var gestureEnabled = false

    /**
     * Stored by setCardVisible and returned by isListVisible. The map-mode switches pass it to
     * setPermissionDenied, where it decides whether the data is reloaded.
     */
    private var isMapLoaded = false

    /**
     * Decides which pager resetFilterConfig reloads, and whether map taps are ignored (they are in
     * ROUTE).
     */
    private var mapMode: MapModeType = MapModeType.MAP

    /**
     * DOWN means the full top bar with tabs; UP means the compact service-name bar. collapseTopBar
     * and collapseTopBar2 each act only from the other state.
     */
    private var listScrollType: MapModeListScrollType = MapModeListScrollType.DOWN

    private var facilityType: FacilityType = FacilityType.RIDE

    private var searchKeyword: String = ""

    /**
     * Customer-service types from the last successful load. It is indexed with selectedPosition2
     * minus one to find the service id.
     */
    private var serviceItems: List<MapCustomerServiceResponse.ItemData> = listOf()

    /**
     * Index of the selected marker and bottom card; -1 means none. The marker click handler also
     * copies it into mapSupportMapFragment.selectedIndex, so the two stay equal there.
     */
    private var selectedPosition = -1 // Initialize selectedPosition to an invalid index

    /**
     * True until the first visible call finishes. Map points are observed only on that call, and
     * the reload through resetFilterConfig is skipped on it.
     */
    private var isFirstLoad = true // Flag to indicate first load

    /**
     * Intended visibility of the top bar, the bottom card pager and the activity's navigation bar,
     * keyed by their layout names. Several methods check an entry before animating, so a view
     * already in the wanted state is not animated again. requestTopBarUpdate decides from the
     * pager entry.
     */
    private var cardStates = hashMapOf(
            "map_active_topbar" to View.VISIBLE,
            "map_btm_card_view_pager" to View.GONE,
            "main_navigation_bar" to View.VISIBLE
        )

    /**
     * Selected-state drawable names for refreshTabIcons. Keys 1 to 8 are the facility tabs, read
     * at tab position key minus one; 50 is the two lower filter buttons, 51 the service-name bar
     * filter, and 52 the service-type arrows.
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
     * Unselected drawable names with the same keys. Key 52 has no entry here, and the arrow branch
     * in refreshTabIcons uses only the selected name.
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
     * Every message is dropped once the fragment has left its activity, so delayed posts that
     * outlive it never touch the loading view or the markers; returning false leaves such a
     * message unhandled here.
     */
    private val handler = Handler { msg ->
        if (!isActivityActive()) return@Handler false

        when (msg.what) {
            // Shows the spinner, then refreshes the icons and reloads the data through
            // resetFilterConfig.
            MSG_SHOW_LOADING -> {
                val loadingView = view?.findViewById<LoadingView>(
                    R.id.fragment_home_loading
                )
                loadingView?.showLoading()
                resetFilterConfig() // 重置过滤配置
            }
            // Sent as the raw value 2 when loading the map points returns an error response.
            MSG_SHOW_LOADING_MASK -> {
                val loadingView = view?.findViewById<LoadingView>(
                    R.id.fragment_home_loading
                )
                if (loadingView != null) {
                    loadingView.showCommonError("", null, false)
                }
            }
            MSG_RESTORE_CONTENT -> {
                val loadingView = view?.findViewById<LoadingView>(
                    R.id.fragment_home_loading
                )
                if (loadingView != null) {
                    val str = getString(R.string.no_data)
                    loadingView.showNoData(str)
                }
            }
            // Sent as the raw value 4 when loading the map points finds no network.
            MSG_RESTORE_CONTENT_MASK -> {
                val loadingView = view?.findViewById<LoadingView>(
                    R.id.fragment_home_loading
                )
                loadingView?.showNoNetWork(false)
            }
            // Sent as the raw value 5 by the retry listener just before the reload starts.
            MSG_CLEAR_MASK -> {
                val loadingView = view?.findViewById<LoadingView>(
                    R.id.fragment_home_loading
                )
                loadingView?.hide()
            }
            // These two messages keep re-sending each other; see startMarkerShrinkAnimation for
            // the timing.
            MSG_START_ANIMATION -> startMarkerShrinkAnimation()
            MSG_RESUME -> startMarkerExpandAnimation()

        }
        // Every message that gets past the activity check is reported as handled, including codes
        // that no branch matches.
        true
    }

    /**
     * Switches the top bar to its compact form as the list scrolls up: the bar shrinks to 88dp,
     * the category bar and tabs hide, and the service-name bar shows. It returns the 76dp step as
     * a positive pixel amount for the caller to apply, or 0 when already compact, so repeated
     * calls do not shift twice. collapseTopBar returns the same step negated, so a collapse
     * followed by an expand sums to zero.
     */
    fun collapseTopBar2(): Float {
        if (listScrollType != MapModeListScrollType.UP) {
            // 折叠顶部栏
            val constraint = requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar)
            val layoutParams = constraint.layoutParams
            layoutParams.height = DimenUtils.dpToPx(88)
            refreshCityInfo()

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
            val searchBarHeight = DimenUtils.dpToPx(76).toFloat()


          return searchBarHeight * 1f
        }
        return 0f
    }

    /**
     * Runs after every filter, tab, mode or search change. It sets the four filter icons from
     * filterConfig, refreshes the tab and arrow icons and reapplies theme colors, then reloads
     * data. MAP mode reloads the bottom cards and markers. LIST mode reloads the current list
     * page, but only once list pages exist. The POI references are reloaded in every mode. A
     * detached fragment gets the icon updates but none of the reloads.
     */
    private fun resetFilterConfig() {
        // 根据当前筛选条件切换筛选图标的选中态
        requireView()
            .findViewById<AppCompatImageView>(R.id.map_top_filter)
            .setImageResource(
                if (filterConfig != null && filterConfig?.isEmptyValue() == false
                ) R.drawable.ic_top_filter_selected
                else R.drawable.ic_top_filter
            )
        requireView().findViewById<AppCompatImageView>(
            R.id.srvname_filter_bar_filter
        ).setImageResource(
            if (filterConfig != null && filterConfig?.isEmptyValue() == false
            ) R.drawable.ic_top_filter_selected
            else R.drawable.ic_top_filter
        )
        requireView().findViewById<AppCompatImageView>(
            R.id.btn_map_filter_list_image
        ).setImageResource(
            if (filterConfig != null && filterConfig?.isEmptyValue() == false
            ) R.drawable.ic_top_lower_filter_selected
            else R.drawable.ic_top_lower_filter
        )
        requireView().findViewById<AppCompatImageView>(
            R.id.btn_map_filter_map_image
        ).setImageResource(
            if (filterConfig != null && filterConfig?.isEmptyValue() == false
            ) R.drawable.ic_top_lower_filter_selected
            else R.drawable.ic_top_lower_filter
        )
        refreshTabIcons(50)
        refreshTabIcons(51)
        refreshTabIcons(52)
        applyThemeColors()
        if (isDetached) return
        val tab = view?.findViewById<TabLayout>(R.id.map_tab)
        val selectedTab = tab?.selectedTabPosition ?: 0
        // A missing selected tab or a missing tag falls back to tag 0. The tag is used as a
        // FacilityType ordinal.
        val selectedTabType = FacilityType.values()[(tab?.getTabAt(selectedTab)?.tag ?: 0) as Int]
        // Only the service tab with a chosen service (selectedPosition2 of 1 or more and within
        // the list) sends an id. Every other case sends an empty id.
        val selectedServiceId =
            if (facilityType == FacilityType.SERVICE && selectedPosition2 > 0 && selectedPosition2 - 1 < serviceItems.size) {
                serviceItems[selectedPosition2 - 1].id
            } else {
                ""
            }
        if (mapMode == MapModeType.MAP) {
            viewModel.loadMapList(
                "map",
                selectedTabType,
                selectedServiceId,
                filterConfig
            ).observe(
                viewLifecycleOwner
            ) { response1 ->
                if (response1 is ApiSuccessResponse) {
                    val listItems =
                        response1.body.data.list ?: emptyList()
                    // The pager items are replaced before the marker data, so any setCurrentItem
                    // below points into the new list.
                    mapBtmCardViewPagerAdapter.updateItems(
                        selectedTabType,
                        listItems
                    )
                    // When no card was swiped but the map fragment already has a selected marker,
                    // that marker becomes the selected card.
                    if (currentIndex == -1 && mapSupportMapFragment.getSelectedIndex() != -1) {
                        setSelectedPosition(
                            mapSupportMapFragment.getSelectedIndex()
                        )
                    }
                    mapSupportMapFragment.setData(
                        selectedTabType,
                        listItems
                    )
                    // A pending search pick opens the pager and selects the item whose poi_id
                    // equals the keyword. The keyword is cleared on a match, so later reloads do
                    // not select it again; when nothing matches, it stays for the next reload.
                    if (searchKeyword
                            .isNotEmpty() && listItems.isNotEmpty()
                    ) {
                        cardStates["map_btm_card_view_pager"] = View.VISIBLE
                        requireView().findViewById<ViewPager>(
                            R.id.map_btm_card_view_pager
                        )
                            .animate()
                            .translationY(0f)
                            .withStartAction {
                                requireView()
                                    .findViewById<ViewPager>(R.id.map_btm_card_view_pager).visibility =
                                    View.VISIBLE
                            }
                        for (i in 0 until listItems.size) {
                            val listItem = listItems[i]
                            if (listItem.position?.poi_id == searchKeyword) {
                                setSelectedPosition(i)
                                searchKeyword = ""
                                break
                            }
                        }
                    }
                    // Restores the swiped card after a reload: the marker is selected and
                    // highlighted, the pager moves to the same item, and the location button is
                    // lifted to 155dp above the cards.
                    if (currentIndex != -1) {
                        mapSupportMapFragment.selectMarker(currentIndex)
                        mapSupportMapFragment.setCurrentMarker(currentIndex)
                        mapSupportMapFragment.highlightMarker(currentIndex)
                        // The pager item is the index plus ten copies of the data size, which
                        // leaves room to swipe left. For example, index 2 with 5 items gives item
                        // 52, and onPageSelected maps 52 % 5 back to 2.
                        requireView()
                            .findViewById<ViewPager>(R.id.map_btm_card_view_pager)
                            .setCurrentItem(
                                currentIndex + mapBtmCardViewPagerAdapter.dataSize * 10,
                                false
                            )
                        cardStates["map_btm_card_view_pager"] = View.VISIBLE
                        requireView().findViewById<ViewPager>(
                            R.id.map_btm_card_view_pager
                        )
                            .animate()
                            .translationY(0f)
                            .withStartAction {
                                requireView()
                                    .findViewById<ViewPager>(R.id.map_btm_card_view_pager).visibility =
                                    View.VISIBLE
                            }
                        requireView().findViewById<ImageView>(
                            R.id.position_btn
                        ).layoutParams.let { params ->
                            (params as ConstraintLayout.LayoutParams).bottomMargin =
                                DimenUtils.dpToPx(155)
                        }
                    }
                    // Clearing the flag here means a finished map load also ends the one-fix skip
                    // in locationInfo.
                    isAnimating = false
                } else {
                    // Any non-success response empties both the markers and the cards.
                    mapSupportMapFragment.setData(selectedTabType, null)
                    mapBtmCardViewPagerAdapter.updateItems(
                        selectedTabType,
                        null
                    )
                    isAnimating = false
                }
            }
        }
        if (mapMode == MapModeType.LIST && mapListViewPagerAdapter.count > 0) {
            viewModel.loadMapList(
                "list",
                selectedTabType,
                selectedServiceId,
                filterConfig
            ).observe(
                viewLifecycleOwner
            ) { response2 ->
                if (response2 is ApiSuccessResponse) {
                    // Only the visible list page gets the new list, and only when its type matches
                    // facilityType.
                    mapListViewPagerAdapter.getItem(
                        requireView()
                            .findViewById<ViewPager>(R.id.map_list_view_pager).currentItem
                    )?.let { fragment ->
                        if (selectedTabType.index == facilityType.index) {
                            fragment.updateList(
                                selectedTabType,
                                response2.body.data.list
                            )
                        }
                    }
                    // In dark mode, the category bar gets a solid background while the list is
                    // empty and a transparent one otherwise.
                    if (DarkUtil.isDarkMode(context)) {
                        if (response2.body.data.list.isNullOrEmpty()) {
                            view?.findViewById<ConstraintLayout>(R.id.category_filter_bar)?.background =
                                resources.getDrawable(R.color.bg_F9F9F9)
                        } else {
                            view?.findViewById<ConstraintLayout>(R.id.category_filter_bar)?.background =
                                resources.getDrawable(R.color.transparent)
                        }
                    }
                } else {
                    // On failure, the current page is given a null list.
                    val listFragment = mapListViewPagerAdapter.getItem(
                        requireView()
                            .findViewById<ViewPager>(R.id.map_list_view_pager).currentItem
                    )
                    listFragment.updateList(selectedTabType, null)
                }
            }
        }
        viewModel.getPoiRefs().observe(
            viewLifecycleOwner,
            Observer { response ->
                when (response) {
                    is ApiSuccessResponse -> {
                        mapSupportMapFragment.updatePoiRef(
                            response.body.data
                        )
                    }

                    is ApiErrorResponse -> {

                    }
                }
            })
    }

    private var currentTabIndex = 0

    lateinit var viewModel: MapViewModel

    private var hasLoadedOnce = false

    private var isSearching = false

    /**
     * 申请存储读写权限：首次申请时弹出权限说明并发起系统授权，
     * 已申请过时改为执行 postPendingUpdate。
     */
    fun requestStoragePermission() {
        // After the settings dialog has been posted, or after a denial in
        // onRequestPermissionsResult, isSearching blocks every later call; nothing in this class
        // clears it again.
        if (isSearching) return
        if (!PermissionUtils2.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            // The application-wide flag lets the system prompt appear once per process. Later
            // calls post the settings dialog instead.
            if (!TORBETIXApplication.hasRequestedStoragePermission) {
                val permissions = listOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
                // The context is cast to FragmentActivity, so this needs the fragment attached to
                // one.
                storageTipsDialog.showSafely((context as FragmentActivity).supportFragmentManager)
                // The tips dialog closes on the next visible call; see dismissCount.
                dismissCount = currentTabIndex + 1
                // The result arrives in onRequestPermissionsResult, which does not look at the
                // request code.
                requestPermissions(permissions.toTypedArray(), 100)
                TORBETIXApplication.hasRequestedStoragePermission = true
            } else {
                postPendingUpdate()
                isSearching = true
            }
        }
    }

    /**
     * 进入“路线规划”模式：
     * - 切换顶部导航/底部容器可见性与布局
     * - 移动地图定位按钮位置以避让路线规划卡片
     */
    fun enterRouteMode() {
        // Leaves only the map and the route card on screen. clearFilter settles the service filter
        // controls, the markers are cleared, the bottom cards slide 160dp down and hide, the top
        // bar slides up by its own height, and the route card rises from 144dp below.
        // restoreCardState reverses each of these steps, so a change here needs the matching
        // change there.
        Log.d("morgan-", "4301")
        mapMode = MapModeType.ROUTE
        clearFilter()
        requireView().findViewById<CardView>(R.id.back_btn).visibility =
            View.VISIBLE
        // the route view takes the screen: the tab bar hides until the route is left
        cardStates["main_navigation_bar"] = View.GONE
        activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)?.visibility = View.GONE
        requireView()
            .findViewById<RadioGroup>(R.id.switch_group_btn).run { visibility = View.INVISIBLE }
        // The markers come back through mapSupportMapFragment.refreshMarkers in restoreCardState.
        mapSupportMapFragment.clearMarkers()
        cardStates["map_btm_card_view_pager"] = View.GONE
        requireView().findViewById<ViewPager>(
            R.id.map_btm_card_view_pager
        )
            .animate()
            .translationY(DimenUtils.dpToPx(160).toFloat())
            .withEndAction {
                requireView()
                    .findViewById<ViewPager>(R.id.map_btm_card_view_pager).visibility = View.GONE
            }.start()
        requireView()
            .findViewById<ConstraintLayout>(R.id.map_active_topbar)
            .animate()
            .translationY(
                (-requireView()
                    .findViewById<ConstraintLayout>(R.id.map_active_topbar).height.toFloat())
            )
            .start()
        requireView().findViewById<ConstraintLayout>(
            R.id.route_planning_card
        ).visibility = View.VISIBLE
        requireView()
            .findViewById<ConstraintLayout>(R.id.route_planning_card).translationY =
            DimenUtils.dpToPx(144).toFloat()
        requireView()
            .findViewById<ConstraintLayout>(R.id.route_planning_card)
            .animate()
            .translationY(0f)
            .start()
        requireView().findViewById<ImageView>(R.id.position_btn)
            .layoutParams.let { params ->
                (params as ConstraintLayout.LayoutParams).bottomMargin =
                    DimenUtils.dpToPx(126)
            }
        // Setting the same params object back onto the view makes it lay out again with the margin
        // changed just above.
        requireView()
            .findViewById<ImageView>(R.id.position_btn).let { view ->
                view.layoutParams =
                    requireView().findViewById<ImageView>(
                        R.id.position_btn
                    ).layoutParams
            }
        (view?.findViewById<LinearLayout>(
            R.id.map_btm_card_container
        )?.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
            DimenUtils.dpToPx(0)
    }

    // 服务标签展开时，按地图/列表模式切换服务类型筛选卡片与分类筛选栏
    private fun clearFilter() {
        // Acts only when the service tab (tab position equal to SERVICE.index minus one) is
        // selected and cardExpanded is set. MAP mode shows the service type card and hides the
        // category bar; LIST mode does the reverse; ROUTE mode and other tabs leave both views as
        // they are.
        requireView().findViewById<TabLayout>(R.id.map_tab).let {
            if (it.selectedTabPosition == FacilityType.SERVICE.index - 1 && cardExpanded) {
                when (mapMode) {
                    MapModeType.MAP -> {
                        requireView()
                            .findViewById<CardView>(R.id.service_type_filter_map).run {
                                visibility = View.VISIBLE
                            }
                        requireView()
                            .findViewById<ConstraintLayout>(R.id.category_filter_bar).visibility =
                            View.GONE
                    }

                    MapModeType.LIST -> {
                        requireView()
                            .findViewById<ConstraintLayout>(R.id.category_filter_bar).visibility =
                            View.VISIBLE
                        requireView()
                            .findViewById<CardView>(R.id.service_type_filter_map).visibility =
                            View.GONE
                    }

                    else -> {

                    }
                }
            }
        }
    }

    // 定位图层使用透明图标，并去掉精度圈的填充与描边
    private fun setupLocationStyle() {
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(1)
        myLocationStyle.icon(
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.transparent
                )
            )
        )
        myLocationStyle.fillColor(Color.TRANSPARENT)
        myLocationStyle.strokeColor(Color.TRANSPARENT)
        // The SDK's own location layer is drawn invisible. The visible position comes from the two
        // markers that updatePositionMarkers adds.
        mapSupportMapFragment.getTencentMap().setMyLocationStyle(myLocationStyle)
    }

    // 添加自定义图层
    private fun addCustomLayer() {
        // onVisibilityChanged calls this on each visible call. Removing the previous layer first
        // keeps at most one custom layer on the map.
        customLayer?.remove()
        customLayer = mapSupportMapFragment.getTencentMap()
            .addCustomLayer(CustomLayerOptions().layerId(LocationTools.getLayoutId(requireContext())))
    }


    /**
     * Style, camera limits and the start position are applied only when the map reports that it
     * has loaded.
     */
    fun initTabLayout() {
        mapSupportMapFragment.getMap().addOnMapLoadedCallback(object : TencentMap.OnMapLoadedCallback {
            override fun onMapLoaded() {
                applyMapStyle()
                // Corners of the area the camera may not leave
                val latLngList = ArrayList<LatLng>()
                latLngList.add(LatLng(39.865041, 116.671552))
                latLngList.add(LatLng(39.865041, 116.688970))
                latLngList.add(LatLng(39.84116, 116.671552))
                latLngList.add(LatLng(39.84116, 116.688970))
                // The bounds are the box that contains all four corner points.
                val bounds = LatLngBounds.builder().include(latLngList).build()
                mapSupportMapFragment.getMap()
                    .setRestrictBounds(bounds, RestrictBoundsFitMode.FIT_WIDTH);
                // The camera starts at a fixed centre with the zoom level that
                // mapSupportMapFragment reports.
                mapSupportMapFragment.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(39.855353, 116.683041),
                    mapSupportMapFragment.getZoomLevel()))
            }
        })
    }

    /**
     * Brings up the bottom cards for selectedPosition. The top bar slides up by its height, hides,
     * and then moves back to its place while hidden. The navigation bar slides down by its height,
     * hides and resets. The pager jumps one pager-height down with zero duration and then slides
     * up over 300ms. The location button is lifted to 155dp so that it stays above the cards.
     */
    fun showBottomCard() {
        Log.d("devlog-3705", "markerIndex=$selectedPosition")
        val topbar = requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar)
        val topbarHeight: Int = topbar.height
        var mainNavigationBarHeight: Int?
        cardStates.put("map_active_topbar", View.INVISIBLE)
        requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar)
            .animate()
            .translationYBy(-topbarHeight.toFloat())
            .withEndAction({
                requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar)
                    .visibility = View.INVISIBLE
                // Move the hidden top bar back to its place
                requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar)
                    .animate()
                    .translationYBy(topbarHeight.toFloat())
                    .withEndAction({ })
                    .start()
            })
            .start()
        activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)?.mClickEnabled = true
        // The navigation bar's height is read only when the activity has one; without it, its
        // animation is skipped.
        if (activity?.findViewById<NavigationBar?>(R.id.main_navigation_bar) != null) {
            mainNavigationBarHeight = activity?.findViewById<NavigationBar?>(R.id.main_navigation_bar)!!.height
        } else {
            mainNavigationBarHeight = null
        }
        if (mainNavigationBarHeight != null) {
            cardStates.put("main_navigation_bar", View.GONE)
            activity?.findViewById<NavigationBar?>(
                R.id.main_navigation_bar
            )?.animate()?.translationYBy(mainNavigationBarHeight.toFloat())
                ?.withEndAction({
                    activity?.findViewById<NavigationBar?>(R.id.main_navigation_bar)?.setVisibility(
                        View.GONE
                    )
                    activity?.findViewById<NavigationBar?>(R.id.main_navigation_bar)
                        ?.animate()?.translationY(0f)
                        ?.withEndAction({ })?.start()
                })?.start()
        }
        if (selectedPosition != -1) {
            mapSupportMapFragment.selectMarker(selectedPosition, true)
        }
        // The same offset as the other pager moves: the index plus ten copies of the data size,
        // e.g. index 3 with 4 items gives item 43.
        requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager).setCurrentItem(selectedPosition + mapBtmCardViewPagerAdapter.getDataSize() * 10, false)

        cardStates.put("map_btm_card_view_pager", View.VISIBLE)
        activity?.findViewById<ViewPager?>(R.id.map_btm_card_view_pager)?.visibility =
            View.VISIBLE
        val btmCardViewPagerTranslationY = activity?.findViewById<ViewPager?>(
            R.id.map_btm_card_view_pager
        )?.height
        if (btmCardViewPagerTranslationY != null) {
            // Jump below the screen, then slide the cards up
            activity?.findViewById<ViewPager?>(
                R.id.map_btm_card_view_pager
            )?.animate()?.translationYBy(btmCardViewPagerTranslationY.toFloat())?.setDuration(0)
                ?.withEndAction({
                    activity?.findViewById<ViewPager?>(
                        R.id.map_btm_card_view_pager
                    )?.animate()?.translationY(0f)?.setDuration(300)?.withEndAction({ })?.start()
                })?.start()
        }
        val leveLFilterWrap = DimenUtils.dpToPx(155)
        val levelFilter =
            requireView().findViewById<AppCompatImageView>(R.id.position_btn)
        val levelFilterParams = levelFilter.layoutParams as ConstraintLayout.LayoutParams
        levelFilterParams.bottomMargin = leveLFilterWrap
        val levelFilter1 =
            requireView().findViewById<AppCompatImageView>(R.id.position_btn)
        levelFilter1.layoutParams = levelFilterParams

        // While the cards show, the floating filter button hides and the service type card is
        // removed from the layout.
        requireView().findViewById<ConstraintLayout>(R.id.btn_map_filter_map).visibility = View.INVISIBLE
        requireView().findViewById<CardView>(R.id.service_type_filter_map).visibility = View.GONE
    }

    /**
     * Lays a bitmap over a fixed box of the map that matches the current dark mode. It is called
     * once from initMapOverlays for each view created.
     */
    fun addTemporaryOverlay() {
        val latlngBounds = LatLngBounds(
            LatLng(39.876719, 116.692845),
            LatLng(39.826320, 116.667826)
        )
        val groundOverlayOptions: GroundOverlayOptions = GroundOverlayOptions()
            .bitmap(BitmapDescriptorFactory.fromResource(if (DarkUtil.isDarkMode(requireContext())) R.drawable.map_bg_overlay_night else R.drawable.map_bg_overlay))
            .latLngBounds(latlngBounds)
        groundOverlay =
            mapSupportMapFragment.getMap().addGroundOverlay(groundOverlayOptions)
        // Remove the overlay again after five seconds
        handler.postDelayed(object : Runnable {
            override fun run() {
                groundOverlay?.remove()
                groundOverlay = null
            }
        }, 5000)
    }

    fun applyMapStyle() {
        mapSupportMapFragment.getMap().setMapStyle(
            if (DarkUtil.isDarkMode(requireContext())) 2 else 1
        );
    }

    private var darkFontEnabled = false

    private var destinationMarker: Marker? = null

    private var isDisplayingList = false

    //非沉倾模式向沉浸模式切换时的动画
    fun setMapSwitchMode() {
        // Returns the screen from the card view to plain map mode. The top bar goes back to its
        // full 104dp form with tabs. The bottom cards slide down by their height over 300ms and
        // then hide. The active top bar slides in from above if cardStates says it was not
        // visible. The selected marker is released and the navigation bar comes back. Each
        // animated view is checked against cardStates first, so repeated calls do not replay the
        // animations.
        Log.d("devlog-", "13077")
        AnalyticsTracker.onEvent(context,"arrive_outdoor_map_immersed")
        collapseTopBar()
        if (cardStates["map_btm_card_view_pager"] != View.GONE) {
            cardStates["map_btm_card_view_pager"] = View.GONE
            val originalYValue = activity?.findViewById<ViewPager>(R.id.map_btm_card_view_pager)?.height

            originalYValue?.let {
                activity?.findViewById<ViewPager>(R.id.map_btm_card_view_pager)?.animate()?.translationYBy(it.toFloat())?.setDuration(300)
                    ?.withEndAction {
                                // After hiding, the translation returns to zero so that the next
                                // show starts from the view's own place.
                                requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager).visibility = View.GONE
                        activity?.findViewById<ViewPager>(R.id.map_btm_card_view_pager)?.animate()?.translationY(0f)
                            ?.setDuration(0)?.withEndAction {}?.start()

                    }?.start()


            }
        }

        requireView().findViewById<ConstraintLayout>(R.id.srvname_filter_bar).visibility = View.INVISIBLE
        requireView().findViewById<TabLayout>(R.id.map_tab).visibility = View.VISIBLE
        val layoutParams = requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).layoutParams
        layoutParams.height = DimenUtils.dp2px(104)
        requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).setLayoutParams(layoutParams)


        // The bar is moved up by its height at once and then slides back to zero translation over
        // 300ms, with the initial top bar hidden.
        if (cardStates["map_active_topbar"] != View.VISIBLE) {
            cardStates["map_active_topbar"] = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).animate()
                .translationYBy(-requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).height.toFloat()).setDuration(
                    0
                ).withStartAction {

                    requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.map_init_topbar).visibility = View.INVISIBLE
                }.start()
            requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).animate()
                .translationYBy(requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).height.toFloat()).translationY(0f)
                .setDuration(300).withStartAction {}.start()
        }
        requireView().findViewById<AppCompatImageView>(R.id.position_btn).run {
            val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = DimenUtils.dp2px(82)
            this.layoutParams = layoutParams
            // The location button shows only inside the park; outside, it keeps its current
            // visibility.
            if (LocationTools.inPark()) {
                requireView().findViewById<AppCompatImageView>(R.id.position_btn).visibility = View.VISIBLE
            }
        }
        // selectItem with false releases the marker, and selectedPosition then records that no
        // card is selected.
        if (selectedPosition != -1) {
            mapSupportMapFragment.selectItem(selectedPosition, false)
            selectedPosition = -1
        }

        requireView().findViewById<ConstraintLayout>(R.id.category_filter_bar).visibility = View.GONE
        requireView().findViewById<RadioGroup>(R.id.switch_group_btn).visibility = View.VISIBLE

        // The service type card shows only on the service tab. On other tabs it is INVISIBLE, so
        // it still holds its space in the layout.
        if ( requireView().findViewById<TabLayout>(R.id.map_tab).selectedTabPosition == FacilityType.SERVICE.index -1){
            requireView().findViewById<CardView>(R.id.service_type_filter_map).visibility = View.VISIBLE
            Log.d("devlog-0811","1305, setMapSwitchMode...service_type_filter_map.visibility = View.VISIBLE")
        }else{
            requireView().findViewById<CardView>(R.id.service_type_filter_map).visibility = View.INVISIBLE
        }
        requireView().findViewById<ConstraintLayout>(R.id.btn_map_filter_map).visibility = View.VISIBLE

        (activity?.findViewById<NavigationBar>(R.id.main_navigation_bar))?.mClickEnabled = true
        Log.d("devlog-0901", "11305, main_navigation_bar.height=${(activity?.findViewById<NavigationBar>(R.id.main_navigation_bar))?.height}")


        if (cardStates["main_navigation_bar"] != View.VISIBLE) {
            (activity?.findViewById<NavigationBar>(R.id.main_navigation_bar))?.visibility = View.VISIBLE
            cardStates["main_navigation_bar"] = View.VISIBLE
            // The navigation bar starts half its height minus one pixel below its place and slides
            // back over 300ms; for example, a 150px bar starts 74px down.
            val originalYValue = (activity?.findViewById<NavigationBar>(R.id.main_navigation_bar))?.height?.times(0.5f)?.minus(1.0f)
            originalYValue?.let {
                (activity?.findViewById<NavigationBar>(R.id.main_navigation_bar))?.animate()?.translationYBy(it)?.setDuration(0)
                    ?.withEndAction {
                        (activity?.findViewById<NavigationBar>(R.id.main_navigation_bar))?.animate()?.translationY(0f)
                            ?.setDuration(300)?.withEndAction {}?.start()
                    }?.start()
            }
        }


    }

    /**
     * A null event counts as dark font. The value is kept so that initImmersionBar applies it
     * again later.
     */
    @Subscribe
    fun changeBarState(navigation: BarStateEvent?) {
        val isDarkModel = navigation?.darkFont ?: true
        darkFontEnabled = isDarkModel

        immersionBar?.statusBarDarkFont(darkFontEnabled)?.init()
    }

    /**
     * 更新单选按钮文字颜色
     */
    fun updateRadioTextColors() {
        // Mode 2 is AppCompatDelegate.MODE_NIGHT_YES. Fixed colors are set only when night mode is
        // forced and no skin is in use; otherwise the color state list from applyThemeColors stays
        // in effect.
        if (AppCompatDelegate.getDefaultNightMode() == 2 && !SkinRepository.INSTANCE.isSkinUsed()) {
            requireView().findViewById<RadioButton>(R.id.radio_map).setTextColor(
                ContextCompat.getColor(
                    requireContext(), if (requireView().findViewById<RadioButton>(R.id.radio_map).isChecked)
                        R.color.static_white else R.color.color_text_333333
                )
            )

            requireView().findViewById<RadioButton>(R.id.radio_list).setTextColor(
                ContextCompat.getColor(
                    requireContext(), if (requireView().findViewById<RadioButton>(R.id.radio_list).isChecked)
                        R.color.static_white else R.color.color_text_333333
                )
            )
        }
    }

    /**
     * 设置主题颜色
     */
    fun applyThemeColors() {
        // Returns before the fragment is added, because every later step needs the view and the
        // context.
        if (!isAdded) return
        if (SkinRepository.INSTANCE.isSkinUsed()) {
            // The skin data accessor never returns, so the skin branch ends here
            SkinRepository.INSTANCE.parseSkinContent(SkinRepository.INSTANCE.getSkinContent()).data!!.files
        }
        val primary = ContextCompat.getColor(requireContext(), R.color.color_theme)
        val deepText = ContextCompat.getColor(requireContext(), R.color.color_text_333333)
        val frontground = ContextCompat.getColor(requireContext(), R.color.bg_FFFFFF_232323)
        val white = ContextCompat.getColor(requireContext(), R.color.static_white)


        // Each switch button gets a state-list background and text colors, so the checked one
        // changes its look without code on each switch.
        listOf(R.id.radio_map, R.id.radio_list).forEach { btnId ->
            requireView().findViewById<RadioButton>(btnId).background = createCheckStateDrawable(primary)
            requireView().findViewById<RadioButton>(btnId).setTextColor(createTextColorStates(white, deepText))
        }

        mapListViewPagerAdapter.setThemeColors(ContextCompat.getColor(requireContext(), R.color.white), primary)
        requireView().findViewById<TextView>(R.id.btn_map_filter_list_text).setTextColor(deepText)
        requireView().findViewById<TextView>(R.id.btn_map_filter_map_text).setTextColor(deepText)

        // One tinted drawable object is shared by the two lower filter buttons, so any later
        // change to it shows on both.
        val mapSO: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.group_radio_shape_bg)
        mapSO?.setTint(frontground)

        // The list category background takes the same shape without a tint.
        val service_so = ContextCompat.getDrawable(requireContext(), R.drawable.group_radio_shape_bg)

        requireView().findViewById<ConstraintLayout>(R.id.map_list_category).background = service_so
        requireView().findViewById<ConstraintLayout>(R.id.btn_map_filter_list).background = mapSO
        requireView().findViewById<ConstraintLayout>(R.id.btn_map_filter_map).background = mapSO

        requireView().findViewById<TextView>(R.id.service_type_label_list).setTextColor(deepText)
        requireView().findViewById<TextView>(R.id.service_type_label_map).setTextColor(deepText)

        requireView().findViewById<CardView>(R.id.service_type_filter_map).setCardBackgroundColor(frontground)

    }

    /**
     * Backgrounds first, then colors; -1 then refreshes every tab and filter icon.
     */
    fun applyTheme() {
        applyBackgroundColors()
        applyThemeColors()
        refreshTabIcons(-1)
    }

    fun applyBackgroundColors() {
        if (!isAdded) return
        if (SkinRepository.INSTANCE.isSkinUsed()) {
            // The skin data accessor never returns, so the skin branch ends here
            SkinRepository.INSTANCE.parseSkinContent(SkinRepository.INSTANCE.getSkinContent()).data!!.files
        }
        requireView().findViewById<ConstraintLayout>(R.id.map_layout).background = resources.getDrawable(R.color.bg_white)
        requireView().findViewById<ConstraintLayout>(R.id.category_filter_bar).background = resources.getDrawable(R.color.bg_F9F9F9)
        // The theme color is read once and applied to the top bar, the service-name bar and its
        // text background. Nothing is colored when the context is gone.
        val themeColor = context?.let { ContextCompat.getColor(it, R.color.color_theme) }
        themeColor?.let {
            requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).setBackgroundColor(it)
        }
        themeColor?.let {
            requireView().findViewById<ConstraintLayout>(R.id.srvname_filter_bar).setBackgroundColor(it)
        }
        themeColor?.let {
            requireView().findViewById<TextView>(R.id.srvname_filter_bar_srvname).setBackgroundColor(it)
        }
        context?.let {
            requireView().findViewById<TextView>(R.id.srvname_filter_bar_srvname)
                .setTextColor(ContextCompat.getColor(it, R.color.white))
        }
    }

    /**
     * One step of the position pulse. The destination marker scales from full to half size over
     * 1500ms; message 401 expands it back at 1500ms, and message 301 calls this method again at
     * 3000ms. The pulse therefore repeats every 3 seconds until stopLocation removes both
     * messages. Each further direct call adds another pair of pending messages.
     */
    fun startMarkerShrinkAnimation() {
        val animation = ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f)
        animation.setDuration(1500L)
        destinationMarker?.startAnimation(animation)
        handler.sendEmptyMessageDelayed(301, 3000L)
        handler.sendEmptyMessageDelayed(401, 1500L)
    }

    fun postMarkerAnimation() {
        // Starts a pulse from the handler's queue instead of from the caller's stack.
        handler.post { startMarkerShrinkAnimation() }
    }

    fun startMarkerExpandAnimation() {
        // Grows the marker from half size back to full over 1500ms, which is the second half of
        // each pulse.
        val animation = ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f)
        animation.setDuration(1500L)
        destinationMarker?.setAnimation(animation)
        destinationMarker?.startAnimation()
    }

    private var isResumed = false

    @Subscribe
    fun getArgument(event: FacilityTabEvent?) {
        // Accepts tab numbers 1 to 8 and maps number n to FacilityType ordinal n minus one; for
        // example, 4 selects values()[3]. Other numbers and null events are ignored.
        val index = event?.getTab()
        if (index != null && index > 0 && index < 9) {
            selectFacilityTab(FacilityType.values()[index - 1])
        }
    }

    override fun locationInfo(success: Boolean, tencentLocation: TencentLocation) {
        // A failed fix changes nothing.
        if (success) {
            if (isAnimating){
                isAnimating = false
                return
            }
            LogUtil.d("location== ${tencentLocation.longitude}, ${tencentLocation.latitude} ${tencentLocation.address}", null, "max==")
            // Records that a usable fix arrived. Until it is set, the location button shows the
            // weak-GPS toast instead of moving the camera.
            this.isResumed = true
            val location = Location(tencentLocation.provider).apply {
                latitude = tencentLocation.latitude
                longitude = tencentLocation.longitude
                accuracy = tencentLocation.accuracy.toFloat()
            }

            // Only the latitude is range-checked. A latitude outside -90 to 90 replaces the whole
            // point, longitude included, with (0,0).
            var latLng: LatLng = if (location.latitude >=-90 &&
                    location.latitude<=90){
                LatLng(location.latitude, location.longitude)
            }else{
                LatLng(0.0, 0.0)
            }
            // Debug setting: simulated in-park or indoor positions use a fixed coordinate
            val mode = getDebugSharedPreferences().getString("location_env", "实际位置").orEmpty()
            if ("园区内" == mode || "室内" == mode) {
                latLng = LatLng(39.853324, 116.682401)
            }
            this.currentLatLng = latLng
            // The markers move only while the fragment is being displayed; see
            // updatePositionMarkers.
            updatePositionMarkers(latLng)
            // The compass helper gets the location marker, which stays null until the first fix
            // while the fragment is displayed.
            mapOverlayHelper?.setMarker(locationMarker)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("mapdbg-36043", "onPageSelected, -36043");
        super.onActivityResult(requestCode, resultCode, data)
        // Request 101 returns a search pick. poiID becomes searchKeyword, which the next MAP
        // reload matches against each item's poi_id. tabCateGory is a one-based tab number, and
        // zoom defaults to 13.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // 处理选中条目的逻辑
            searchKeyword = data?.getStringExtra("poiID") ?: ""
            val pos = data?.getIntExtra("tabCateGory", 0)
            val zoom = data?.getFloatExtra("zoom", 13f)
            if (zoom != null){
                mapSupportMapFragment.map.moveCamera(
                    CameraUpdateFactory.zoomTo(zoom)
                )
            }
            if (pos != null) {
                val index = pos-1
                val tabLayout = requireView().findViewById<TabLayout>(R.id.map_tab)

                // When the pick is on the current tab, a pick without a poiID hides the cards; in
                // both cases the filter is cleared and resetFilterConfig reloads. When it is on
                // another tab, selecting that tab runs the tab listener, which clears the filter
                // and reloads by itself.
                if (tabLayout.selectedTabPosition == index) {
                    if (searchKeyword.isEmpty()) {
                        selectedPosition = -1
                        mapSupportMapFragment.selectedIndex = selectedPosition
                        cardStates["map_btm_card_view_pager"] = View.GONE
                        val cardViewPager = requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager)
                        cardViewPager.visibility = View.GONE
                        val locationBtn = requireView().findViewById<AppCompatImageView>(R.id.position_btn)
                        (locationBtn.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                            DimenUtils.dpToPx(25)
                    }
                   filterConfig = MapFilterConfig()
                    resetFilterConfig()
                } else {
                    filterConfig = MapFilterConfig()
                    tabLayout.getTabAt(index)?.select()
                }

            }


        }
        // Request 201 returns from MapFilterActivity with the chosen filter. The cards hide, the
        // selection is cleared, and the data reloads with the new filter.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK && data != null) {
            filterConfig = data.getSerializableExtra("mapFilterResult") as MapFilterConfig
            clearFilter()
            cardStates["map_btm_card_view_pager"] = View.GONE
            val cardViewPager = requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager)
            cardViewPager.visibility = View.GONE
            selectedPosition = -1
            mapSupportMapFragment.selectedIndex = selectedPosition
            resetFilterConfig()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d("mapdbg", "1304");
        super.onCreate(savedInstanceState)
        // This registration lasts the fragment's lifetime and is matched by unregister in
        // onDestroy.
        EventBus.getDefault().register(this@MainMapFragment)
        // The view model is scoped to the activity. viewModel is lateinit, so it must be set here
        // before any load runs.
        activity?.let {
            viewModel = ViewModelProvider(it).get(MapViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_main_map, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this@MainMapFragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The compass helper stops with the view; initMapOverlays starts a new one when the view
        // is built again.
        mapOverlayHelper?.stop()
    }

    /**
     * The event's marker.position is used as the item index. Clicking the selected marker again
     * deselects it and drops the location button to 30dp, leaving the pager as it is. Clicking
     * another marker selects it, moves the pager to its card and shows the cards through
     * showBottomCard.
     */
    @Subscribe
    fun onMarkerClickEvent(event: MarkerClickEvent?) {
        Log.i("mapdbg-21184",
                "onMarkerClickEvent...");
        isCardVisible = true
        Log.i("mapdbg-21183",
            "onMarkerClickEvent...");
        event?.let {
            val locationBtn = requireView().findViewById<AppCompatImageView>(R.id.position_btn)
            val locationBtnParams = locationBtn.layoutParams as ConstraintLayout.LayoutParams
            val clickedIndex = it.marker.position
            if (mapSupportMapFragment.selectedIndex == clickedIndex) {
                mapSupportMapFragment.selectMarker(clickedIndex)
                selectedPosition = -1
                mapSupportMapFragment.selectedIndex = selectedPosition
                locationBtnParams.bottomMargin = DimenUtils.dpToPx(30)
                Log.i("mapdbg-2019",
                    "onMarkerClickEvent...");
            } else {
                // openItem runs only when no marker was selected before, i.e. on the first click
                // of a new selection.
                if (mapSupportMapFragment.selectedIndex == -1) {
                    mapBtmCardViewPagerAdapter.openItem(facilityType, clickedIndex)
                }

                mapSupportMapFragment.selectMarker(clickedIndex)
                selectedPosition = clickedIndex
                mapSupportMapFragment.selectedIndex = selectedPosition
                val mapList = requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager)
                // The same offset of the index plus ten copies of the data size that the other
                // pager moves use.
                mapList.setCurrentItem(clickedIndex + mapBtmCardViewPagerAdapter.dataSize*10, false)
                showBottomCard()
                Log.i("mapdbg-2121",
                    "onMarkerClickEvent...");
            }

        }
    }

    override fun onPause() {
        super.onPause()
        Log.i("mapdbg-21182",
            "onPause...");
        // The analytics call with false marks leaving the tab. Setting isDisplayingList to false
        // stops marker updates until the next visible call.
        MapTcTools.tabEvents(context, facilityType, mapMode, false)
        LocationManager.endLocation(this)
        isDisplayingList = false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String?>, grantResults: IntArray
    ) {

        // Only WRITE_EXTERNAL_STORAGE decides the branch, whatever the request code. When it is
        // denied, isSearching blocks further requests and the settings dialog is posted. When it
        // is granted, GPS permission is requested next.
        if (!PermissionUtils2.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            isSearching = true
            postPendingUpdate()

        } else {
            onPermissionGranted()
        }
    }

    override fun onStart() {
        super.onStart()
        // Through loadLocation, this runs hideCard at most once per card cycle; see cardExpanded.
        loadLocation()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews must run first, because it creates mapSupportMapFragment, the adapters and the
        // dialogs that the listeners in initViews2 use.
        initViews()
        initViews2()
        observeServiceAndFilters()
    }

    private fun initMapOverlays() {
        val transaction = childFragmentManager.beginTransaction()

        // The SDK's map fragment is placed into the container as a child fragment. commit is
        // scheduled asynchronously.
        transaction.replace(R.id.map_fragment_container, mapSupportMapFragment.supportMapFragment)
        transaction.commit()
        val uiSetting = mapSupportMapFragment.map.uiSettings
        uiSetting.setIndoorLevelPickerEnabled(false)
        uiSetting.setTiltGesturesEnabled(false)
        uiSetting.setScaleViewEnabled(false)
        uiSetting.setRotateGesturesEnabled(false)
        uiSetting.setLogoPositionWithMargin(
            1,
            0,
            DimenUtils.dpToPx(10),
            0,
            DimenUtils.dpToPx(15)
        )


        // Zoom levels below 15 are not allowed.
        mapSupportMapFragment.map.setMinZoomLevel(15)
        mapSupportMapFragment.map.setIndoorEnabled(false)
        mapSupportMapFragment.map.setOnMapClickListener(object : TencentMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng?) {
                // In ROUTE mode, taps on the map change nothing, so the route view stays as it is.
                if (mapMode == MapModeType.ROUTE) {
                    return
                }

                // A tap closes an open card, or otherwise settles the service filter controls. In
                // both cases requestTopBarUpdate may then switch back to map mode.
                if (isCardVisible && currentIndex != -1) {
                    closeCard()
                } else {
                    clearFilter()
                }

                requestTopBarUpdate()

                isCardVisible = false
            }
        })
        // Every gesture calls requestTopBarUpdate, which acts only while bottom cards are up in
        // MAP mode. Lifting a finger also deselects all markers.
        mapSupportMapFragment.map.addTencentMapGestureListener(object : TencentMapGestureListener {
            override fun onSingleTap(x: Float, y: Float): Boolean {
                requestTopBarUpdate()
                AnalyticsTracker.trackEvent("click_outdoor_map_immersed_anywhere")
                return true
            }

            override fun onDoubleTap(x: Float, y: Float): Boolean {
                requestTopBarUpdate()
                return true
            }

            override fun onLongPress(x: Float, y: Float): Boolean {
                requestTopBarUpdate()
                return  true
            }

            override fun onScroll(x: Float, y: Float): Boolean {
                requestTopBarUpdate()
                return true
            }
            override fun onUp(x: Float, y: Float): Boolean {
                requestTopBarUpdate()
                mapSupportMapFragment.deselectAll()
                return true
            }
            override fun onDown(x: Float, y: Float): Boolean {
                requestTopBarUpdate()
                return true
            }
            override fun onFling(x: Float, y: Float): Boolean {
                requestTopBarUpdate()
                return true
            }
            override fun onMapStable() = Unit
        })


        // The base map's own POIs are hidden; the park points come from observeMapPoints.
        mapSupportMapFragment.map.setPoisEnabled(false)
        addTemporaryOverlay()

        initTabLayout()
        // A new compass helper is created and started each time the view is built, and
        // onDestroyView stops it.
        mapOverlayHelper = CompassHelper(context)
        mapOverlayHelper?.start()
        if (CodeUtil.isDebugMode(context)) {
            TencentMapOptions().openDebugLogByTags("TTO")
        }
    }

    /**
     * Shows the active top bar sliding into place, shakes the exit tip, hides the bottom cards and
     * releases the selected marker. It sets the top bar back to 104dp and the blank bar to 44dp.
     * It ends with the navigation bar visible and clickable, recorded as VISIBLE in cardStates. It
     * runs through loadLocation, which allows it only while cardExpanded is false.
     */
    fun hideCard() {
        Log.d("mapdebug-", "1307")
        AnalyticsTracker.onEvent(context, "arrive_outdoor_map_immersed")
        clearFilter()
        cardStates.put("map_active_topbar", View.VISIBLE)
        requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).apply {
            visibility = View.VISIBLE
        }
        requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).animate().translationYBy(
            -requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).height.toFloat()
        ).translationY(0f).withEndAction {
            requireView().findViewById<ConstraintLayout>(R.id.map_init_topbar).visibility = View.INVISIBLE
        }.start()
        //关闭底部导航栏点击
        activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)?.mClickEnabled = false
        activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)?.apply {
            animate().translationY(height.toFloat()).start()
        }
        // A spring animation also drives the top bar's translation toward 0.
        SpringAnimation(
            requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar),
            DynamicAnimation.TRANSLATION_Y,
            0f
        ).start()
        ViewAnimationHelper.instance.shakeView(requireView().findViewById<TextView>(R.id.map_exit_tips))

        requireView().findViewById<AppCompatImageView>(R.id.position_btn)
            .apply {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomMargin = DimenUtils.dp2px(82)
                }.also {
                    layoutParams = it
                }
            }
        if (LocationTools.inPark()) {
            requireView().findViewById<AppCompatImageView>(R.id.position_btn).visibility =
                View.VISIBLE
        }

        if (selectedPosition != -1) {
            mapSupportMapFragment.selectMarker(selectedPosition, false)
            selectedPosition = -1
        }
        cardStates.put("map_btm_card_view_pager", View.GONE)
        requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager).apply {
            visibility = View.GONE
        }
        //重新打开导航栏点击

        activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)?.mClickEnabled = true

        cardStates.put("main_navigation_bar", View.VISIBLE)
        // The end action sets GONE and then VISIBLE, so the bar ends visible.
        activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)
            ?.animate()?.translationY(0f)?.withEndAction {
                activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)
                    ?.visibility = View.GONE
                activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)
                    ?.visibility = View.VISIBLE
                Log.d("mapdebug-", "21307")
            }?.start()
        requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar)
            .apply {
                layoutParams.apply {
                    height = DimenUtils.dp2px(104)
                }.also {
                    layoutParams = it
                }
            }

        requireView().findViewById<ConstraintLayout>(R.id.top_blank_bar)
            .apply {
                layoutParams.apply {
                    height = DimenUtils.dp2px(44)
                }.also {
                    layoutParams = it
                }
            }

        requireView().findViewById<ConstraintLayout>(R.id.srvname_filter_bar).visibility =
            View.INVISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.btn_map_filter_map).visibility =
            View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.category_filter_bar).visibility =
            View.GONE
    }

    /**
     * MapSupportFragment must exist before initMapOverlays, which adds its map fragment and
     * configures the map.
     */
    fun initViews() {
        mapSupportMapFragment = MapSupportFragment(context)
        initMapOverlays()
        mapBtmCardViewPagerAdapter = FacilityPagerAdapter(childFragmentManager, FacilityType.RIDE, emptyList(), this@MainMapFragment)
        requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager).apply {
            adapter = mapBtmCardViewPagerAdapter
        }
        // Three pages on each side of the current one stay alive while swiping.
        requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager).setOffscreenPageLimit(3)
        mapListViewPagerAdapter = CardPagerAdapter(childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.map_list_view_pager).apply {
            visibility = View.INVISIBLE
            adapter = mapListViewPagerAdapter
        }
        requireView().findViewById<ViewPager>(R.id.map_list_view_pager).setOffscreenPageLimit(3)

        // The exit tip's background and typeface follow the app language; non-Chinese text gets
        // 12dp and 10dp of side padding.
        requireView().findViewById<TextView>(R.id.map_exit_tips).setBackgroundResource(
            if (LanguageUtils.isChinese())
                R.drawable.guide_bg
            else
                R.drawable.guide_bg_en
        )
        if (LanguageUtils.isChinese()) {
            requireView().findViewById<TextView>(R.id.map_exit_tips).setTypeface(Typeface.DEFAULT)
            requireView().findViewById<TextView>(R.id.map_exit_tips).setPadding(0,0,0,0)
        } else {
            requireView().findViewById<TextView>(R.id.map_exit_tips).setTypeface(
                FontHelper.getTypeface(
                    requireView().findViewById<TextView>(R.id.textView)
                        .context
                )
            )
            requireView().findViewById<TextView>(R.id.map_exit_tips).setPadding(DimenUtils.dp2px(12), 0, DimenUtils.dp2px(10), 0)
        }

        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Regular(requireView().findViewById<TextView>(R.id.service_type_label_map))
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Regular(requireView().findViewById<TextView>(R.id.service_type_label_list))
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Regular(requireView().findViewById<TextView>(R.id.map_active_exit))

        // The dialogs capture selectedPosition2 now. Later selections reach them through
        // bindFilterItems when they open.
        bottomSheetDialog = ServiceFilterDialog(requireContext(), selectedPosition2)
        bottomFilterDialog = MapFilterDialog(requireContext(), selectedPosition2)

        // The list adapter gets this fragment so its pages can call back into it;
        // onVisibilityChanged does this again after rebuilding the pages.
        mapListViewPagerAdapter.propagateMainMap(this)

        SkinRepository.INSTANCE.isSkinUsed()
    }

    fun isListVisible(): Boolean {
        // Returns the flag that setCardVisible stores.
        return isMapLoaded
    }

    /**
     * Enters LIST mode. The map container, bottom cards and location button hide, the exit label
     * fades out, and the list pager and category bar show. The service category button shows only
     * on the service tab. It ends with resetFilterConfig, which in LIST mode reloads the current
     * list page.
     */
    fun showListMode() {
        mapMode = MapModeType.LIST
        clearFilter()

        MapTcTools.tabEvents(
            context,
            facilityType,
            mapMode,
            true
        )

        requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar)
            .findViewById<TextView>(R.id.map_active_exit)
            .animate()
            .alpha(0f)
            .withEndAction {
                requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar)
                    .findViewById<TextView>(R.id.map_active_exit).visibility = View.GONE
            }
            .start()
        // The map container is GONE in list mode; setPermissionDenied makes it visible again.
        requireView().findViewById<FragmentContainerView>(R.id.support_map_fragment).visibility =
            View.GONE

        cardStates.put("map_btm_card_view_pager", View.GONE)
        requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager).visibility =
            View.GONE

        requireView().findViewById<AppCompatImageView>(R.id.position_btn).visibility = View.GONE

        //重新打开导航栏点击

        activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)?.mClickEnabled = true

        cardStates.put("main_navigation_bar", View.VISIBLE)
        activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)
            ?.animate()?.translationY(0f)?.withEndAction {
                activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)
                    ?.visibility = View.GONE
                activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)
                    ?.visibility = View.VISIBLE
            }?.start()

        requireView().findViewById<AppCompatImageView>(R.id.map_top_list).visibility = View.INVISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.map_top_map).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.map_exit_tips).visibility = View.INVISIBLE
        requireView().findViewById<ViewPager>(R.id.map_list_view_pager).visibility =
            View.VISIBLE
        requireView().findViewById<RadioGroup>(R.id.switch_group_btn).visibility =
            View.VISIBLE
        requireView().findViewById<CardView>(R.id.service_type_filter_map).visibility =
            View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.category_filter_bar).visibility =
            View.VISIBLE
        if (requireView().findViewById<TabLayout>(R.id.map_tab).selectedTabPosition == FacilityType.SERVICE.index - 1) {
            requireView().findViewById<ConstraintLayout>(R.id.map_list_category).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.map_list_category).visibility =
                View.INVISIBLE
        }

        requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar)
            .apply {
                layoutParams.apply {
                    height = DimenUtils.dp2px(104)
                }.also {
                    layoutParams = it
                }
            }

        requireView().findViewById<TabLayout>(R.id.map_tab).visibility = View.VISIBLE
        // The tab bar returns to zero translation, and the service-name bar hides when that
        // animation ends.
        requireView().findViewById<TabLayout>(R.id.map_tab).animate().translationY(0f)
            .withEndAction {
                requireView().findViewById<ConstraintLayout>(R.id.srvname_filter_bar).visibility =
                    View.INVISIBLE
            }.start()

        requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).invalidate()
        requireView().findViewById<ViewPager>(R.id.map_list_view_pager).invalidate()

        requireView().findViewById<ConstraintLayout>(R.id.btn_map_filter_map).visibility =
            View.INVISIBLE

        resetFilterConfig()

        hasLoadedOnce = false
    }

    private var locationStopped = false

    private fun observeParkOpenTime() {
        viewModel.getParkOpenTimes().observe(
                viewLifecycleOwner,
                Observer<ApiResponse<MapParkOpenTimeResponse>> { t ->
                    if (t is ApiSuccessResponse) {
                        // The label starts as the server's copy and the hours start empty. Only an
                        // open status with both times present replaces the label with the
                        // open-time text and fills the hours. The whole block becomes visible only
                        // after a success.
                        requireView().findViewById<TextView>(R.id.map_today_label).text = t.body.data?.gems_copywriting
                        requireView().findViewById<TextView>(R.id.map_today_park_hours).text = ""
                        if (t.body.data?.gems_status == GemStatus.Open.status && !t.body.data?.open_time.isNullOrEmpty() && !t.body.data?.close_time.isNullOrEmpty()) {
                            requireView().findViewById<TextView>(R.id.map_today_label).text = getString(R.string.map_park_open_time)
                            requireView().findViewById<TextView>(R.id.map_today_park_hours).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.map_today_park_hours).text = getString(R.string.map_park_open_time_value, t.body.data?.open_time, t.body.data?.close_time)
                        }
                        requireView().findViewById<ConstraintLayout>(R.id.constraintLayout).visibility = View.VISIBLE
                    }
                })
    }

    private fun observeMapPoints() {
        // Success gives the points to the map and hides the loading view. Failures go through the
        // handler as message 2, the error view, or 4, the no-network view.
        viewModel.getPoints().observe(
                viewLifecycleOwner,
                Observer<ApiResponse<MapPointResponse>> { t ->
                    when (t) {
                        is ApiSuccessResponse -> {
                            mapSupportMapFragment.setMapPoints(t.body)
                            requireView().findViewById<LoadingView>(R.id.fragment_home_loading)?.hide()

                        }
                        is ApiErrorResponse -> {
                            handler.sendEmptyMessage(2)
                        }
                        is ApiNotNetworkResponse -> {
                            handler.sendEmptyMessage(4)
                        }
                    }
                })
    }

    fun observeServiceAndFilters() {
        // Service types are stored twice: serviceItems for id lookups and customerServiceItems for
        // the service dialog. This also runs on loading-view retry, on every tab change and after
        // a service pick.
        viewModel.getCustomerServices().observe(viewLifecycleOwner, Observer<ApiResponse<MapCustomerServiceResponse>> { t ->
            when (t) {
                is ApiSuccessResponse -> {
                    t.body.data?.list?.let {
                        serviceItems = it
                        customerServiceItems = it
                    }
                }
                else -> {
                }
            }
        })
        shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The id is computed from serviceItems as they stand at this moment, which may still be
        // the previous list.
        val id = if (facilityType == FacilityType.SERVICE&&selectedPosition2>0
                && selectedPosition2-1 < serviceItems.size) serviceItems[selectedPosition2 - 1].id else ""
        // filterBeans keeps its last value when loading fails. The filter buttons check it to
        // decide whether to open the dialog.
        viewModel.loadFilterTypes(facilityType, id).observe(viewLifecycleOwner,
                Observer<ApiResponse<FilterTypeResponse>> { t ->
                    when (t) {
                        is ApiSuccessResponse -> {
                            t.body.data?.let {
                                filterBeans = it
                            }
                        }
                        else -> {
                        }
                    }
                })
    }

    /**
     * Never null: it is (0,0) before the first fix.
     */
    fun getCurrentLatLng(): LatLng? = currentLatLng

    fun getSelectedPosition(): Int = selectedPosition

    /** Whether a card has already shown its indoor hint. */
    fun hasLeftIndoor(): Boolean = isOverlayShown

    fun setSuppressTouch(shown: Boolean) {
        isOverlayShown = shown
    }

    /** The tour route screen goes on top: the next hide keeps location running once. */
    fun onRouteOpened() {
        isTopBarCollapsed = true
    }

    fun onPermissionGranted() {
        // Requests the GPS switch permission; the callback does nothing with the result.
        GpsPermissionHelper.requestGpsPermission(context) { }
    }

    override fun handleBackPressed(): Boolean {
        // Back leaves ROUTE mode first, then closes an open card, and only then falls through to
        // the base handling.
        return when {
            mapMode == MapModeType.ROUTE -> {
                restoreCardState()
                true
            }
            cardExpanded -> {
                closeCard()
                true
            }
            else -> super.handleBackPressed()
        }
    }

    override fun onTabSelected() {
        Log.d("hanson-36042", "onPageSelected, -36042")
        // Only a non-empty filter is cleared and reloaded here; a tab change without a filter does
        // nothing.
        if (filterConfig != null && filterConfig?.isEmptyValue() == false) {
            filterConfig = MapFilterConfig()
            resetFilterConfig()
        }
    }

    /**
     * Runs hideCard at most once until closeCard clears cardExpanded. onStart, tab changes and
     * selectFacilityTab all go through here.
     */
    fun loadLocation() {
        Log.d("hanson", "5303")
        if(cardExpanded) {return}
        cardExpanded = true
        hideCard()
    }

    /**
     * Removes the pending pulse messages, ends location updates and removes both markers. Because
     * the fields become null, the next displayed fix creates fresh markers and starts a new pulse.
     */
    fun stopLocation() {
        handler.removeMessages(301)
        handler.removeMessages(401)
        locationStopped = true
        LocationManager.endLocation(this)
        locationMarker?.remove()
        destinationMarker?.remove()
        destinationMarker = null
        locationMarker = null
    }

    private fun refreshCityInfo() {
        if (SkinRepository.INSTANCE.isSkinUsed()) {
            val skinResponse = SkinRepository.INSTANCE.parseSkinContent(SkinRepository.INSTANCE.getSkinContent())
            skinResponse.data!!.skinId
        }
    }

    /**
     * Clearing cardExpanded lets loadLocation run hideCard again. Passing false to
     * setPermissionDenied returns to MAP mode without a reload. The selection is then cleared in
     * the map fragment, in selectedPosition and in the highlight, and the location button drops to
     * 30dp and hides.
     */
    private fun closeCard() {
        Log.d("hanson", "退出...")
        cardExpanded = false
        setPermissionDenied(false)
        cardStates["map_btm_card_view_pager"] = View.GONE
        requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.map_init_topbar).visibility = View.VISIBLE
        activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)?.mClickEnabled = true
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
        mapSupportMapFragment.setCurrentIndex(-1)
        selectedPosition = -1
        mapSupportMapFragment.highlightMarker(-1)
        requireView().findViewById<AppCompatImageView>(R.id.position_btn).apply {
            (layoutParams as ConstraintLayout.LayoutParams).run {
                this.bottomMargin = 30.dp
                layoutParams = this
            }
        }
        requireView().findViewById<AppCompatImageView>(R.id.position_btn).visibility = View.GONE
    }

    /**
     * The reverse of collapseTopBar2: back to a 104dp bar with tabs and category bar. It returns
     * the 76dp step as a negative pixel amount, or 0 when already expanded.
     */
    fun collapseTopBar(): Float {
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
        // Closes the card, records the back click in the debug preferences, and sends the quit
        // analytics for the current facility type.
        closeCard()
        getDebugSharedPreferences().edit().putBoolean("map_clicked_back", true).apply()

        MapTcTools.mapQuit(facilityType)
    }

    /**
     * Leaves ROUTE mode by reversing enterRouteMode, then reloads data in MAP mode through
     * resetFilterConfig.
     */
    private fun restoreCardState() {
        Log.d("hanson-", "4302")
        mapMode = MapModeType.MAP
        clearFilter()
        requireView().findViewById<CardView>(R.id.back_btn).visibility = View.GONE
        // the tab bar that the route view hid shows again with the map
        cardStates["main_navigation_bar"] = View.VISIBLE
        activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)?.visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.route_planning_card)
                .animate()
                .translationY(144.dp.toFloat())
                .withEndAction { requireView().findViewById<ConstraintLayout>(R.id.route_planning_card).visibility = View.GONE }
                .start()
        // The pager is recorded as visible and shown at the start of its slide, together with the
        // markers and the location button at 155dp, whether or not a card was selected before the
        // route.
        cardStates["map_btm_card_view_pager"] = View.VISIBLE
        requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager)
                .animate()
                .translationY(0f)
                .withStartAction {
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
        requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).translationY = 0f
        (requireView().findViewById<LinearLayout>(R.id.map_btm_card_container)?.layoutParams as ConstraintLayout.LayoutParams).run {
            this.bottomMargin = 11.dp
        }
        resetFilterConfig()
    }


    var currentName = ""

    /**
     * Wires every control on the screen. It relies on initViews having created the dialogs, the
     * adapters and the map.
     */
    fun initViews2() {

        val mapActiveTopbar = requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar)
        mapActiveTopbar.findViewById<TextView>(R.id.map_active_exit).setOnClickListener {
            quitMap()
        }

        val mapActivePositionButton = requireView().findViewById<View>(R.id.map_topbar_position)
        // Intercepts clicks on the position bar
        mapActivePositionButton.setOnClickListener { }

        val mapListIcon = requireView().findViewById<AppCompatImageView>(R.id.map_top_list)
        mapListIcon.setOnClickListener {
            MapTcTools.mapListIconClick(facilityType)
            showListMode()
        }

        val pinMapIcon = requireView().findViewById<AppCompatImageView>(R.id.map_top_map)
        pinMapIcon.setOnClickListener {
            MapTcTools.listPositionIcon(facilityType)
            // The map icon returns to MAP mode and reloads only when isMapLoaded is set.
            setPermissionDenied(isMapLoaded)
        }

        val mapFilterIcon = requireView().findViewById<AppCompatImageView>(R.id.map_top_filter)
        // Debounced, so quick taps open the filter screen once. The result returns as request 201
        // in onActivityResult.
        mapFilterIcon.onDebouncedClick {
            gestureEnabled = true
            MapTcTools.mapFilterClickEvents(facilityType, mapMode)
            MapFilterActivity.start(this@MainMapFragment, 201, filterConfig)
        }

        val loadingView = requireView().findViewById<LoadingView>(R.id.fragment_home_loading)
        // Retry reloads the service types and filter types.
        loadingView?.setRetryListener {
            observeServiceAndFilters()
        }

        val textViewOnClickListener1 = requireView().findViewById<CardView>(R.id.service_type_filter_map)
        // Both service type controls open the same dialog with the current selection and service
        // list.
        textViewOnClickListener1.setOnClickListener {
            bottomSheetDialog.bindFilterItems(
                requireView().findViewById(R.id.service_type_label_map),
                requireView().findViewById(R.id.service_type_label_list),
                selectedPosition,
                customerServiceItems,
                mapMode
            )
            bottomSheetDialog.show()
            bottomSheetDialog.setOnDismissListener {
                // A changed pick becomes both selectedPosition and selectedPosition2, clears the
                // filter, reloads the data, and reloads the filter types for the new service. An
                // unchanged pick does nothing.
                if (selectedPosition != bottomSheetDialog.selectedIndex) {
                    setSelectedPosition(bottomSheetDialog.selectedIndex)
                    selectedPosition2 = bottomSheetDialog.selectedIndex
                    applyFilterConfig(MapFilterConfig())
                    setCardVisible(true)
                    resetFilterConfig()
                    observeServiceAndFilters()
                }
            }
        }

        val textViewOnClickListener = requireView().findViewById<ConstraintLayout>(R.id.map_list_category)
        textViewOnClickListener.setOnClickListener {
            bottomSheetDialog.bindFilterItems(
                requireView().findViewById(R.id.service_type_label_map),
                requireView().findViewById(R.id.service_type_label_list),
                selectedPosition,
                customerServiceItems,
                mapMode
            )
            bottomSheetDialog.show()
            bottomSheetDialog.setOnDismissListener {
                if (selectedPosition != bottomSheetDialog.selectedIndex) {
                    setSelectedPosition(bottomSheetDialog.selectedIndex)
                    selectedPosition2 = bottomSheetDialog.selectedIndex
                    applyFilterConfig(MapFilterConfig())
                    setCardVisible(true)
                    resetFilterConfig()
                    observeServiceAndFilters()
                }
            }
        }

        val tabLayout = requireView().findViewById<TabLayout>(R.id.map_tab)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {}

            override fun onTabSelected(p0: TabLayout.Tab?) {
                Log.d("kestrel-0804", "onTabSelected, -4806")
                // Positions beyond the FacilityType count are ignored. facilityType comes from the
                // tag, not the position, because release builds leave some tabs out.
                if (p0 != null && p0.position < FacilityType.values().size) {
                    val tabView = p0.view
                    tabView.background = resources.getDrawable(R.color.transparent)
                    facilityType = FacilityType.values()[p0.tag as Int]
                    // A new tab drops the swiped card and the map selection, turns marker
                    // clustering back on, and clears the filter before the reload below.
                    currentIndex = -1
                    setCardVisible(true)
                    mapSupportMapFragment.setSelectedIndex(-1)
                    mapSupportMapFragment.reset()

                    // 恢复开启聚合，并恢复marker
                    mapSupportMapFragment.clusterManager?.setClusterEnabled(true)
                    mapSupportMapFragment.clusterManager?.cluster()

                    applyFilterConfig(MapFilterConfig())
                    loadLocation()
                    cardStates["map_btm_card_view_pager"] = View.GONE
                    val mapBtmCardViewPager = requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager)
                    mapBtmCardViewPager.visibility = View.GONE

                    val mapListViewPager = requireView().findViewById<ViewPager>(R.id.map_list_view_pager)
                    // Keeps the list pager on the page with the same position. The list pager's
                    // listener selects tabs the same way in return.
                    mapListViewPager.currentItem = p0.position
                    collapseTopBar()
                    Log.i("kestrel-0326", "onTabSelected, tab.position=${p0.position}, -4807")
                    refreshTabIcons(p0.position + 1)

                    // 显示选中的service名称
                    val srvnameText = requireView().findViewById<TextView>(R.id.srvname_filter_bar_srvname)
                    srvnameText.text = tabLayout.getTabAt(p0.position)?.customView?.findViewById<TextView>(R.id.item_map_tab_tv)?.text
                    // Position 6 is treated as the services tab. Its selector shows as a card in
                    // MAP mode and as the list category in LIST mode, and any other tab hides
                    // both.
                    if (p0.position == 6) {
                        if (mapMode == MapModeType.MAP) {
                            val serviceTypeFilterMap = requireView().findViewById<CardView>(R.id.service_type_filter_map)
                            serviceTypeFilterMap.visibility = View.VISIBLE
                        } else {
                            val listCategory = requireView().findViewById<ConstraintLayout>(R.id.map_list_category)
                            listCategory.visibility = View.VISIBLE
                        }
                    } else {
                        val listCategory = requireView().findViewById<ConstraintLayout>(R.id.map_list_category)
                        listCategory.visibility = View.GONE
                        val serviceTypeFilterMap = requireView().findViewById<CardView>(R.id.service_type_filter_map)
                        serviceTypeFilterMap.visibility = View.GONE
                    }
                    resetFilterConfig()
                    observeServiceAndFilters()

                    Log.d("kestrel-0802", " end initData, -9806")

                    MapTcTools.tabEvents(context, facilityType, mapMode, true)

                    MapTcTools.tabClickEvents(facilityType, mapMode)
                }
            }

            // The tab that lost the selection gets its unselected icon and text color back.
            override fun onTabUnselected(p0: TabLayout.Tab?) {
                Log.i("kestrel-0326", "onTabSelected, tab.position=${p0?.position}")
                p0?.position?.let {
                    refreshTabIcons(it + 1)
                }
            }
        })

        val mapBtmCardViewPager = requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager)
        mapBtmCardViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                val mapBtmCardViewPager = requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager)
                // Page changes count only while the pager is visible. The modulo maps the repeated
                // copies back to one item; e.g. item 23 with 5 items is index 3.
                if (mapBtmCardViewPager.visibility == View.VISIBLE) {
                    currentIndex = position % mapBtmCardViewPagerAdapter.dataSize
                    mapSupportMapFragment.selectMarker(currentIndex, true)
                    mapBtmCardViewPagerAdapter.openItem(facilityType, currentIndex)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                Log.d("kestrel-0802", "setOnMapClickListener, -3806")
            }
        })

        val mapListViewPager = requireView().findViewById<ViewPager>(R.id.map_list_view_pager)
        mapListViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                Log.d("xyz101-kestrel-0802", "setOnMapClickListener, state=$state, -3708")
                // State 2 is ViewPager.SCROLL_STATE_SETTLING. As a page settles, the current
                // page's list jumps back to its top.
                if (state == 2) {
                    val fragment = mapListViewPagerAdapter.getItem(
                        requireView().findViewById<ViewPager>(R.id.map_list_view_pager).currentItem)
                    fragment.view?.findViewById<RecyclerView>(R.id.map_card_recycler_view)?.layoutManager?.scrollToPosition(0)
                }
            }

            override fun onPageSelected(position: Int) {
                // Selecting the tab for the page keeps tabs and pages in step. The tab listener
                // then sets the pager to the item it is already on.
                requireView().findViewById<TabLayout>(R.id.map_tab).selectTab(requireView().findViewById<TabLayout>(R.id.map_tab).getTabAt(position))
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })

        val backBtn = requireView().findViewById<CardView>(R.id.back_btn)
        backBtn.setOnClickListener {
            restoreCardState()
        }

        val positionBtn = requireView().findViewById<AppCompatImageView>(R.id.position_btn)
        positionBtn.setOnClickListener {
            MapTcTools.mapLocation(facilityType)
            // Moving to the current location needs both the GPS switch permission and fine
            // location. Without them a toast is shown, and only when the location service is on.
            if (PermissionUtils2.hasPermission("permission_gps_open") && PermissionUtils2.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // 有权限
                if (!isResumed) {
                    // isResumed stays false until locationInfo accepts a fix, so the camera moves
                    // only once a position is known.
                    ToastUtil.show(R.string.map_weak_gps)
                } else {
                    mapSupportMapFragment.moveToLocation(currentLatLng)
                }
            } else {
                if (GpsPermissionHelper.canUseLocation()) {
                    ToastUtil.show(R.string.map_no_gps)
                }
            }
        }

        if (loadingView != null) {
            // This retry clears the loading view with message 5, reapplies the map style, reloads
            // the data, and fetches the map points again.
            loadingView.setRetryListener {
                handler.sendEmptyMessage(5)
                applyMapStyle()
                resetFilterConfig()
                observeMapPoints()
            }
        }

        val mapBtnGroup = requireView().findViewById<RadioGroup>(R.id.switch_group_btn)
        // The radio buttons swap widths, 54dp for the checked one and 49dp for the other, and then
        // switch mode the same way the top icons do.
        mapBtnGroup.setOnCheckedChangeListener { group, checkedId ->
            when (group.checkedRadioButtonId) {
                R.id.radio_list -> {
                    requireView().findViewById<RadioButton>(R.id.radio_map).layoutParams.width = DimenUtils.dp2px(49)
                    val radioList = requireView().findViewById<RadioButton>(R.id.radio_list)
                    val listLayoutParams = radioList.layoutParams
                    listLayoutParams.width = DimenUtils.dp2px(54)
                    radioList.layoutParams = listLayoutParams

                    updateRadioTextColors()
                    MapTcTools.mapListIconClick(facilityType)
                    showListMode()
                }
                R.id.radio_map -> {
                    requireView().findViewById<RadioButton>(R.id.radio_map).layoutParams.width = DimenUtils.dp2px(54)
                    val radioList = requireView().findViewById<RadioButton>(R.id.radio_list)
                    val listLayoutParams = radioList.layoutParams
                    listLayoutParams.width = DimenUtils.dp2px(49)
                    radioList.layoutParams = listLayoutParams

                    updateRadioTextColors()
                    MapTcTools.listPositionIcon(facilityType)
                    setPermissionDenied(isMapLoaded)
                }
            }
        }

        // Shared by three filter buttons. On the service tab with selectedPosition 0, a toast asks
        // for a service category. With no filter types loaded, another toast says filters are
        // unavailable here. Otherwise the dialog opens on the current filter.
        val filterMap = { _: View ->
            Log.i("kestrel-0810", "MainMapFragment click : $filterConfig")
            Log.i("kestrel-0810", "MainMapFragment serviceIndex=$selectedPosition")
            if (tabLayout.selectedTabPosition == FacilityType.SERVICE.index - 1 && selectedPosition == 0) {
                ToastUtil.show(R.string.map_select_service_category)
            } else if (filterBeans!!.isEmpty()) {
                ToastUtil.show(R.string.map_filter_not_available_this_page)
            } else {
                bottomFilterDialog.bindFilters(filterBeans, filterConfig!!, mapMode)
                bottomFilterDialog.show()
                bottomFilterDialog.setOnDismissListener {
                    // Only a confirmed dismiss applies a copy of the dialog's config, so later
                    // edits in the dialog do not leak into filterConfig. The confirmed flag is
                    // then reset so that a later plain dismiss does not apply it again.
                    if(bottomFilterDialog.isConfirmed()) {
                        applyFilterConfig(bottomFilterDialog.getFilterConfig()!!.copy())
                        setCardVisible(true)
                        resetFilterConfig()
                        collapseTopBar()
                        bottomFilterDialog.setConfirmed(false)
                    }
                }
            }
        }

        val serviceTypeFilterCard = requireView().findViewById<ConstraintLayout>(R.id.btn_map_filter_list)
        serviceTypeFilterCard.setOnClickListener(filterMap)

        val serviceTypeSelectCard = requireView().findViewById<ConstraintLayout>(R.id.btn_map_filter_map)
        serviceTypeSelectCard.setOnClickListener(filterMap)

        val filterBarBtn = requireView().findViewById<AppCompatImageView>(R.id.srvname_filter_bar_filter)
        filterBarBtn.setOnClickListener(filterMap)

    }

    fun requestLocation() {
        // The location layer is styled before updates start. onVisibilityChanged calls this on
        // each visible call, and onPause ends the updates.
        setupLocationStyle()
        LocationManager.startLocation(this, 3)
    }

    override fun initImmersionBar() {
        // Reapplies the font color kept by changeBarState and clears gestureEnabled.
        getImmersionBar()?.statusBarDarkFont(darkFontEnabled)?.init()
        if (cardExpanded && !gestureEnabled) {
            MapModeType.LIST
        }
        if (gestureEnabled) {
            gestureEnabled = false
        }
    }

    fun setSelectedPosition(position: Int){
        selectedPosition = position
    }

    /** The filter that the next list and marker reload uses. */
    private fun applyFilterConfig(config: MapFilterConfig) {
        filterConfig = config
    }

    /** A touch on the map while the bottom cards are up brings the map mode back. */
    private fun requestTopBarUpdate() {
        // After the first call, setMapSwitchMode records the pager as GONE, so further gestures do
        // nothing until the cards show again.
        if (mapMode == MapModeType.MAP && cardStates["map_btm_card_view_pager"] != View.GONE) {
            setMapSwitchMode()
        }
    }

    /** Asks again for the storage permission through the settings dialog. */
    private fun postPendingUpdate() {
        // The task checks isAdded when it runs, since by then the fragment may have left its
        // activity.
        handler.post(PermissionDialogTask(this))
    }

    fun setCardVisible(ifVisible : Boolean){
        isMapLoaded=ifVisible
    }

    /** 根据类型刷新tab及筛选图标 */
    public fun refreshTabIcons(position: Int) {
        // A position of -1 refreshes every key; any other value refreshes only that key. In every
        // case the list category arrow is reset at the end. Both skin branches use the same keys.
        if (!isAdded) return

        // 定义需要被选中和取消选中的类型数组
        val checkedTypes = if (SkinRepository.INSTANCE.isSkinUsed()) {
            val info = SkinRepository.INSTANCE.parseSkinContent(SkinRepository.INSTANCE.getSkinContent())
            info.data!!.files
            intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 50, 51, 52)
        } else {
            intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 50, 51, 52)
        }


        // 遍历选中和取消选中的类型设置
        for (type in checkedTypes) {
            // Tab keys 1 to 8 read the tab at key minus one. Unselected tabs get the 60% white
            // text and the plain icon; the selected tab gets plain white text and the selected
            // icon.
            if (position == -1 || type == position) {
                val checkedColor = ContextCompat.getColor(requireContext(), R.color.color_theme)
                val uncheckedColor = ContextCompat.getColor(requireContext(), R.color.white)
                val uncheckedColor1 = ContextCompat.getColor(requireContext(), R.color.white_alpha_60)
                var color = uncheckedColor
                // Icons are looked up by drawable name at run time, so renaming a drawable breaks
                // the lookup without a compile error.
                val imageResourceSelected = getContext()?.getResources()?.getIdentifier(selectedIconNames[type].toString(), "drawable", getContext()?.getPackageName());
                val imageResource = getContext()?.getResources()?.getIdentifier(facilityTypeNames[type].toString(), "drawable", getContext()?.getPackageName());
                Log.i("--0326--iconType=", "${type}");


                if (type in 1..8) {
                    val tab = requireView().findViewById<TabLayout>(R.id.map_tab)
                        .getTabAt(type - 1)
                    if (tab != null && !tab.isSelected) {
                        color = uncheckedColor1
                    }
                    tab?.customView?.findViewById<TextView>(R.id.item_map_tab_tv)?.setTextColor(color)
                    if (imageResourceSelected != null && imageResource != null) {
                        val  imageResource1=if(tab != null && !tab.isSelected){
                            imageResource
                        }else{
                            imageResourceSelected
                        }
                        tab?.customView?.findViewById<ImageView>(R.id.item_map_tab_iv)
                            ?.setImageResource(imageResource1) // 替换选中状态的图片
                        val text = tab?.customView?.findViewById<TextView>(R.id.item_map_tab_tv)?.text
                        Log.i("--0326--text=", "text=${text}");

                    }


                }else if(type==50){
                    // For 50 and 51, only a present, empty filter shows the plain icon; any other
                    // state, null included, shows the selected one.
                    var filterConfigEmtry=filterConfig?.isEmptyValue()


                    if (imageResourceSelected != null && imageResource != null) {
                        val imageResource = if (filterConfig != null &&
                            filterConfig?.isEmptyValue() == true) {
                            imageResource
                        }else{
                            imageResourceSelected
                        }

                        requireView().findViewById<AppCompatImageView>(R.id.btn_map_filter_list_image)
                            .setImageResource(imageResource)

                        requireView().findViewById<AppCompatImageView>(R.id.btn_map_filter_map_image)
                            .setImageResource(imageResource)

                    }

                }else if(type==51){
                    var filterConfigEmtry=filterConfig?.isEmptyValue()

                    if (imageResourceSelected != null && imageResource != null) {
                        val imageResource = if (filterConfig != null &&
                            filterConfig?.isEmptyValue() == true) {
                            imageResource
                        }else{
                            imageResourceSelected
                        }

                        Log.i("--04071--","imageResource="+imageResource)
                        requireView().findViewById<AppCompatImageView>(R.id.srvname_filter_bar_filter)
                            .setImageResource(imageResource)
                    }

                }else if(type==52){
                    // Key 52 puts the selected arrow on both service type labels.
                    var text3 = requireView().findViewById<ConstraintLayout>(R.id.map_list_category)
                        .findViewById<AppCompatImageView>(R.id.service_type_label_image_list)
                    text3.setImageResource(imageResourceSelected!!)

                    var text4 = requireView().findViewById<CardView>(R.id.service_type_filter_map)
                        .findViewById<AppCompatImageView>(R.id.service_type_label_map_image)
                    text4.setImageResource(imageResourceSelected!!)
                }


            }
        }

        // Whatever position was given, the list category arrow ends as arrow_down.
        val imageResource = getContext()?.getResources()?.getIdentifier("arrow_down", "drawable", getContext()?.getPackageName())

        var text3 = requireView().findViewById<ConstraintLayout>(R.id.map_list_category)
            .findViewById<AppCompatImageView>(R.id.service_type_label_image_list)
        text3.setImageResource(imageResource!!)  //这个是普通的向下的箭头，全部切换用的

    }

    /** 切换到地图模式 */
    fun setPermissionDenied(needRefreshMap: Boolean){
        // Switches to MAP mode. It hides the list pager, fades the exit label in from 0, shows the
        // map container and the service filter card, shows the location button inside the park,
        // and swaps the top icons. needRefreshMap decides whether the data is reloaded.
        mapMode = MapModeType.MAP

        clearFilter()
        //地图页面埋点
        MapTcTools.tabEvents(context, facilityType, mapMode, true)

        requireView().findViewById<ViewGroup>(R.id.map_list_view_pager).visibility=
            View.INVISIBLE

        requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).findViewById<TextView>(R.id.map_active_exit)
            .animate().alpha(1f).withStartAction(
            Runnable {
                requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).findViewById<TextView>(R.id.map_active_exit)
                    .visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).findViewById<TextView>(R.id.map_active_exit)
                    .alpha = 0f
            }
        ).start()
        requireView().findViewById<FrameLayout>(R.id.support_map_fragment).visibility=
            View.VISIBLE
        // The bottom card pager is brought back only when mapSupportMapFragment.getSelectedIndex() is 0 or more,
        // and its state is recorded as 0 in cardStates.
        if (mapSupportMapFragment.getSelectedIndex() >= 0) {
            cardStates["map_btm_card_view_pager"] = 0
            val mapBtmCardViewPager=requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager)
            mapBtmCardViewPager.animate().translationY(0f).withStartAction(
                Runnable {
                    requireView().findViewById<ViewGroup>(R.id.map_btm_card_view_pager).visibility =
                        View.VISIBLE
                }
            )
        }
        // 定位按钮在园区内时才显示
        if (LocationTools.inPark()) {
            requireView().findViewById<AppCompatImageView>(R.id.position_btn).visibility =
                View.VISIBLE
        }
        requireView().findViewById<AppCompatImageView>(R.id.map_top_map)
            .visibility = View.INVISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.map_top_list)
            .visibility = View.VISIBLE


        requireView().findViewById<ViewGroup>(R.id.category_filter_bar).visibility =
            View.GONE
        requireView().findViewById<FrameLayout>(R.id.service_type_filter_map).visibility =
            View.VISIBLE

        requireView().requestLayout()
        if(needRefreshMap)resetFilterConfig()
    }

    // 创建选中状态和默认状态的 Drawable
    fun createCheckStateDrawable(color: Int): StateListDrawable {
        // The checked state is added before the empty state set, which matches every state. A
        // state list uses its first match, so reversing the order would always show the unchecked
        // drawable.
        val drawable = StateListDrawable()
        val checkedDrawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.group_radio_shape_check_bg)
        checkedDrawable?.setTint(color)
        drawable.addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
        drawable.addState(
            IntArray(0),
            ContextCompat.getDrawable(requireContext(), R.drawable.group_radio_shape_nocheck_bg)
        )
        return drawable
    }

    // 创建字体颜色状态的 ColorStateList
    fun createTextColorStates(checkedColor: Int, uncheckedColor: Int): ColorStateList {
        // The same order rule applies: checked comes first and the empty catch-all last. The
        // colors pair with the states by position.
        val states =
            arrayOf(intArrayOf(android.R.attr.state_checked), IntArray(0))
        val colors = intArrayOf(
            checkedColor, uncheckedColor
        )

        return ColorStateList(states, colors)
    }

    private var isMapInitialized = false


    private var isTopBarCollapsed = false

    private var customerServiceItems: List<MapCustomerServiceResponse.ItemData> = emptyList()

    private var facilityIndexMap: HashMap<String, Int>? = null

    override fun onVisibilityChanged(isVisible: Boolean) {
        // Each visible call counts one visit, and dismissCount and pageIndex are compared to this
        // count to act on a later visit. A visible call handles permissions, location, the custom
        // layer, style, data and tabs. An invisible call ends location updates unless
        // onRouteOpened asked to keep them once. Theme colors are applied at the end unless the
        // view checks return early.
        super.onVisibilityChanged(isVisible)
        if(isVisible) {
            currentTabIndex += 1
        }
        isDisplayingList = isVisible
        if (isVisible) {
            requestStoragePermission()
            // The next location fix will be dropped; see isAnimating.
            isAnimating = true
            if (pageIndex == currentTabIndex) {
            onPermissionGranted()
            }
            if (dismissCount == currentTabIndex) {
                storageTipsDialog.dismiss()
            }
            requestLocation()
            addCustomLayer()
            applyMapStyle()
            if (isFirstLoad) {
                // Map points are requested only on the first visible call; later reloads come from
                // the retry listener.
                observeMapPoints()
            }
            observeParkOpenTime()
            // These early returns also skip applyTheme at the end.
            val binding = view ?: return
            if (binding.findViewById<TabLayout>(R.id.map_tab) == null || binding.findViewById<ViewPager>(R.id.map_list_view_pager) == null) {
                return
            }
            val tabLayout = binding.findViewById<TabLayout>(R.id.map_tab)
            tabLayout?.let {
                // The tabs are rebuilt only when this debug value differs from the value of the
                // last build.
                val currentEnv = getDebugSharedPreferences().getString("version_env", "R1上线版本")
                if (currentFilterKey != currentEnv) {
                    currentFilterKey = currentEnv ?: ""
                    it.removeAllTabs()
                    // Each tab's tag is its FacilityType ordinal. Release builds leave out tags 2,
                    // 5 and 6, so tab positions and tags then differ.
                    it.addTab(it.newTab().apply { this.setCustomView(createTabView(getString(R.string.map_tab_ride), R.drawable.ic_map_ride_anim)); this.tag = 0 })
                    it.addTab(it.newTab().apply { this.setCustomView(createTabView(getString(R.string.map_tab_show), R.drawable.ic_map_show_anim)); this.tag = 1 })
                    if (!CodeUtil.getVersionEnvRelease()) {
                        it.addTab(it.newTab().apply { this.setCustomView(createTabView(getString(R.string.map_tab_event), R.drawable.ic_map_event_anim)); this.tag = 2 })
                    }
                    it.addTab(it.newTab().apply { this.setCustomView(createTabView(getString(R.string.map_tab_dine), R.drawable.ic_map_dine_anim)); this.tag = 3 })
                    it.addTab(it.newTab().apply { this.setCustomView(createTabView(getString(R.string.map_tab_shop), R.drawable.ic_map_shop_anim)); this.tag = 4 })
                    if (!CodeUtil.getVersionEnvRelease()) {
                        it.addTab(it.newTab().apply { this.setCustomView(createTabView(getString(R.string.map_tab_restroom), R.drawable.ic_map_restroom_anim)); this.tag = 5 })
                        it.addTab(it.newTab().apply { this.setCustomView(createTabView(getString(R.string.map_tab_services), R.drawable.ic_map_services_anim)); this.tag = 6 })
                    }
                    it.addTab(it.newTab().apply { this.setCustomView(createTabView(getString(R.string.map_tab_hotels), R.drawable.ic_map_hotels_anim)); this.tag = 7 })
                    // One list page is created per tab, so the list pager and the tab bar have the
                    // same count.
                    val fragmentList = arrayListOf<MapCardRecyclerViewFragment>()
                    it.findViewById<TabLayout>(R.id.map_tab).let { tl ->
                        for (i in 1..tl.tabCount) {
                            fragmentList.add(MapCardRecyclerViewFragment())
                        }
                    }
                    mapListViewPagerAdapter.setFragments(fragmentList)
                    mapListViewPagerAdapter.propagateMainMap(this@MainMapFragment)
                }
            }
            // A tab requested while the fragment was hidden is selected now.
            if (currentMarkerIndex >= 0) {
                selectFacilityTab(FacilityType.values()[currentMarkerIndex])
                currentMarkerIndex = -1
            }
            // The first visit skips the reload; later visits refresh the icons and data.
            if (!isFirstLoad) {
                resetFilterConfig()
            }
            isFirstLoad = false
            val filterView = binding.findViewById<CardView>(R.id.service_type_filter_map)
            filterView.setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (DarkUtil.isDarkMode(requireContext())) R.color.color_151515 else R.color.foreground_color_FFFFFF
                )
            )
            updateRadioTextColors()
        } else {
            if (!isTopBarCollapsed) {
                LocationManager.endLocation(this@MainMapFragment)
            } else {
                isTopBarCollapsed = false
            }
        }
        applyTheme()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        // Clears the immersion bar's title bar view when the fragment stops being visible to the
        // user.
        immersionBar?.titleBar(null as View?)
    }

    /**
     * Enters ROUTE mode and then fills the route card. Outside the park, the external navigation
     * row shows for hotels, or for services of type CAR_PARKS, and the distance is hidden. Inside
     * the park, the distance and the location button show instead. mapSupportMapFragment.showRoute
     * draws the route from currentLatLng and receives the distance view.
     */
    fun showRoutePlanningCard(image: String, title: String, poi: LatLng, type: FacilityType, serverType: ServiceType?, mobile: String?, overdue: Int?) {
        enterRouteMode()
        if (!LocationTools.inPark()) {
            if (type == FacilityType.HOTEL || type == FacilityType.SERVICE && serverType == ServiceType.CAR_PARKS) {
                requireView().findViewById<ConstraintLayout>(R.id.route_planning_start).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.route_planning_card_line).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.route_planning_start).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.route_planning_card_line).visibility = View.GONE
            }
            requireView().findViewById<TextView>(R.id.route_planning_card_distance).visibility = View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.position_btn).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.route_planning_start).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.route_planning_card_line).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.route_planning_card_distance).visibility = View.VISIBLE
            requireView().findViewById<AppCompatImageView>(R.id.position_btn).visibility = View.VISIBLE
        }
        requireView().findViewById<ConstraintLayout>(R.id.route_planning_start).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                context?.let {
                    // Lists the installed navigation apps. With none, a toast shows; otherwise a
                    // bottom sheet offers them for the poi.
                    val appInfoList = MapTcTools.getMapApp(it)
                    if (appInfoList == null || appInfoList.isEmpty()) {
                        ToastUtil.show(getString(R.string.map_thrid_party_hint))
                    } else {
                        NaviBottomSheet(it, poi, appInfoList).show()
                    }
                }
            }
        })
        (requireView().findViewById<TitleTextView>(R.id.route_planning_card_title) as? TitleTextView?)?.apply {
            setZhMaxLines(2)
        }
        requireView().findViewById<AsyncImageView>(R.id.route_planning_card_image).loadUrl(image)
        // 设置标题
        requireView().findViewById<TitleTextView>(R.id.route_planning_card_title)?.let {
            // The placeholders {1}, {2} and {3} in titles become ™, ® and ©.
            it.text = title.replace("{1}","™")
                .replace("{2}","®")
                .replace("{3}","©")

            if (LanguageUtils.isChineseLanguage()) {
                it.typeface = FontHelper.getBoldTypeface(requireView().findViewById<TextView>(R.id.textView).context)
            } else {
                it.typeface = FontHelper.getRegularTypeface(requireView().findViewById<TextView>(R.id.textView).context)
            }
        }
        // 设置距离
        requireView().findViewById<TextView>(R.id.route_planning_card_distance)?.let {
            if (LanguageUtils.isChineseLanguage()){
                it.typeface = FontHelper.getMediumTypeface(requireView().findViewById<TextView>(R.id.textView).context)
            }else{
                it.typeface = FontHelper.getLightTypeface(requireView().findViewById<TextView>(R.id.textView).context)
            }
            // The distance starts empty, and the view is passed to showRoute below.
            it.text =""
            if (context != null){
                requireView().findViewById<TextView>(R.id.route_planning_card_title).typeface = FontHelper.getBoldTypeface(requireContext())
            }
        }
        mapSupportMapFragment.showRoute(poi, requireView().findViewById<TextView>(R.id.route_planning_card_distance), type, serverType,mobile, overdue, currentLatLng)
    }

    /**
     * 选中设施类型对应的Tab
     */
    fun selectFacilityTab(businessType: FacilityType) {
        // Release builds have no event, restroom or service tab, so those types are ignored there.
        if(CodeUtil.getVersionEnvRelease()){
            if(businessType == FacilityType.EVENT || businessType == FacilityType.RESTROOM || businessType == FacilityType.SERVICE){
                return
            }
        }
        // Acts only with the tab bar present and the fragment visible to the user. Otherwise the
        // choice is stored in currentMarkerIndex for the next visible call.
        if (view?.findViewById<TabLayout>(R.id.map_tab) != null && userVisibleHint) {
            loadLocation()
            for (i in 0 until requireView().findViewById<TabLayout>(R.id.map_tab).tabCount) {
                val tab = requireView().findViewById<TabLayout>(R.id.map_tab).getTabAt(i)
                if (tab != null && tab.tag is Int) {
                    val facilityIndex = tab.tag as Int
                    // Tags are matched against index minus one. Together with the tab listener's
                    // values()[tag], this requires index to equal ordinal plus one.
                    if (facilityIndex == businessType.index - 1) {
                        requireView().findViewById<TabLayout>(R.id.map_tab).selectTab(tab)
                        val mChildAt = requireView().findViewById<TabLayout>(R.id.map_tab).getChildAt(0)
                        val offset = mChildAt.width * facilityIndex
                        // The scroll is posted, so it runs on a later pass of the main queue after
                        // the selection.
                        handler.post { view?.findViewById<TabLayout>(R.id.map_tab)?.smoothScrollTo(offset, 0) }
                    }
                }
            }
            // Selecting a facility this way always ends in list mode.
            showListMode()
        } else {
            currentMarkerIndex = businessType.index - 1
        }
    }

    /**
     * create main tab view
     * @param label String
     * @param icon Int
     */
    fun createTabView(label: String, @DrawableRes icon: Int): View? {
        // Inflated without a parent, since the TabLayout takes it as a custom view.
        // refreshTabIcons later sets fixed text colors over the selector set here.
        val tabView = View.inflate(context, R.layout.item_map_tab_layout, null)
        tabView.findViewById<TextView>(R.id.item_map_tab_tv).text = label
        tabView.findViewById<TextView>(R.id.item_map_tab_tv).typeface = FontHelper.getLightTypeface(tabView.context)
        tabView.findViewById<TextView>(R.id.item_map_tab_tv).setTextColor(
            ContextCompat.getColorStateList(tabView.context, R.color.indoor_tab_text_selector)
        )
        tabView.findViewById<ImageView>(R.id.item_map_tab_iv).setImageResource(icon)

        return tabView
    }

    /**
     * Adds the position markers or moves them to the given position.
     * @param position LatLng
     */
    fun updatePositionMarkers(position: LatLng) {
        // Does nothing while the fragment is not displayed. The first call creates the pulsing
        // destination marker at level 2, above the location marker at level 1, and later calls
        // only move both. The icons follow dark mode only at the moment of creation.
        if (!isDisplayingList) return
        if (destinationMarker == null) {
            val icon =
                if (DarkUtil.isDarkMode(requireContext())) R.drawable.ic_map_position_animation_night else R.drawable.ic_map_position_animation
            destinationMarker = mapSupportMapFragment.getMap().addMarker(
                MarkerOptions(position).icon(BitmapDescriptorFactory.fromResource(icon))
            )
            destinationMarker?.setLevel(2)
            startMarkerShrinkAnimation()
        } else {
            destinationMarker?.setPosition(position)
        }

        if (locationMarker == null) {
            val icon = if (DarkUtil.isDarkMode(requireContext())) R.drawable.ic_map_position_night else R.drawable.ic_map_position
            locationMarker = mapSupportMapFragment
                .getMap()
                .addMarker(
                    MarkerOptions(position).icon(BitmapDescriptorFactory.fromResource(icon))
                )
            locationMarker?.setLevel(1)
        } else {
            locationMarker?.setPosition(position)
        }
    }

    /**
     * The Runnable that postPendingUpdate posts. It shows a dialog offering to open the app's
     * settings page to grant storage access.
     */
    class PermissionDialogTask(val fragment: MainMapFragment) : Runnable
    {
        override fun run()
        {
            // Checked at run time, because the post can outlive the fragment's attachment.
            if (!fragment.isAdded()) return
            val s0 = CodeUtil.getString(R.string.permission_access_storage)
            val s1 = CodeUtil.getString(R.string.cancel)
            val s2 = CodeUtil.getString(R.string.open_gps_go_setting)
            val dialog = CommonDialog.Companion().newInstance(s0, s1, s2, false)
            val listener = PermissionDialogListener(dialog, this)
            dialog.setCallback(listener)
            dialog.setCancelable(true)
            val act = fragment.requireActivity()
            val fm = act.supportFragmentManager
            dialog.showSafely(fm)
        }

        // The left button only reapplies the map style. The right button opens the app's settings
        // page.
        internal class PermissionDialogListener(private val dialog: CommonDialog, private val task: PermissionDialogTask) : CommonDialog.Callback {
            override fun onLeft() {
                task.fragment.applyMapStyle()
            }
            override fun onRight() {
                // Opens this app's system settings page so the permission can be granted there
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                val uri = Uri.fromParts("package", dialog.context?.getPackageName(), null)
                intent.setData(uri)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                dialog.startActivityForResult(intent, 7543)
                val dlg = dialog.getDialog()
                dlg?.dismiss()
                val fragment = task.fragment
                // The fragment's next visible call will match pageIndex and request GPS
                // permission.
                fragment.pageIndex = fragment.currentTabIndex + 1
            }
        }
    }
}
