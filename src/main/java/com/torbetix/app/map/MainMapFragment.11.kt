package com.torbetix.app.map

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import base.common.core.map.MapPresenter
import app.map.list.MapListViewPagerAdapter
import base.common.core.map.support.MapAdapter
import base.common.core.map.support.MapAppChooserDialog
import base.common.core.map.support.MapSupportFragment
import app.util.ToastUtil
import app.util.CodeUtil
import app.deeplink.DarkUtil
import app.deeplink.FontHelper
import app.deeplink.LanguageUtils
import com.google.android.material.tabs.TabLayout
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.wltsdk.debug.getDebugSharedPreferences
import com.tencent.wltsdk.location.LocationCallback
import com.tencent.wltsdk.location.LocationManager
import com.torbetix.app.R
import com.torbetix.app.fragment.ImmersionFragment
import com.torbetix.app.map.model.FacilityType
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.map.model.MapCustomerServiceResponse
import com.torbetix.app.map.model.MapFilterConfig
import com.torbetix.app.map.model.MapTcTools
import com.torbetix.app.map.model.ServiceType
import com.torbetix.app.map.widget.MapCardRecyclerViewFragment
import com.torbetix.app.map.widget.TitleTextView
import com.torbetix.app.ui.MainActivity
import com.torbetix.app.utils.permission.StoragePermissionsTipsDialog
import com.torbetix.app.widget.AsyncImageView

/**
 * Map screen fragment with a facility tab strip, a list pager and a route card. It also receives
 * location callbacks, and its state is rebuilt each time it becomes visible.
 */
class MainMapFragment : ImmersionFragment<MainActivity>(), LocationCallback {

    companion object

    private var filterConfig: MapFilterConfig? = null
    private var isMapInitialized = false
    private var isAnimating = false
    private var mapAdapter: MapAdapter? = null
    private var isDisplayingList = false
    private var currentTabIndex = 0
    private var isTopBarCollapsed = false
    private var destinationMarker: Marker? = null
    private lateinit var mapPresenter: MapPresenter
    private lateinit var mapSupportMapFragment: MapSupportFragment
    private lateinit var mapListViewPagerAdapter: MapListViewPagerAdapter
    private var locationMarker: Marker? = null
    private var customerServiceItems: List<MapCustomerServiceResponse.ItemData> = emptyList()
    private var isFirstLoad = false
    private var facilityIndexMap: HashMap<String, Int>? = null
    private val handler = Handler(Looper.getMainLooper())
    private var currentFilterKey: String? = null
    private var pageIndex = 0
    private val storageTipsDialog = StoragePermissionsTipsDialog()
    private var dismissCount = 0
    // Tab index to select once the tab strip is shown, -1 when none is pending
    private var currentMarkerIndex = -1

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        if(isVisible) {
            currentTabIndex += 1
        }
        isDisplayingList = isVisible
        if (isVisible) {
            requestStoragePermission()
            isAnimating = true
            if (pageIndex == currentTabIndex) {
            onPermissionGranted()
            }
            if (dismissCount == currentTabIndex) {
                storageTipsDialog.dismiss()
            }
            startLocating()
            addCustomLayer()
            applyMapStyle()
            if (isFirstLoad) {
                observeMapPoints()
            }
            observeParkOpenTime()
            // These early returns also skip refreshTheme at the end.
            val binding = view ?: return
            if (binding.findViewById<TabLayout>(R.id.map_tab) == null || binding.findViewById<ViewPager>(R.id.map_list_view_pager) == null) {
                return
            }
            val tabLayout = binding.findViewById<TabLayout>(R.id.map_tab)
            tabLayout?.let {
                val currentEnv = getDebugSharedPreferences().getString("version_env", "R1上线版本")
                // Tabs are rebuilt only when the debug environment key changes. currentFilterKey
                // starts as null, so the first visible pass always builds them.
                if (currentFilterKey != currentEnv) {
                    currentFilterKey = currentEnv ?: ""
                    it.removeAllTabs()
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
                    // One page per tab keeps the pager page count equal to the tab count: 6 in
                    // release, 8 otherwise.
                    val fragmentList = mutableListOf<MapCardRecyclerViewFragment>()
                    // findViewById on a view matches the view itself, so tl is this same strip.
                    it.findViewById<TabLayout>(R.id.map_tab).let { tl ->
                        for (i in 1..tl.tabCount) {
                            fragmentList.add(MapCardRecyclerViewFragment())
                        }
                    }
                    mapListViewPagerAdapter.setFragments(fragmentList)
                    mapListViewPagerAdapter.setFragmentHost(this@MainMapFragment)
                }
            }
            if (currentMarkerIndex >= 0) {
                selectFacilityTab(FacilityType.values()[currentMarkerIndex])
                currentMarkerIndex = -1
            }
            if (!isFirstLoad) {
                resetFilterConfig()
            }
            val filterView = binding.findViewById<CardView>(R.id.service_type_filter_map)
            filterView.setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (DarkUtil.isDarkMode(requireContext())) R.color.color_151515 else R.color.foreground_color_FFFFFF
                )
            )
            updateRadioTextColors()
        } else {
            // Hiding stops location updates. A set collapse flag skips this once and is cleared,
            // so the next hide stops them.
            if (!isTopBarCollapsed) {
                LocationManager.endLocation(this@MainMapFragment)
            } else {
                isTopBarCollapsed = false
            }
        }
        // Runs on both visible and hidden transitions.
        refreshTheme()
    }

    override fun onPauseFragment() {
        super.onPauseFragment()
        // Clears the title bar view this fragment set while active.
        setTitleBarView(null)
    }

    fun showRoutePlanningCard(image: String, title: String, poi: LatLng, type: FacilityType, serverType: ServiceType?, mobile: String?, overdue: Int?) {
        enterRouteMode()
        if (!LocationTools.inPark()) {
            // && binds tighter than ||, so this means hotel, or service with car parks.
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
        // Replaced on every call, so the chooser always uses this call's poi.
        requireView().findViewById<ConstraintLayout>(R.id.route_planning_start).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                context?.let {
                    val appInfoList = MapTcTools.getMapApp(it)
                    // A null or empty app list shows a hint instead of the chooser.
                    if (appInfoList == null || appInfoList.isEmpty()) {
                        ToastUtil.show(getString(R.string.map_thrid_party_hint))
                    } else {
                        MapAppChooserDialog(it, poi, appInfoList).show()
                    }
                }
            }
        })
        (requireView().findViewById<TitleTextView>(R.id.route_planning_card_title) as? TitleTextView?)?.apply {
            setZhMaxLines(2)
        }
        requireView().findViewById<AsyncImageView>(R.id.route_planning_card_image).loadImage(image)
        // 设置标题
        requireView().findViewById<TitleTextView>(R.id.route_planning_card_title)?.let {
            // Placeholders become symbols, so "Park{1}" is shown as "Park™".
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
            // Cleared before the view is handed to showRoute below, so no earlier distance
            // remains.
            it.text =""
            if (context != null){
                // Makes the title bold in every language, overriding the regular typeface chosen
                // above for non-Chinese.
                requireView().findViewById<TextView>(R.id.route_planning_card_title).typeface = FontHelper.getBoldTypeface(requireContext())
            }
        }
        mapSupportMapFragment.showRoute(poi, requireView().findViewById<TextView>(R.id.route_planning_card_distance), type, serverType,mobile, overdue)
    }

    /**
     * 选中设施类型对应的Tab
     */
    fun selectFacilityTab(businessType: FacilityType) {
        // Release builds never add the event, restroom and services tabs, so there is no tab to
        // select for these types.
        if(CodeUtil.getVersionEnvRelease()){
            if(businessType == FacilityType.EVENT || businessType == FacilityType.RESTROOM || businessType == FacilityType.SERVICE){
                return
            }
        }
        if (view?.findViewById<TabLayout>(R.id.map_tab) != null && userVisibleHint) {
            loadLocation()
            for (i in 0 until requireView().findViewById<TabLayout>(R.id.map_tab).tabCount) {
                val tab = requireView().findViewById<TabLayout>(R.id.map_tab).getTabAt(i)
                if (tab != null && tab.tag is Int) {
                    val facilityIndex = tab.tag as Int
                    // Tags are fixed per facility (0 to 7) and do not follow tab position. Release
                    // builds omit tags 2, 5 and 6, so positions shift and only the tag identifies
                    // the facility.
                    if (facilityIndex == businessType.index - 1) {
                        requireView().findViewById<TabLayout>(R.id.map_tab).selectTab(tab)
                        val mChildAt = requireView().findViewById<TabLayout>(R.id.map_tab).getChildAt(0)
                        // For example, a first child 300 px wide and tag 3 give an offset of 900.
                        val offset = mChildAt.width * facilityIndex
                        // Posted to run on a later main-loop pass, after selectTab, rather than
                        // inside it.
                        handler.post(TabScrollRunnable(offset, this, businessType))
                    }
                }
            }
            showListMode()
        } else {
            // The strip is absent or the fragment is not visible. The index is kept and applied on
            // the next visible transition, where selectFacilityTab runs again.
            currentMarkerIndex = businessType.index - 1
        }
    }

    /**
     * create main tab view
     * @param label String
     * @param icon Int
     */
    fun createTabView(label: String, @DrawableRes icon: Int): View? {
        // Inflated without a parent; the TabLayout attaches it as the tab's custom view.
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
        // Markers are only added or moved while the fragment is visible.
        if (!isDisplayingList) return
        if (destinationMarker == null) {
            val icon =
                if (DarkUtil.isDarkMode(requireContext())) R.drawable.ic_map_position_animation_night else R.drawable.ic_map_position_animation
            destinationMarker = mapSupportMapFragment.getMap().addMarker(
                MarkerOptions(position).icon(BitmapDescriptorFactory.fromResource(icon))
            )
            // The animated marker gets the higher level so it draws above the static location
            // marker at level 1.
            destinationMarker?.setLevel(2)
            // Started only when the marker is created. Later calls just move it.
            startMarkerAnimation()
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
}
