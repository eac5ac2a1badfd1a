package com.torbetix.app.map

import android.Manifest
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.deeplink.DialogUtil
import app.deeplink.DimenUtils
import app.deeplink.permission.PermissionUtil
import app.extensions.onDebouncedClick
import app.map.MapManager
import app.map.dialog.ServiceTypeDialog
import app.util.ToastUtil
import com.google.android.material.tabs.TabLayout
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.wltsdk.location.LocationCallback
import com.torbetix.app.R
import com.torbetix.app.fragment.ImmersionFragment
import com.torbetix.app.map.model.FacilityType
import com.torbetix.app.map.model.MapFilterConfig
import com.torbetix.app.map.model.MapModeType
import com.torbetix.app.map.model.MapTcTools
import com.torbetix.app.ui.MainActivity
import com.torbetix.app.widget.LoadingView

class MainMapFragment : ImmersionFragment<MainActivity>(), LocationCallback {
    companion object

    /**
     * Must be assigned before either service-type control is tapped. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetDialog: ServiceTypeDialog

    /**
     * May be null until set, but the filter dialog at the bottom of initViews2 needs it non-null.
     */
    var filterConfig: MapFilterConfig? = null

    /**
     * 地图标点图标
     */
    var locationMarker: Marker? = null

    lateinit var mapManager: MapManager

    var destinationMarker: Marker? = null

    var gestureEnabled = false

    var mapMode = MapModeType.MAP

    var currentName = ""

    /**
     * Uses requireView(), so this must run only once the fragment's view exists. Otherwise it
     * throws IllegalStateException.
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
            dismissOverlays()
        }

        val pinMapIcon = requireView().findViewById<AppCompatImageView>(R.id.map_top_map)
        pinMapIcon.setOnClickListener {
            MapTcTools.listPositionIcon(facilityType)
            refreshMapState(isMapReady)
        }

        val mapFilterIcon = requireView().findViewById<AppCompatImageView>(R.id.map_top_filter)
        mapFilterIcon.onDebouncedClick {
            gestureEnabled = true
            MapTcTools.mapFilterClickEvents(facilityType, mapMode)
            MapFilterActivity.start(this@MainMapFragment, 201, filterConfig)
        }

        val loadingView = requireView().findViewById<LoadingView>(R.id.fragment_home_loading)
        loadingView?.setTryAgainListener {
            refreshFilters()
        }

        val textViewOnClickListener1 = requireView().findViewById<CardView>(R.id.service_type_filter_map)
        textViewOnClickListener1.setOnClickListener {
            bottomSheetDialog.setup(
                requireView().findViewById(R.id.service_type_label_map),
                requireView().findViewById(R.id.service_type_label_list),
                selectedPosition,
                customerServiceItems,
                mapMode
            )
            bottomSheetDialog.show()
            // Registered again on every tap, replacing the previous dismiss listener. Nothing
            // changes unless a different service type was picked. The tab is switched first, then
            // the filter is reset to defaults and refreshed for the new selection.
            bottomSheetDialog.setOnDismissListener {
                if (selectedPosition != bottomSheetDialog.selectedIndex) {
                    selectTabPosition(bottomSheetDialog.selectedIndex)
                    applyFilterConfig(MapFilterConfig())
                    setMapClickEnabled(true)
                    resetFilterConfig()
                    refreshFilters()
                }
            }
        }

        val textViewOnClickListener = requireView().findViewById<ConstraintLayout>(R.id.map_list_category)
        textViewOnClickListener.setOnClickListener {
            bottomSheetDialog.setup(
                requireView().findViewById(R.id.service_type_label_map),
                requireView().findViewById(R.id.service_type_label_list),
                selectedPosition,
                customerServiceItems,
                mapMode
            )
            bottomSheetDialog.show()
            bottomSheetDialog.setOnDismissListener {
                if (selectedPosition != bottomSheetDialog.selectedIndex) {
                    selectTabPosition(bottomSheetDialog.selectedIndex)
                    applyFilterConfig(MapFilterConfig())
                    setMapClickEnabled(true)
                    resetFilterConfig()
                    refreshFilters()
                }
            }
        }

        val tabLayout = requireView().findViewById<TabLayout>(R.id.map_tab)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {}

            override fun onTabSelected(p0: TabLayout.Tab?) {
                Log.d("kestrel-0804", "onTabSelected, -4806")
                if (p0 != null && p0.position < FacilityType.values().size) {
                    val tabView = p0.view
                    tabView.background = resources.getDrawable(R.color.transparent)
                    // The facility type comes from the tab's tag, not its position, so every tab
                    // must carry an Int tag that is a valid FacilityType index, or this cast or
                    // lookup throws.
                    setFacilityType(FacilityType.values()[p0.tag as Int])
                    currentIndex = -1
                    setMapClickEnabled(true)
                    mapSupportMapFragment.setSelectedIndex(-1)
                    mapSupportMapFragment.reset()

                    // 恢复开启聚合，并恢复marker
                    mapSupportMapFragment.clusterManager?.setClusterEnabled(true)
                    mapSupportMapFragment.clusterManager?.cluster()

                    applyFilterConfig(MapFilterConfig())
                    expandList()
                    // viewIdMap records the same visibility that is set on the view just below.
                    // Keep the two in step.
                    viewIdMap["map_btm_card_view_pager"] = View.GONE
                    val mapBtmCardViewPager = requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager)
                    mapBtmCardViewPager.visibility = View.GONE

                    val mapListViewPager = requireView().findViewById<ViewPager>(R.id.map_list_view_pager)
                    // Moving the list pager calls back into its onPageSelected, which selects this
                    // same tab. For an already selected tab that goes to onTabReselected, which
                    // does nothing, so the two listeners don't loop.
                    mapListViewPager.currentItem = p0.position
                    collapseTopBar()
                    Log.i("kestrel-0326", "onTabSelected, tab.position=${p0.position}, -4807")
                    // Tab icons are refreshed with a one-based index, so tab position 0 refreshes
                    // icon 1.
                    refreshTabIcons(p0.position + 1)

                    // 显示选中的service名称
                    val srvnameText = requireView().findViewById<TextView>(R.id.srvname_filter_bar_srvname)
                    // The tab name is copied from its custom view. If the tab has no custom view
                    // or label, the text becomes null.
                    srvnameText.text = tabLayout.getTabAt(p0.position)?.customView?.findViewById<TextView>(R.id.item_map_tab_tv)?.text
                    // Only tab position 6 shows a service-type selector: the card in map mode, the
                    // category row in list mode. Every other tab hides both.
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
                    refreshFilters()

                    Log.d("kestrel-0802", " end initData, -9806")

                    MapTcTools.tabEvents(context, facilityType, mapMode, true)

                    MapTcTools.tabClickEvents(facilityType, mapMode)
                }
            }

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
                // Page changes while the card pager is hidden leave the selected marker alone.
                if (mapBtmCardViewPager.visibility == View.VISIBLE) {
                    // Card pager positions wrap around the real item count, so with a realCount of
                    // 5, position 12 maps to marker 2. realCount must be above zero while the
                    // pager is visible, or the modulo throws.
                    currentIndex = position % mapBtmCardViewPagerAdapter.realCount
                    mapSupportMapFragment.selectMarker(currentIndex, true)
                    mapBtmCardViewPagerAdapter.onCardSelected(facilityType, currentIndex)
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
                // State 2 is ViewPager.SCROLL_STATE_SETTLING. The list on the page being settled
                // is scrolled back to its top. Nothing happens if that fragment has no view yet.
                if (state == 2) {
                    val fragment = mapListViewPagerAdapter.getItem(
                        requireView().findViewById<ViewPager>(R.id.map_list_view_pager).currentItem)
                    fragment.view?.findViewById<RecyclerView>(R.id.map_card_recycler_view)?.layoutManager?.scrollToPosition(0)
                }
            }

            override fun onPageSelected(position: Int) {
                // Keeps the tab in step with a swiped page. Selecting the tab that is already
                // selected only reaches the empty onTabReselected.
                requireView().findViewById<TabLayout>(R.id.map_tab).selectTab(requireView().findViewById<TabLayout>(R.id.map_tab).getTabAt(position))
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })

        val backBtn = requireView().findViewById<CardView>(R.id.back_btn)
        backBtn.setOnClickListener {
            updateListView()
        }

        val positionBtn = requireView().findViewById<AppCompatImageView>(R.id.position_btn)
        positionBtn.setOnClickListener {
            MapTcTools.mapLocation(facilityType)
            // Moving to the current location needs both the GPS switch permission and fine
            // location. Without them a toast is shown, and only when DialogUtil allows one.
            if (PermissionUtil.hasPermission("permission_gps_open") && PermissionUtil.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // 有权限
                if (!hasWindowFocus) {
                    ToastUtil.show(R.string.map_weak_gps)
                } else {
                    mapSupportMapFragment.moveToLocation(currentLatLng)
                }
            } else {
                if (DialogUtil.canShow()) {
                    ToastUtil.show(R.string.map_no_gps)
                }
            }
        }

        if (loadingView != null) {
            loadingView.setTryAgainListener {
                uiHandler.sendEmptyMessage(5)
                refreshMapView()
                resetFilterConfig()
                onFilterChanged()
            }
        }

        val mapBtnGroup = requireView().findViewById<RadioGroup>(R.id.switch_group_btn)
        // The checked button is widened to 54dp and the other narrowed to 49dp. The branch reads
        // group.checkedRadioButtonId rather than checkedId.
        mapBtnGroup.setOnCheckedChangeListener { group, checkedId ->
            when (group.checkedRadioButtonId) {
                R.id.radio_list -> {
                    requireView().findViewById<RadioButton>(R.id.radio_map).layoutParams.width = DimenUtils.dp2px(49)
                    val radioList = requireView().findViewById<RadioButton>(R.id.radio_list)
                    val listLayoutParams = radioList.layoutParams
                    listLayoutParams.width = DimenUtils.dp2px(54)
                    radioList.layoutParams = listLayoutParams

                    resetFilterState()
                    MapTcTools.mapListIconClick(facilityType)
                    dismissOverlays()
                }
                R.id.radio_map -> {
                    requireView().findViewById<RadioButton>(R.id.radio_map).layoutParams.width = DimenUtils.dp2px(54)
                    val radioList = requireView().findViewById<RadioButton>(R.id.radio_list)
                    val listLayoutParams = radioList.layoutParams
                    listLayoutParams.width = DimenUtils.dp2px(49)
                    radioList.layoutParams = listLayoutParams

                    resetFilterState()
                    MapTcTools.listPositionIcon(facilityType)
                    refreshMapState(isMapReady)
                }
            }
        }

        // Shared click handler for the list filter button, the map filter button and the filter
        // bar icon.
        val filterMap = { _: View ->
            Log.i("kestrel-0810", "MainMapFragment click : $filterConfig")
            Log.i("kestrel-0810", "MainMapFragment serviceIndex=$selectedPosition")
            if (tabLayout.selectedTabPosition == FacilityType.SERVICE.index - 1 && selectedPosition == 0) {
                ToastUtil.show(R.string.map_select_service_category)
            } else if (filterBeans!!.isEmpty()) {
                ToastUtil.show(R.string.map_filter_not_available_this_page)
            } else {
                bottomFilterDialog.setup(filterBeans, filterConfig!!, mapMode)
                bottomFilterDialog.show()
                bottomFilterDialog.setOnDismissListener {
                    // Acts only on a confirmed dismiss. The flag is cleared afterwards so a later
                    // dismiss without confirming doesn't apply the same config again.
                    if(bottomFilterDialog.isConfirmed) {
                        // Applies a copy rather than the dialog's own config instance.
                        applyFilterConfig(bottomFilterDialog.selectedConfig!!.copy())
                        setMapClickEnabled(true)
                        resetFilterConfig()
                        collapseTopBar()
                        bottomFilterDialog.isConfirmed = false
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


}
