package com.torbetix.app.map

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.tencent.map.geolocation.TencentLocation
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener
import com.tencent.wltsdk.base.log.LogUtil
import com.tencent.wltsdk.debug.getDebugSharedPreferences
import com.tencent.wltsdk.location.LocationCallback
import com.tencent.wltsdk.location.LocationManager
import com.torbetix.app.R
import com.torbetix.app.fragment.ImmersionFragment
import com.torbetix.app.map.model.FacilityType
import com.torbetix.app.map.model.MapFilterConfig
import com.torbetix.app.map.model.MapModeListScrollType
import com.torbetix.app.map.model.MapModeType
import com.torbetix.app.map.model.MapTcTools
import com.torbetix.app.ui.MainActivity
import com.torbetix.app.utils.permission.StoragePermissionsTipsDialog
import app.analytics.AnalyticsTracker
import app.util.CodeUtil
import app.deeplink.DimenUtils
import app.deeplink.permission.PermissionUtil
import app.map.switchmap.MapViewModel
import app.map.event.FacilityTabEvent
import app.map.event.MarkerClickEvent
import app.map.list.MapBtmCardViewPagerAdapter
import app.map.overlay.MapOverlayHelper
import app.map.support.MapSupportFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MainMapFragment : ImmersionFragment<MainActivity>(), LocationCallback {
    private var searchKeyword = ""
    /**
     * -1 means no marker is selected. It is kept in step with mapSupportMapFragment.selectedIndex.
     */
    private var selectedPosition = -1
    private var currentLatLng: LatLng? = null
    private var mapPresenter: MapViewModel? = null
    private var mapOverlayHelper: MapOverlayHelper? = null
    private var locationMarker: Marker? = null
    private lateinit var mapSupportMapFragment: MapSupportFragment
    /**
     * Keys are view id names. Values are View visibility constants such as View.GONE.
     */
    private var cardStates = HashMap<String, Int>()

    private var hasLoadedOnce = false
    private var darkFontEnabled = false
    private var isCardVisible = false
    private var cardExpanded = false
    private var gestureEnabled = false
    private var isDisplayingList = false
    private var isResumed = false
    private var isFirstLoad = false
    private var  isSearching = false
    private var isAnimating = false

    private var mapMode: MapModeType = MapModeType.MAP
    @Subscribe
    fun getArgument(event: FacilityTabEvent?) {
        val index = event?.getTab()
        // Tab numbers in the event are 1-based and accepted only from 1 to 8. Tab 1 maps to
        // FacilityType.values()[0].
        if (index != null && index > 0 && index < 9) {
            selectFacilityTab(FacilityType.values()[index - 1])
        }
    }

    private lateinit var mapBtmCardViewPagerAdapter: MapBtmCardViewPagerAdapter

    private lateinit var facilityTypeNames: Map<Int, String>
    private lateinit var storageTipsDialog: StoragePermissionsTipsDialog
    private var listScrollType: MapModeListScrollType = MapModeListScrollType.DOWN
    private var facilityType: FacilityType = FacilityType.RIDE
    private var filterConfig: MapFilterConfig? = null
    override fun locationInfo(success: Boolean, tencentLocation: TencentLocation) {
        if (success) {
            // While an animation is running, exactly one successful fix is dropped and the flag is
            // cleared, so the next fix goes through normally.
            if (isAnimating){
                isAnimating = false
                return
            }
            LogUtil.d("location== ${tencentLocation.longitude}, ${tencentLocation.latitude} ${tencentLocation.address}", null, "max==")
            this.isResumed = true
            val location = Location(tencentLocation.provider).apply {
                latitude = tencentLocation.latitude
                longitude = tencentLocation.longitude
                accuracy = tencentLocation.accuracy.toFloat()
            }

            // Only latitude is range-checked. A latitude outside [-90, 90] becomes (0, 0), but any
            // longitude passes through unchanged.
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
            // currentLatLng is stored before the marker is moved, so anything that reads it during
            // the update sees the new position.
            this.currentLatLng = latLng
            updatePositionMarkers(latLng)
            mapOverlayHelper?.showLocation(locationMarker)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("mapdbg-36043", "onPageSelected, -36043");
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // 处理选中条目的逻辑
            searchKeyword = data?.getStringExtra("poiID") ?: ""
            val pos = data?.getIntExtra("tabCateGory", 0)
            val zoom = data?.getFloatExtra("zoom", 13f)
            // pos and zoom are null only when data is null. Otherwise getIntExtra and
            // getFloatExtra fall back to 0 and 13f.
            if (zoom != null){
                mapSupportMapFragment.map.moveCamera(
                    CameraUpdateFactory.zoomTo(zoom)
                )
            }
            if (pos != null) {
                // tabCateGory is 1-based, so 1 means tab 0. A missing extra gives -1, which
                // matches no tab, and getTabAt(-1) gives null.
                val index = pos-1
                val tabLayout = requireView().findViewById<TabLayout>(R.id.map_tab)

                // Selecting a tab that is already selected does not fire onTabSelected, so the
                // reset is done here by hand. For any other tab, select() lets the tab listener
                // handle the change.
                if (tabLayout.selectedTabPosition == index) {
                    // An empty poiID means no single point was picked, so the card pager is hidden
                    // and the locate button goes back to a 25dp margin.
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
        if (requestCode == 201 && resultCode == Activity.RESULT_OK && data != null) {
            // The result must carry mapFilterResult. The non-null cast throws if it is absent.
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
        // Registration here is paired with unregister in onDestroy, so events arrive for the
        // fragment's whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this@MainMapFragment)
        activity?.let {
            // The ViewModel is scoped to the activity, so it is shared with other fragments of the
            // same activity. It stays null if the fragment has no activity yet.
            mapPresenter = ViewModelProvider(it).get(MapViewModel::class.java)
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
        // The overlay helper is tied to the view. It is released here and created again in
        // initMapOverlays.
        mapOverlayHelper?.release()
    }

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
            // Tapping the marker that is already selected deselects it. selectedIndex then goes
            // back to -1 and the locate button drops to a 30dp bottom margin.
            if (mapSupportMapFragment.selectedIndex == clickedIndex) {
                mapSupportMapFragment.selectMarker(clickedIndex)
                selectedPosition = -1
                mapSupportMapFragment.selectedIndex = selectedPosition
                locationBtnParams.bottomMargin = DimenUtils.dpToPx(30)
                Log.i("mapdbg-2019",
                    "onMarkerClickEvent...");
            } else {
                // The adapter is rebound to the current facility type only when nothing was
                // selected. Moving from one marker to another reuses the existing binding.
                if (mapSupportMapFragment.selectedIndex == -1) {
                    mapBtmCardViewPagerAdapter.bindPage(facilityType, clickedIndex)
                }

                mapSupportMapFragment.selectMarker(clickedIndex)
                selectedPosition = clickedIndex
                mapSupportMapFragment.selectedIndex = selectedPosition
                val mapList = requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager)
                // The pager starts ten full rounds of cards in, so marker k opens page k + 10 ×
                // itemCount. With 5 cards, marker 2 opens page 52. Passing false jumps to the page
                // without a scroll animation.
                mapList.setCurrentItem(clickedIndex + mapBtmCardViewPagerAdapter.itemCount*10, false)
                Log.i("mapdbg-2121",
                    "onMarkerClickEvent...");
            }

        }
    }

    override fun onPause() {
        super.onPause()
        Log.i("mapdbg-21182",
            "onPause...");
        MapTcTools.tabEvents(context, facilityType, mapMode, false)
        // Location updates stop on every pause. loadLocation in onStart starts them again.
        LocationManager.endLocation(this)
        isDisplayingList = false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String?>, grantResults: IntArray
    ) {

        // The branch depends on the current storage permission, not on grantResults or
        // requestCode.
        if (!PermissionUtil.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            isSearching = true
            postPendingUpdate()

        } else {
            onPermissionGranted()
        }
    }

    override fun onStart() {
        super.onStart()
        loadLocation()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initViews2()
        observeServiceAndFilters()
    }
    private fun initMapOverlays() {
        val transaction = childFragmentManager.beginTransaction()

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


        mapSupportMapFragment.map.setMinZoomLevel(15)
        mapSupportMapFragment.map.setIndoorEnabled(false)
        mapSupportMapFragment.map.setOnMapClickListener(object : TencentMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng?) {
                // In route mode map taps are ignored, so the route display stays as it is.
                if (mapMode == MapModeType.ROUTE) {
                    return
                }

                // A tap closes the bottom card when one is showing for a selected item. Otherwise
                // it closes the filter panel. In both cases the card is treated as hidden
                // afterwards.
                if (isCardVisible && getCurrentIndex() != -1) {
                    hideBottomCard()
                } else {
                    hideFilterPanel()
                }

                requestTopBarUpdate()

                isCardVisible = false
            }
        })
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
                // Lifting a finger anywhere on the map clears every marker selection.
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


        mapSupportMapFragment.map.setPoisEnabled(false)
        addTemporaryOverlay()

        initTabLayout()
        mapOverlayHelper = MapOverlayHelper(context)
        mapOverlayHelper?.start()
        // Tencent SDK debug logging for the "TTO" tag is switched on only in debug mode.
        if (CodeUtil.isDebugMode(context)) {
            TencentMapOptions().openDebugLogByTags("TTO")
        }
    }

    companion object
}
