/*
 * Runs a full-screen indoor map that shows points of interest for each category tab, either as map
 * markers paired with a card pager or as one card list per tab, and plans walking routes to a
 * chosen destination. applyIntent picks the starting state from intent extras: a plain map or
 * list, a preselected POI, or a route entry that takes its start from the device location, a
 * search screen or a drag of the map. Shared mutable fields (tabType, mode, stepPage, enterType,
 * startItem, endItem, the route-reversed flag) carry the state between calls. The show*Mode and
 * showRouteInput methods switch which views are visible, refreshContent reloads data for the
 * current tab and mode, and planRoute sends the route request and passes the result to the route
 * plan view. A Handler reloads ride data every ten seconds, but only while the Ride tab is shown
 * in map mode at the NORMAL step; finishWithResult hands the selection back to the caller.
 */
package com.torbetix.app.indoormap

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.map.geolocation.TencentLocation
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.GroundOverlay
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.tencent.wltsdk.debug.getDebugSharedPreferences
import com.tencent.wltsdk.location.LocationCallback
import com.tencent.wltsdk.location.LocationManager
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.indoormap.model.IndoorEnPoiResponse
import com.torbetix.app.indoormap.model.IndoorEnterType
import com.torbetix.app.indoormap.model.IndoorExploreParam
import com.torbetix.app.indoormap.model.IndoorExploreResponse
import com.torbetix.app.indoormap.model.IndoorFilterConfig
import com.torbetix.app.indoormap.model.IndoorHotSearchResponse
import com.torbetix.app.indoormap.model.IndoorLocationTools
import com.torbetix.app.indoormap.model.IndoorMapListResponse
import com.torbetix.app.indoormap.model.IndoorMapModeType
import com.torbetix.app.indoormap.model.IndoorMapServiceResponse
import com.torbetix.app.indoormap.model.IndoorMapTabType
import com.torbetix.app.indoormap.model.IndoorPoiName
import com.torbetix.app.indoormap.model.IndoorRoutePlanResponse
import com.torbetix.app.indoormap.model.IndoorStepPageType
import com.torbetix.app.indoormap.model.IndoorTencentSearch
import com.torbetix.app.indoormap.model.IndoorTextTools
import com.torbetix.app.indoormap.model.IndoorWalkingParam
import com.torbetix.app.indoormap.widget.IndoorMapCardRecyclerViewFragment
import com.torbetix.app.indoormap.widget.IndoorRoutePlanView
import com.torbetix.app.widget.NavigationBar
import app.analytics.AnalyticsTracker
import app.extensions.onClickView
import app.indoormap.viewmodel.IndoorMapViewModel
import app.hotel.indoormap.roomlist.IndoorCardPagerAdapter
import app.hotel.indoormap.roomlist.IndoorMapFragmentPagerAdapter
import app.indoor.marker.IndoorMarkerController
import app.indoor.marker.ServiceFilterDialog
import app.nativestore.NativePrefs
import app.alarm.ToastUtils
import app.util.AppNative
import app.util.GpsPermissionHelper
import app.util.LanguageHelper
import app.deeplink.DarkUtil
import com.torbetix.app.utils.permission.PermissionUtils2
import f.g.a.g.h.h.ClickTracker
import java.util.ArrayList

/**
 * Overrides the base-class hooks initView, initListener, requestData and getLayoutId. This class
 * does not set their order, but initView must run before initListener and requestData, because it
 * creates viewModel, both pager adapters, bottomDialog and mapSupportMapFragment, which those
 * methods use.
 */
class IndoorMapActivity : NetworkTempleteActivity() {

    // 注解：声明 ViewModel，用于管理数据
    private lateinit var viewModel: IndoorMapViewModel

    // 注解：声明 ViewPager 的卡片适配器
    private lateinit var indoorMapBtmCardViewPagerAdapter: IndoorCardPagerAdapter

    // 注解：声明 Fragment 适配器，用于显示不同的Tab内容
    private lateinit var indoorMapListViewPagerAdapter: IndoorMapFragmentPagerAdapter

    // 注解：声明底部对话框
    private lateinit var bottomDialog: ServiceFilterDialog

    // 注解：当前选中的卡片索引，-1 表示无选中
    private var selectedMarkerIndex = -1

    // 注解：设置腾讯地图的控制器
    private lateinit var mapSupportMapFragment: IndoorMarkerController

    // 注解：判断是否从定位的位置（室外）进入室内路线规划
    private var isOutDoorInDoor = false

    // 注解：声明卡片类别和Tab类别
    private var serviceCategory = 0
    /**
     * Current category. The tab listener sets it by using a tab's tag as an ordinal into
     * IndoorMapTabType.values(). refreshContent, the refresh loop, the analytics helpers and the
     * result intent all read it.
     */
    private var tabType: IndoorMapTabType = IndoorMapTabType.RIDE

    // 注解：服务列表项
    private var serviceItems: List<IndoorMapServiceResponse.Item> = emptyList()

    // 注解：起点和终点的数据项
    private var startItem: IndoorHotSearchResponse.DataItem? = null
    /**
     * Route destination. The swap button exchanges it with startItem, and buildStartEndTags,
     * showRoute and the back handlers read it. Its poi_id is what the back handlers store in poiId
     * so that the marker is re-selected.
     */
    private var endItem: IndoorHotSearchResponse.DataItem? = null

    // 注解：追踪用户是否跳过相机移动事件
    private var skipCameraEvent = false

    // 注解：地图模式、进入类型、路线步骤等状态管理
    private var mode: IndoorMapModeType = IndoorMapModeType.MAP
    /**
     * Set once in applyIntent to SHOW_TAB, ROUTE, INDOOR_INDOOR or INDOOR_OUTDOOR. It decides what
     * each back control does, and INDOOR_INDOOR makes both route ends carry full indoor tags.
     */
    private var enterType: IndoorEnterType = IndoorEnterType.NORMAL
    /**
     * Step inside the route flow. It gates the ride refresh loop, the back handling and which
     * page-end event onPause records.
     */
    private var stepPage: IndoorStepPageType = IndoorStepPageType.NORMAL

    // 注解：用于存储 POI 的 ID，以及埋点事件配置的 JSON 数据
    var poiId: String? = null
    /**
     * Filled in initView from viewModel.readEventJson and parsed again on every trackPageEvent
     * call.
     */
    private var eventJson = ""

    // 注解：标志目标是否在室内或过滤条件变化
    private var indoorFlag = false
    /**
     * Set after a filter result arrives. onRestart reads it and then clears it.
     */
    private var filterChanged = false

    // 注解：标记切换 Tab 或服务类别后需要重新加载卡片
    private var pendingCardReload = false

    // 注解：地图覆盖物对象，表示地图上的一个自定义图层
    private var mapOverlay: GroundOverlay? = null

    // 注解：路线是否被反转，即起点和终点互换
    private var routeReversed = false

    // 注解：起点标记最后一次的有效位置
    private var markerLatLng: LatLng? = null

    // 注解：地图被拖动后是否启用地址识别
    private var geoSearchEnable = false

    // 注解：过滤器配置对象，表示额外的过滤规则
    private var filterConfig: IndoorFilterConfig? = null

    // 注解：初始化 Handler，处理刷新数据的消息
    @SuppressLint("HandlerLeak")
    private val refreshHandler = Handler { msg ->
        if (msg.what == REFRESH_DATA) {
            // 注解：仅在普通页面、Ride Tab 且为地图模式时刷新地图数据
            if (stepPage == IndoorStepPageType.NORMAL
                && tabType == IndoorMapTabType.RIDE
                && mode == IndoorMapModeType.MAP
                && stepPage == IndoorStepPageType.NORMAL
            ) {
                // 注解：调用 ViewModel 的方法加载地图数据，并通过 LiveData 监听数据变化
                viewModel.loadMapList("map", tabType, "")
                    .observe(this@IndoorMapActivity) { response ->
                        // 注解：如果返回结果是 ApiSuccessResponse
                        if (response is ApiSuccessResponse) {
                            // 注解：获取返回的响应数据
                            val response = response.body
                            // 注解：如果当前激活的 Marker 索引为 -1，但地图中有选中的索引，则将其保存
                            if (selectedMarkerIndex == -1 && mapSupportMapFragment.getSelectedIndex() != -1) {
                                // When this field holds no selection but the controller still
                                // reports one, copy it first, because setTabAndItems below
                                // replaces the markers and the index is needed to re-select
                                // afterwards.
                                selectedMarkerIndex = mapSupportMapFragment.getSelectedIndex()
                            }
                            // 注解：将新的数据设置为地图的 Marker 数据
                            mapSupportMapFragment.setTabAndItems(tabType, response.data.list)
                            // 注解：如果之前有选中的 Marker，则重新选中该 Marker
                            if (selectedMarkerIndex != -1) {
                                // Re-selection is by index only, so after the reload it points at
                                // whatever item now occupies that position in the new list.
                                mapSupportMapFragment.selectMarker(null, selectedMarkerIndex)
                            }
                        }
                    }
            }
            // 注解：重新调度刷新消息，以继续定时刷新数据
            scheduleRefresh()
        }
        // 注解：返回 true，表示消息已处理完成
        true
    }

    // 注解：处理标记点点击事件的函数，接收一个 Marker 对象
    private fun handleMarkerClick(marker: Marker) {
        // 注解：只处理 tag 为 Int 类型的 Marker，tag 即标记点索引
        (marker.tag as? Int)?.let { index ->
            // 注解：如果当前选中的标记点索引与传入的索引一致，表示该标记点已被选中
            if (mapSupportMapFragment.getSelectedIndex() == index) {
                // 注解：记录取消选中卡片标记点的事件
                trackCardMarker(false)
                // 注解：取消该标记点的选中状态
                mapSupportMapFragment.selectMarker(marker, index)
                // 注解：将选中的索引设为 -1，表示没有标记点被选中
                mapSupportMapFragment.setSelectedIndex(-1)
                // Keeps the activity's copy in step with the controller, since the refresh tick
                // reads selectedMarkerIndex to restore the selection.
                selectedMarkerIndex = -1
                // 注解：清空当前 POI ID
                poiId = null
                // 注解：隐藏底部卡片控件，不再显示卡片
                findViewById<ViewPager>(R.id.map_btm_card_view_pager).isGone = true
                // 注解：将地图控制器中的选中 POI ID 设为空
                mapSupportMapFragment.setSelectedPoiId("")
            } else {
                // 注解：选择该标记点
                mapSupportMapFragment.selectMarker(marker, index, true)
                // 注解：设置当前选中的索引为该标记点的索引
                mapSupportMapFragment.setSelectedIndex(index)
                // The card pager is then moved to index + realCount * 10. With 5 cards, marker 2
                // gives page 52, and the pager's onPageSelected maps 52 % 5 back to marker 2, so
                // page and marker stay paired.
                selectedMarkerIndex = index
                // 注解：显示底部卡片控件
                findViewById<ViewPager>(R.id.map_btm_card_view_pager).isVisible = true
                // 注解：将底部卡片控件切换到当前标记点对应的卡片
                findViewById<ViewPager>(R.id.map_btm_card_view_pager).setCurrentItem(
                    index + indoorMapBtmCardViewPagerAdapter.getRealCount() * 10,
                    false
                )
                // 注解：记录选中卡片标记点的事件
                trackCardMarker(true)
            }
        }
    }

    // 注解：重置 Y 轴位移的动作，延迟执行
    private class ResetTranslationYRunnable(
        private val animator: ViewPropertyAnimator
    ) : Runnable {
        // 注解：动画完成后重置 Y 轴位移
        override fun run() {
            // Runs as the end action of the lift in moveStartMarker and drops the start label back
            // to offset 0, so each call produces one short bounce.
            animator.translationY(0f)
        }
    }

    // 注解：移动起点标记的位置
    private fun moveStartMarker(latlng: LatLng?) {
        // 注解：找到起点标记的视图组件并启动动画
        val animator = findViewById<TextView>(R.id.indoor_marker_start).animate()

        // 注解：执行 Y 轴平移动画，并在动画结束后重置，确保起始效果
        animator.translationY(-20f)
            .withEndAction(ResetTranslationYRunnable(animator))

        // 注解：设置动画时长为 200 毫秒
        animator.duration = 200
        // Starts the 200 ms lift to -20; the end action queued above brings the label back down.
        animator.start()

        // 注解：如果传入的位置不为空，保存该位置到 markerLatLng
        latlng?.let {
            // Stores a copy as the last accepted start position. A null argument keeps the
            // previous value, so a failed lookup never clears the snap-back point that
            // onCameraMoved uses.
            markerLatLng = LatLng(it.latitude, it.longitude)
        }
    }

    // 注解：创建自定义 TabLayout 的视图
    private fun createTabView(title: String, icRes: Int): View {
        // 注解：加载自定义布局 item_indoor_tab_layout.xml
        return View.inflate(this, R.layout.item_indoor_tab_layout, null).apply {
            // 注解：设置文本和图标
            findViewById<TextView>(R.id.item_indoor_tab_tv).text = title
            // The inflated layout must contain item_indoor_tab_tv and item_indoor_tab_iv. The
            // returned view becomes each tab's custom view in setupTabs.
            IndoorTextTools.INSTANCE.setAvenirNextLTPro_Medium(findViewById(R.id.item_indoor_tab_tv))
            findViewById<ImageView>(R.id.item_indoor_tab_iv).setImageResource(icRes)
        }
    }

    // 注解：设置顶部 Tab 栏，包括菜单项和 Tab 切换逻辑
    private fun setupTabs() {
        // Exits without building any tabs or fragments when the layout lacks the tab bar or the
        // list pager.
        if (findViewById<TabLayout>(R.id.map_tab) == null || findViewById<ViewPager>(R.id.indoormap_list_view_pager) == null) {
            return
        }
        val tabs = findViewById<TabLayout>(R.id.map_tab)
        // Clears existing tabs so a repeated call rebuilds the set instead of appending
        // duplicates.
        tabs.removeAllTabs()

        // 注解：依次添加各类别的 Tab（例如 ride、show、hotel 等），部分 Tab 按功能开关添加
        tabs.addTab(
            tabs.newTab().setCustomView(
                createTabView(
                    getString(R.string.indoor_map_tab_ride),
                    R.drawable.ic_indoormap_ride_anim
                )
            ).also { it.tag = 0 } // 注解：设置每个 Tab 的标识符
        )

        tabs.addTab(
            tabs.newTab().setCustomView(
                createTabView(
                    getString(R.string.indoor_map_tab_show),
                    R.drawable.ic_map_show_anim
                )
            ).also { it.tag = 1 } // 注解：设置每个 Tab 的标识符
        )

        // The event tab (tag 2) is added only when AppNative.isFeatureDisabled() is false, so tags
        // and positions can differ. With the feature disabled, the bar holds tags 0, 1, 3, 4 and 7
        // at positions 0 to 4.
        if (!AppNative.isFeatureDisabled()) {
            tabs.addTab(
                tabs.newTab().setCustomView(
                    createTabView(
                        getString(R.string.indoor_map_tab_event),
                        R.drawable.ic_map_event_anim
                    )
                ).also { it.tag = 2 } // 注解：设置每个 Tab 的标识符
            )
        }

        tabs.addTab(
            tabs.newTab().setCustomView(
                createTabView(
                    getString(R.string.indoor_map_tab_dine),
                    R.drawable.ic_map_dine_anim
                )
            ).also { it.tag = 3 } // 注解：设置每个 Tab 的标识符
        )

        tabs.addTab(
            tabs.newTab().setCustomView(
                createTabView(
                    getString(R.string.indoor_map_tab_shop),
                    R.drawable.ic_map_shop_anim
                )
            ).also { it.tag = 4 } // 注解：设置每个 Tab 的标识符
        )

        // Restroom (tag 5) and services (tag 6) follow the same switch, so the bar has either
        // eight tabs or five.
        if (!AppNative.isFeatureDisabled()) {
            tabs.addTab(
                tabs.newTab().setCustomView(
                    createTabView(
                        getString(R.string.indoor_map_tab_restroom),
                        R.drawable.ic_map_restroom_anim
                    )
                ).also { it.tag = 5 } // 注解：设置每个 Tab 的标识符
            )

            tabs.addTab(
                tabs.newTab().setCustomView(
                    createTabView(
                        getString(R.string.indoor_map_tab_services),
                        R.drawable.ic_map_services_anim
                    )
                ).also { it.tag = 6 } // 注解：设置每个 Tab 的标识符
            )
        }

        // Hotels is always added last, at position 7 with every tab present or at position 4 with
        // the feature disabled.
        tabs.addTab(
            tabs.newTab().setCustomView(
                createTabView(
                    getString(R.string.indoor_map_tab_hotels),
                    R.drawable.ic_map_hotels_anim
                )
            ).also { it.tag = 7 } // 注解：设置每个 Tab 的标识符
        )

        // 注解：设置卡片列表 fragment 数量等于 Tab 数量
        val listFragments = ArrayList<IndoorMapCardRecyclerViewFragment>()
        // One card-list fragment per tab, so list pager page i matches tab position i. The list
        // pager listener and onTabSelected both rely on that match.
        val numFragments = tabs.tabCount
        var selectToBe = 0

        // 注解：为每个 Tab 创建对应的 Fragment，并选中当前类别的 Tab
        for (i in 1..numFragments) {
            listFragments.add(IndoorMapCardRecyclerViewFragment())
            // Tags are compared with tabType.index - 1. Example: with the feature disabled and a
            // tabType whose index is 4, tag 3 sits at loop i = 3, so position 2 is selected. If no
            // tab matches, selectToBe stays 0.
            if (tabs.getTabAt(i - 1)?.tag == tabType.index - 1) {
                tabs.selectTab(tabs.getTabAt(i - 1))
                selectToBe = i - 1
            }
        }

        // 注解：将 Fragment 列表交给适配器并切换到选中页
        indoorMapListViewPagerAdapter.updateFragments(listFragments)
        // Shows the same list page as the selected tab, keeping the two pagers aligned.
        findViewById<ViewPager>(R.id.indoormap_list_view_pager).currentItem = selectToBe
    }

    // 注解：更新服务过滤器的显示
    private fun updateServiceFilter() {
        // Hides both filter controls first, then shows at most one of them, and only while the
        // selected tab position equals SERVICE.index - 1: the card in MAP mode or the strip in
        // LIST mode. ROUTE mode leaves both hidden.
        findViewById<CardView>(R.id.service_type_select).isGone = true
        findViewById<ConstraintLayout>(R.id.indoor_service_filter_list).isGone = true
        if (findViewById<TabLayout>(R.id.map_tab).selectedTabPosition == IndoorMapTabType.SERVICE.index - 1) {
            when (mode) {
                IndoorMapModeType.MAP -> findViewById<CardView>(R.id.service_type_select).isVisible =
                    true

                IndoorMapModeType.LIST -> findViewById<ConstraintLayout>(R.id.indoor_service_filter_list).isVisible =
                    true

                else -> {}
            }
        }
    }

    // 注解：刷新内容，加载地图数据或列表数据
    private fun refreshContent() {
        // 注解：根据是否设置了过滤条件切换过滤按钮图标
        findViewById<AppCompatImageView>(R.id.map_top_filter).setImageResource(
            if (filterConfig != null && !filterConfig!!.isEmptyValue()) R.drawable.ic_top_filter_selected
            else R.drawable.ic_top_filter
        )
        // In map mode on the service tab, service category 4 clears every marker and loads
        // nothing. Returning here also skips the list branch below.
        if (mode == IndoorMapModeType.MAP && tabType == IndoorMapTabType.SERVICE && serviceCategory == 4) {
            mapSupportMapFragment.setTabAndItems(tabType, null)
            return
        }

        // 注解：服务 Tab 下取所选服务类别的 ID，其余情况为空
        val serviceTypeId = if (tabType == IndoorMapTabType.SERVICE && serviceCategory > 0 && serviceCategory - 1 < serviceItems.size) {
            // serviceCategory is 1-based into serviceItems, and 0 means no specific service.
            // Example: serviceCategory 2 with three items gives serviceItems[1].id. A value past
            // the end of the list, or any other tab, sends an empty id.
            serviceItems[serviceCategory - 1].id
        } else {
            ""
        }
        Log.i("alex", "mapType = $tabType  serviceTypeID = $serviceTypeId mode = $mode")

        // The map and list loads are separate requests chosen by mode. In ROUTE mode neither
        // branch runs, so only the filter icon above is updated.
        if (mode == IndoorMapModeType.MAP) {
            viewModel.loadFilteredMapList("map", tabType, serviceTypeId, filterConfig)
                .observe(this@IndoorMapActivity) { response ->
                    if (response is ApiSuccessResponse) {
                        // 注解：地图上只显示室内的数据
                        val tmp = response.body.data.list?.filter { it.indoor == true }
                        // The card pager gets the same indoor-only list as the markers, so card
                        // positions and marker indices refer to the same items.
                        indoorMapBtmCardViewPagerAdapter.updateData(tabType, tmp)
                        // A pending poiId, from the intent or stored by a back handler, is applied
                        // on the first successful map load: setPendingCenter, the new items and
                        // selectPoiById are called on the controller in that order, then the pager
                        // jumps to the selected index using the same realCount * 10 offset as
                        // handleMarkerClick.
                        if (poiId != null) {
                            mapSupportMapFragment.setPendingCenter(true)
                            mapSupportMapFragment.setTabAndItems(tabType, tmp)
                            mapSupportMapFragment.selectPoiById(poiId!!)
                            findViewById<ViewPager>(R.id.map_btm_card_view_pager).isVisible = true
                            findViewById<ViewPager>(R.id.map_btm_card_view_pager).setCurrentItem(
                                mapSupportMapFragment.getSelectedIndex() + indoorMapBtmCardViewPagerAdapter.getRealCount() * 10,
                                false
                            )
                        } else {
                            mapSupportMapFragment.setTabAndItems(tabType, tmp)
                        }
                        // Cleared after every successful load, so later reloads do not jump back
                        // to that POI.
                        poiId = null
                    } else {
                        // Any non-success response empties both markers and cards instead of
                        // leaving the previous tab's data on screen.
                        mapSupportMapFragment.setTabAndItems(tabType, null)
                        indoorMapBtmCardViewPagerAdapter.updateData(tabType, null)
                    }
                }
        }

        // The list branch needs at least one fragment in the adapter; setupTabs supplies them.
        if (mode == IndoorMapModeType.LIST && indoorMapListViewPagerAdapter.count > 0) {
            viewModel.loadFilteredMapList("list", tabType, serviceTypeId, filterConfig)
                .observe(this@IndoorMapActivity) { response ->
                    if (response is ApiSuccessResponse) {
                        // The fragment to update is found from the list pager's current page
                        // through IndoorMapTabType.values(). The third argument tells the fragment
                        // whether a non-empty filter is active.
                        indoorMapListViewPagerAdapter.getItem(
                            IndoorMapTabType.values()[findViewById<ViewPager>(R.id.indoormap_list_view_pager).currentItem].index - 1
                        ).let {
                            (it as IndoorMapCardRecyclerViewFragment).updateCards(
                                tabType,
                                response.body.data.list,
                                filterConfig?.isEmptyValue() == false
                            )
                        }
                    } else {
                        // On failure the same fragment is given a null list, with the same filter
                        // flag.
                        indoorMapListViewPagerAdapter.getItem(
                            IndoorMapTabType.values()[findViewById<ViewPager>(R.id.indoormap_list_view_pager).currentItem].index - 1
                        ).let {
                            (it as IndoorMapCardRecyclerViewFragment).updateCards(
                                tabType,
                                null,
                                filterConfig?.isEmptyValue() == false
                            )
                        }
                    }
                }
        }
    }

    // 注解：显示列表模式 (LIST) 的界面
    private fun showListMode() {
        // The mode must be set first: updateServiceFilter, trackArrival and trackPageEvent below
        // all read it, so they act for LIST.
        mode = IndoorMapModeType.LIST  // 设置当前模式为列表模式
        updateServiceFilter()  // 更新服务筛选器的显示
        findViewById<FragmentContainerView>(R.id.indoormap_support_fragment).isGone = true  // 隐藏地图容器
        findViewById<ViewPager>(R.id.map_btm_card_view_pager).isGone = true  // 隐藏底部卡片Pager
        // Records the LIST arrival event for the current tab, and the mode event from eventJson.
        trackArrival()  // 统计列表模式的到达
        trackPageEvent("model")  // 记录当前页面模式的事件
        findViewById<NavigationBar>(R.id.main_navigation_bar)?.animate()?.translationY(0f)?.withEndAction {
            findViewById<NavigationBar>(R.id.main_navigation_bar)?.visibility = View.GONE
            findViewById<NavigationBar>(R.id.main_navigation_bar)?.visibility = View.VISIBLE
        }?.start()
        findViewById<AppCompatImageView>(R.id.indoormap_top_list).isInvisible = true  // 隐藏列表按钮
        findViewById<AppCompatImageView>(R.id.indoormap_top_map).isVisible = true  // 显示地图按钮
        findViewById<ViewPager>(R.id.indoormap_list_view_pager).isVisible = true  // 显示列表容器
        // Entering the list clears pendingCardReload. After this, only a tab or service change
        // made while in the list makes the map button reload.
        pendingCardReload = false
    }

    // 注解：显示地图模式 (MAP) 的界面
    private fun showMapMode() {
        // Set before the analytics calls and updateServiceFilter, which read it. It is assigned
        // again further down.
        mode = IndoorMapModeType.MAP  // 设置当前模式为地图模式
        trackArrival()  // 统计地图模式的到达
        trackPageEvent("model")  // 记录当前页面模式的事件
        updateServiceFilter()  // 更新服务筛选器的显示
        findViewById<ViewPager>(R.id.indoormap_list_view_pager).isInvisible = true  // 隐藏列表容器
        findViewById<CardView>(R.id.indoor_back_btn).isGone = true  // 隐藏返回按钮
        findViewById<FragmentContainerView>(R.id.indoormap_support_fragment).isVisible = true  // 显示地图容器
        // Hides every route-planning control, so returning from a route leaves only the map, tabs
        // and top bar.
        findViewById<ConstraintLayout>(R.id.indoormap_route_plan).isInvisible = true  // 隐藏路线规划
        findViewById<TextView>(R.id.indoormap_confirm_start).isInvisible = true  // 隐藏确认起点按钮
        findViewById<ConstraintLayout>(R.id.indoor_marker_start_group).isGone = true  // 隐藏起点标记容器
        findViewById<AppCompatImageView>(R.id.indoormap_top_map).isInvisible = true  // 隐藏地图按钮
        findViewById<AppCompatImageView>(R.id.indoormap_top_list).isVisible = true  // 显示列表按钮
        findViewById<ConstraintLayout>(R.id.map_active_topbar).isVisible = true  // 显示地图顶部工具栏
        // The card pager comes back only when a marker is still selected and no tab or service
        // change is waiting to reload. Otherwise it stays hidden until refreshContent supplies new
        // cards and a marker is chosen.
        if (mapSupportMapFragment.getSelectedIndex() >= 0 && !pendingCardReload)
            findViewById<ViewPager>(R.id.map_btm_card_view_pager).isVisible = true  // 如果当前有选中的标记且无需重新加载卡片，显示卡片Pager
        findViewById<TabLayout>(R.id.map_tab).isVisible = true  // 显示Tab栏
        mode = IndoorMapModeType.MAP  // 确保当前模式为地图模式
        // Rebuilds marker clusters now that the map container is visible again.
        mapSupportMapFragment.refreshClusters()  // 刷新地图中的聚类数据
    }

    // 注解：显示路线规划模式的界面
    private fun showRouteMode() {
        // Route mode without the start-selection controls: tabs, cards, top bar, route panel and
        // confirm button are hidden and only the back card shows. Used where the start is the
        // device location and planRoute fills in the plan once the fix arrives.
        mode = IndoorMapModeType.ROUTE  // 设置当前模式为路线规划模式
        findViewById<CardView>(R.id.indoor_back_btn).isVisible = true  // 显示返回按钮
        findViewById<ConstraintLayout>(R.id.map_active_topbar).isInvisible = true  // 隐藏地图顶部工具栏
        findViewById<ConstraintLayout>(R.id.indoormap_route_plan).isGone = true  // 隐藏路线规划容器
        findViewById<TabLayout>(R.id.map_tab).isGone = true  // 隐藏Tab栏
        findViewById<ViewPager>(R.id.map_btm_card_view_pager).isGone = true  // 隐藏底部卡片Pager
        findViewById<TextView>(R.id.indoormap_confirm_start).isGone = true  // 隐藏确认起点按钮
        // The service card is hidden here directly, because this method does not call
        // updateServiceFilter.
        if (tabType == IndoorMapTabType.SERVICE) findViewById<CardView>(R.id.service_type_select).isGone =
            true  // 如果当前Tab是服务类型，隐藏服务选择卡片
    }

    // 注解：初始化 Activity 的视图组件
    override fun initView() {
        // 注解：设置状态栏为透明
        setTransparentImmersionBar(null)

        // 注解：请求 GPS 权限
        GpsPermissionHelper.requestGpsPermission(this) { }

        // 注解：初始化 IndoorMapViewModel
        viewModel = ViewModelProvider(this)[IndoorMapViewModel::class.java]

        // 注解：初始化地图控制器
        mapSupportMapFragment = IndoorMarkerController(this)
        mapSupportMapFragment.mapFragment
        // The controller is built and initMap is called before its fragment is attached and before
        // applyIntent runs. applyIntent moves this controller's camera and sets its selected POI
        // id, so this order must be kept.
        mapSupportMapFragment.initMap()

        // 注解：将地图控制器添加到容器中
        supportFragmentManager.beginTransaction().apply {
            // commit() schedules the transaction rather than running it immediately, while the map
            // object itself is used right below.
            replace(R.id.indoormap_support_fragment, mapSupportMapFragment.mapFragment)
            commit()
        }

        // 注解：根据系统主题设置地图样式
        mapSupportMapFragment.map.setMapStyle(if (DarkUtil.isDarkMode(this)) 2 else 1)

        // 注解：设置按钮背景颜色（深色模式 or 浅色模式）
        findViewById<TextView>(R.id.indoormap_confirm_start).background = getDrawable(
            if (DarkUtil.isDarkMode(this)) R.drawable.bg_333333_radius_20 else R.drawable.bg_white_radius_20
        )

        // 注解：设置默认选中项
        serviceCategory = 0

        // 注解：根据 Intent 参数决定页面状态
        applyIntent()

        // 注解：初始化底部卡片适配器
        indoorMapBtmCardViewPagerAdapter = IndoorCardPagerAdapter(supportFragmentManager)
        // The bottom card pager keeps three pages on each side of the current one alive.
        findViewById<ViewPager>(R.id.map_btm_card_view_pager).run {
            adapter = indoorMapBtmCardViewPagerAdapter
            offscreenPageLimit = 3
        }

        // 注解：初始化列表适配器
        indoorMapListViewPagerAdapter = IndoorMapFragmentPagerAdapter(this, supportFragmentManager)
        // This adapter receives its fragments only in setupTabs, which runs later in this method.
        findViewById<ViewPager>(R.id.indoormap_list_view_pager).run {
            adapter = indoorMapListViewPagerAdapter
            offscreenPageLimit = 3
        }

        // 注解：初始化服务筛选对话框
        bottomDialog = ServiceFilterDialog(this, serviceCategory)

        // 注解：开始定时刷新
        scheduleRefresh()

        // 注解：设置文本样式
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Medium(findViewById<TextView>(R.id.map_active_exit))
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Regular(findViewById<TextView>(R.id.indoor_service_label_list))
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Regular(findViewById<TextView>(R.id.service_type_label))

        // 注解：设置顶部标签
        setupTabs()

        // 注解：加载事件 JSON 数据并追踪首次进入地图
        eventJson = viewModel.readEventJson(this)
        // First arrival event. It uses the tabType and mode chosen by applyIntent, after the tabs
        // are built and eventJson is loaded.
        trackArrival()

        // 注解：如果当前选中的是 SERVICE 标签，更新服务筛选器
        if (tabType == IndoorMapTabType.SERVICE) updateServiceFilter()
    }

    // 注解：拼接室内路线规划所需的位置描述，并去除标题中的商标符号
    private fun buildLocationTag(lat: String?, lng: String?, title: String?): String {
        val cleanT = title?.replace("\u2122", "")?.replace("\u00ae", "")?.replace("\u00a9", "")
        // Example: lat "39.1", lng "116.2", title "Hall®" gives
        // "39.1,116.2,1100001844770,F1,Hall". Fields are comma-separated, and applyIntent replaces
        // commas in the name with spaces before calling this. Null arguments become the text
        // "null" through the string template.
        return "$lat,$lng,1100001844770,F1,$cleanT"
    }

    // 注解：根据起点和终点构造路线参数并规划路线
    private fun buildStartEndTags() {
        val tmp1 = startItem?.position
        val tmp2 = endItem?.position
        // This local poiId shadows the field. It is the destination's POI id and is passed on to
        // planRoute.
        val poiId = tmp2?.poi_id
        val from: String
        val to: String

        // Indoor-to-indoor applies when the entry type says so, or when the device is indoors and
        // the intent's target flag is set. Both ends then carry the full tag.
        val inDoor = IndoorLocationTools.INSTANCE.inDoor()
        if (enterType == IndoorEnterType.INDOOR_INDOOR || inDoor && indoorFlag) {
            // 室内到室内
            from = buildLocationTag(tmp1?.latitude, tmp1?.longitude, startItem?.title)
            to = buildLocationTag(tmp2?.latitude, tmp2?.longitude, endItem?.title)
        } else if (!routeReversed) {
            from = buildLocationTag(tmp1?.latitude, tmp1?.longitude, startItem?.title)
            to = "${tmp2?.latitude},${tmp2?.longitude}"
        } else {
            from = "${tmp1?.latitude},${tmp1?.longitude}"
            to = buildLocationTag(tmp2?.latitude, tmp2?.longitude, endItem?.title)
        }

        // tabType and serviceCategory reach showRoute on success, and isMotherBaby keeps its
        // default of 0 on this path.
        planRoute(from, to, tabType, serviceCategory, poiId)
    }

    // 注解：以所选卡片为终点开始路线规划
    fun getListener(data: IndoorMapListResponse.ListItem) {
        // Needs both the app-level GPS flag and fine location permission. Without either, nothing
        // changes, and a toast appears only when GpsPermissionHelper.canUseLocation() is true.
        if (!PermissionUtils2.hasPermission("permission_gps_open") || !PermissionUtils2.hasPermission(
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            if (GpsPermissionHelper.canUseLocation()) {
                ToastUtils.showToast(R.string.map_no_gps)
            }
            return
        }

        // The route input shows the card's formatted title, while endItem below stores the raw
        // title.
        findViewById<TextView>(R.id.indoormap_input_end).text = data.formatTitle

        // 注解：设置终点
        endItem = IndoorHotSearchResponse.DataItem(
            data.material_id,
            "",
            data.title,
            data.cover_image,
            IndoorHotSearchResponse.Item(
                data.position?.latitude,
                data.position?.longitude,
                data.position?.poi_id
            )
        )

        // 注解：服务类别取卡片的类型，无法解析时为 0
        serviceCategory = data.type?.toIntOrNull() ?: 0

        // inDoor() with no arguments judges the device's position, while the card's own indoor
        // flag judges the destination.
        val inDoor = IndoorLocationTools.INSTANCE.inDoor()
        val isIndoor = data.indoor == true

        // User outside and target inside: start selection is skipped and the route is planned from
        // the device location. Every other combination opens start selection on the map and clears
        // the markers.
        if (!inDoor && isIndoor) {
            showRouteMode()

            // 设置 startItem 使用当前位置
            LocationManager.startLocationOnce(object : LocationCallback {
                override fun locationInfo(succeeded: Boolean, location: TencentLocation) {
                    val latlng = Pair(location.latitude, location.longitude)
                    var from = "${latlng.first},${latlng.second}"

                    var tmpItem = IndoorHotSearchResponse.Item(
                        location.latitude.toString(),
                        location.longitude.toString(),
                        ""
                    )

                    // 注解：调试环境下使用固定的位置
                    val env = getDebugSharedPreferences().getString("location_env", "实际位置")
                    // When the debug preference location_env holds either of the two listed
                    // values, a fixed coordinate replaces the real fix for both the start item and
                    // the from string. Any other value, including the default, keeps the real fix.
                    if (env == "园区内" || env == "室外") {
                        tmpItem = IndoorHotSearchResponse.Item("39.853324", "116.682401", "")
                        from = "39.853324,116.682401"
                    }

                    // The destination always gets the full indoor tag here, because this path only
                    // runs for an indoor target.
                    val to = buildLocationTag(
                        endItem?.position?.latitude,
                        endItem?.position?.longitude,
                        data.title
                    )
                    val pid = endItem?.position?.poi_id

                    // The start carries the localised my-location label, so the route plan view
                    // shows it as the start.
                    startItem = IndoorHotSearchResponse.DataItem(
                        "", "", resources.getString(R.string.indoor_my_location), "", tmpItem
                    )
                    // Set inside the location callback, before planRoute returns. onBackPressed
                    // checks isOutDoorInDoor so that back from this route skips a start-selection
                    // step that was never shown.
                    stepPage = IndoorStepPageType.ROUTE_PLAN
                    isOutDoorInDoor = true

                    // The card's is_mother_baby value travels through planRoute to showRoute.
                    planRoute(from, to, tabType, serviceCategory, pid, data.is_mother_baby)
                }
            })
        } else {
            // 普通输入
            showRouteInput()
            // Clears the markers, so only the draggable start marker is left on the map during
            // start selection.
            mapSupportMapFragment.setTabAndItems(tabType, null)
        }
    }

    // 注解：处理 Activity 返回结果的函数，接收请求码、结果码和返回的数据
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 注解：如果请求码为 REQUEST_CODE 且返回结果为 RESULT_OK，表示选择的起点信息
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // 注解：从返回的数据中获取起点的详细信息
            startItem = data?.getSerializableExtra(REQUEST_RESULT) as IndoorHotSearchResponse.DataItem
            // 注解：将起点的标题设置为文本框中的输入
            findViewById<TextView>(R.id.indoormap_input_start).text = startItem?.title
            // 注解：确认起点按钮变为可点击状态
            findViewById<TextView>(R.id.indoormap_confirm_start).isEnabled = true
            // 注解：设置确认起点按钮的背景为适合的颜色 (根据系统是否处于深色模式进行适配)
            findViewById<TextView>(R.id.indoormap_confirm_start).background =
                getDrawable(
                    if (DarkUtil.isDarkMode(this)) R.drawable.bg_blue_radius_20 else R.drawable.bg_white_radius_20_not_night
                )
            // 注解：将起点输入框的文本颜色设置为深灰色
            findViewById<TextView>(R.id.indoormap_input_start).setTextColor(
                AppNative.getColor(R.color.color_text_333333)
            )
            // 注解：更新地图位置到所选起点的坐标
            findViewById<TextView>(R.id.indoor_marker_start_title).text = startItem?.title
            startItem?.position?.latitude?.let {
                startItem?.position?.longitude?.let {
                    val latlng = LatLng(
                        startItem?.position?.latitude!!.toDouble(),
                        startItem?.position?.longitude!!.toDouble()
                    )
                    // Moving the camera ends in onCameraMoved. This flag makes that call skip the
                    // nearby-POI search once, so the nearest POI does not replace the start just
                    // chosen in search.
                    skipCameraEvent = true // 注解：标记跳过相机移动事件
                    mapSupportMapFragment.moveCameraTo(latlng) // 注解：将相机移动到新的起点位置
                }
            }
        }

        // 注解：如果请求码为 REQUEST_FILTER_CODE 且返回结果为 RESULT_OK，表示过滤器配置已更新
        if (requestCode == REQUEST_FILTER_CODE && resultCode == RESULT_OK) {
            // 注解：从返回的数据中获取过滤器配置
            filterConfig = data?.getSerializableExtra(REQUEST_RESULT) as IndoorFilterConfig
            // 注解：更新服务过滤器的显示
            updateServiceFilter()
            // The cards stay hidden until refreshContent has loaded the filtered set.
            findViewById<ViewPager>(R.id.map_btm_card_view_pager).isInvisible = true // 注解：隐藏底部卡片
            // 注解：刷新内容，加载新的地图数据或列表数据
            refreshContent()
            // onRestart skips its own list refresh while this is set, then clears it.
            filterChanged = true // 注解：标记过滤器已更改
        }
    }

    // 注解：处理返回键，在路线规划的各个步骤间后退
    override fun onBackPressed() {
        // Only the SHOW_TAB entry steps back inside the route flow. Every other entry type, and
        // SHOW_TAB at the NORMAL step, leaves through finishWithResult.
        if (enterType == IndoorEnterType.SHOW_TAB && stepPage != IndoorStepPageType.NORMAL) {
            // From a later step, back first returns to start selection. A route started from the
            // device location (isOutDoorInDoor) goes straight back to the map instead.
            if (stepPage != IndoorStepPageType.SELECT_BEGINNING && !isOutDoorInDoor) {
                showSelectBeginning()
                if (findViewById<IndoorRoutePlanView>(R.id.indoor_route_plan_view).isVisible) {
                    findViewById<IndoorRoutePlanView>(R.id.indoor_route_plan_view).hide()
                }
                stepPage = IndoorStepPageType.SELECT_BEGINNING
                return
            }
            if (findViewById<IndoorRoutePlanView>(R.id.indoor_route_plan_view).isVisible) {
                findViewById<IndoorRoutePlanView>(R.id.indoor_route_plan_view).hide()
            }
            // Centres on the destination and stores its POI id in poiId, for refreshContent to
            // select once map data loads.
            if (endItem?.position?.latitude != null) {
                mapSupportMapFragment.moveCameraToCoords(
                    endItem?.position?.latitude!!.toDouble(),
                    endItem?.position?.longitude!!.toDouble()
                )
                poiId = endItem?.position?.poi_id!!
            }
            // Going back to NORMAL lets onPause record the tab's page-end event again and meets
            // the step condition of the ride refresh loop.
            stepPage = IndoorStepPageType.NORMAL
            refreshContent()
            showMapMode()
            return
        }
        // Returns the selected POI, tab index and zoom to the caller.
        finishWithResult()
    }

    // 注解：初始化监听器的函数，绑定按钮事件和地图监听器
    override fun initListener() {
        // 注解：为过滤按钮绑定点击事件，跳转到位置过滤页面
        findViewById<AppCompatImageView>(R.id.map_top_filter).onClickView {
            trackPageEvent("filter") // 注解：记录过滤操作事件
            // The chosen IndoorFilterConfig comes back under REQUEST_RESULT and is handled in
            // onActivityResult with REQUEST_FILTER_CODE.
            IndoorFilterActivity.start(this@IndoorMapActivity, REQUEST_FILTER_CODE) // 注解：启动过滤器页面
        }

        // 注解：为返回按钮绑定点击事件，返回上一个页面
        findViewById<AppCompatImageView>(R.id.indoormap_top_back).setOnClickListener {
            ClickTracker.trackClick(this, it)
            finishWithResult() // 注解：结束页面并返回结果
        }

        // 注解：为退出按钮绑定点击事件，退出当前页面
        findViewById<TextView>(R.id.map_active_exit).setOnClickListener {
            ClickTracker.trackClick(this, it)
            finishWithResult() // 注解：结束页面并返回结果
        }

        // 注解：切换到列表模式
        findViewById<AppCompatImageView>(R.id.indoormap_top_list).setOnClickListener {
            ClickTracker.trackClick(this, it)

            // showListMode runs first, so refreshContent sees mode LIST and loads only the list
            // for the current page.
            showListMode()
            refreshContent()
        }

        // 注解：切换到地图模式
        findViewById<AppCompatImageView>(R.id.indoormap_top_map).setOnClickListener {
            ClickTracker.trackClick(this, it)

            showMapMode()
            // pendingCardReload is true only if the tab or service category changed after entering
            // the list. Only then are markers and cards reloaded.
            if (pendingCardReload) refreshContent()
        }

        // 注解：绑定 Tab 切换事件，当选择不同 Tab 时更新地图或卡片内容
        findViewById<TabLayout>(R.id.map_tab).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // The tag, not the position, picks tabType, because positions shift when tabs are left
            // out. The list pager is moved by position, which works because setupTabs made one
            // fragment per tab.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                ClickTracker.trackClick(this, tab) // 注解：记录选择 Tab 的点击事件
                tab?.let {
                    if (it.position < IndoorMapTabType.values().size) {
                        tabType = IndoorMapTabType.values()[it.tag as Int] // 注解：更新地图类型
                        updateServiceFilter() // 注解：更新服务过滤器
                        findViewById<ViewPager>(R.id.map_btm_card_view_pager).isInvisible =
                            true // 注解：隐藏底部卡片
                        // Every tab change stops the ride refresh loop. It is restarted below only
                        // for the ride tab's position.
                        refreshHandler.removeMessages(REFRESH_DATA) // 注解：移除刷新消息
                        findViewById<ViewPager>(R.id.indoormap_list_view_pager).currentItem =
                            it.position // 注解：更新列表视图的 Tab 位置
                        // The selection is dropped because marker indices refer to the previous
                        // tab's items.
                        selectedMarkerIndex = -1 // 注解：重置选中的标记索引
                        // Keeps the card pager hidden in showMapMode until the new cards are in
                        // place. showListMode clears it.
                        pendingCardReload = true // 注解：标记需要重新加载卡片
                        refreshContent() // 注解：刷新内容
                        if (it.position == IndoorMapTabType.RIDE.index - 1) {
                            scheduleRefresh() // 注解：如果选中 Ride Tab，调度刷新
                        }
                        trackArrival() // 注解：记录到达事件
                        trackPageEvent("tab") // 注解：记录 Tab 切换事件
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Selecting the tab that is already selected, for example from the list pager, lands
            // here and does nothing.
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // 注解：服务按钮的点击处理，显示服务选择对话框
        val serviceClick: (View) -> Unit = { _ ->
            bottomDialog.bindServiceItems(
                findViewById<TextView>(R.id.service_type_label),
                findViewById<TextView>(R.id.indoor_service_label_list),
                serviceCategory,
                serviceItems,
                mode
            )
            bottomDialog.show() // 注解：显示服务选择对话框
            // 注解：当对话框关闭时，更新服务类别并重新加载内容
            bottomDialog.setOnDismissListener { dialogInterface ->
                if (serviceCategory != bottomDialog.selectedIndex) {
                    // Only a changed selection reloads; closing the dialog on the same category
                    // changes nothing. The dismiss listener is set again on each click and
                    // replaces the previous one.
                    serviceCategory = bottomDialog.selectedIndex // 注解：更新选中的服务类别
                    findViewById<ViewPager>(R.id.map_btm_card_view_pager).isInvisible =
                        true // 注解：隐藏底部卡片
                    pendingCardReload = true // 注解：标记需要重新加载卡片
                    refreshContent() // 注解：刷新内容
                }
            }
        }

        // 注解：为服务按钮绑定点击事件
        findViewById<CardView>(R.id.service_type_select).setOnClickListener(serviceClick)
        // The map-mode card and the list-mode strip share one handler. The dialog is bound with
        // the current mode each time it opens.
        findViewById<ConstraintLayout>(R.id.indoor_service_filter_list)
            .setOnClickListener(serviceClick)

        // 注解：绑定地图标记的点击事件
        mapSupportMapFragment.map.setOnMarkerClickListener { marker -> // 注解：使用自定义的 handleMarkerClick 处理标记点击事件
            handleMarkerClick(marker)
            // Taps reach handleMarkerClick both through this map listener and through the
            // controller's onMarkerClicked callback.
            true // 注解：返回true，表示事件被处理了，不会继续传递
        }

        // 注解：底部卡片页面切换监听器
        findViewById<ViewPager>(R.id.map_btm_card_view_pager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // The page index modulo the real card count gives the marker index; with 4 cards,
                // page 42 is marker 2. Pages selected while the pager is hidden leave the marker
                // selection alone.
                override fun onPageSelected(index: Int) {
                    // 检查底部卡片是否可见
                    if (findViewById<ViewPager>(R.id.map_btm_card_view_pager).isVisible) {
                        // 选择并切换地图标记
                        mapSupportMapFragment.selectMarker(
                            null,
                            index % indoorMapBtmCardViewPagerAdapter.getRealCount(),
                            true
                        )
                        // 设置当前选中的卡片索引
                        mapSupportMapFragment.setSelectedIndex(index % indoorMapBtmCardViewPagerAdapter.getRealCount())
                        selectedMarkerIndex = mapSupportMapFragment.getSelectedIndex()
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

        findViewById<ViewPager>(R.id.indoormap_list_view_pager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // Swiping the list selects the tab at the same position, which runs onTabSelected
                // and loads that tab's list.
                override fun onPageSelected(index: Int) {
                    // 当列表页面选中时，自动切换对应的 TabLayout 页面
                    val tabs = findViewById<TabLayout>(R.id.map_tab)
                    tabs.selectTab(tabs.getTabAt(index))
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

        // 起点输入框点击事件：用户点击起点输入框，触发相关操作
        findViewById<TextView>(R.id.indoormap_input_start).setOnClickListener {
            ClickTracker.trackClick(this, it) // 点击事件追踪

            // 判断当前的页面步骤是否为路线规划页面，进行不同的操作
            if (stepPage == IndoorStepPageType.ROUTE_PLAN || stepPage == IndoorStepPageType.ROUTE_PLAN_DETAILS) {
                // 如果当前是路线规划页面，调整界面布局并禁用不必要的元素
                findViewById<AppCompatImageView>(R.id.indoormap_route_switch).isInvisible = true
                // When a route is shown, tapping the start goes back to dragging it on the map:
                // the swap button and route view are hidden, and the start marker is shown and
                // centred on the current start.
                findViewById<ConstraintLayout>(R.id.indoor_marker_start_group).isVisible = true // 显示起点标记
                findViewById<IndoorRoutePlanView>(R.id.indoor_route_plan_view).hide() // 重置路线规划视图

                // 设置起点标题并定位地图
                findViewById<TextView>(R.id.indoor_marker_start_title).text =
                    startItem?.title // 设置起点标题
                // Requires startItem with both coordinates; otherwise the explicit throw raises
                // NullPointerException.
                mapSupportMapFragment.moveCameraTo(
                    LatLng(
                        startItem?.position?.latitude?.toDouble()
                            ?: throw (NullPointerException()),
                        startItem?.position?.longitude?.toDouble()
                            ?: throw (NullPointerException())
                    )
                ) // 地图定位到起点

                // 启用确认起点按钮并更改文字颜色
                findViewById<TextView>(R.id.indoormap_confirm_start).isEnabled = true
                findViewById<TextView>(R.id.indoormap_input_start).setTextColor(
                    AppNative.getColor(
                        R.color.color_text_333333
                    )
                )
                // 更新地图
                mapSupportMapFragment.refreshClusters()

                // 触发数据分析追踪
                AnalyticsTracker.trackEvent(
                    "click_route_planning_outset",
                    "",
                    mapOf(
                        "outset_id" to startItem?.position?.poi_id,
                        "outset_title" to startItem?.title,
                        "outset_type" to startItem?.material_type,
                        "end_id" to endItem?.position?.poi_id,
                        "end_title" to endItem?.title,
                        "end_type" to endItem?.material_type
                    )
                )
            } else {
                // 如果不是路线规划页面，跳转到位置搜索页面
                PositionSearchActivity.launch(this@IndoorMapActivity, REQUEST_CODE, null) // 请求选择起点
                // In the other steps, the search screen launched above picks the start, and its
                // result arrives in onActivityResult under REQUEST_CODE. The poi_id sent here is
                // the poiId field, not the destination's id.
                AnalyticsTracker.trackEvent(
                    "click_choose_outset_search_starting_point",
                    "",
                    mapOf(
                        "poi_id" to poiId,
                        "title" to endItem?.title,
                        "material_type" to endItem?.material_type
                    )
                )
            }
            // Both branches end in start selection with minimum zoom 17. showRoutePlan lowers it
            // to 15 while a route is shown.
            stepPage = IndoorStepPageType.SELECT_BEGINNING // 设置当前步骤为选择起点
            mapSupportMapFragment.map.setMinZoomLevel(17) // 设置地图最小缩放级别
        }

        // 路线规划返回按钮点击事件：用户点击返回按钮，处理返回逻辑
        findViewById<AppCompatImageView>(R.id.indoormap_top_back_route).setOnClickListener {
            ClickTracker.trackClick(this, it) // 点击事件追踪
            // Every path through this button first hides an open route view and restores minimum
            // zoom 17.
            if (findViewById<IndoorRoutePlanView>(R.id.indoor_route_plan_view).isVisible) {
                findViewById<IndoorRoutePlanView>(R.id.indoor_route_plan_view).hide() // 重置路线规划视图
            }
            mapSupportMapFragment.map.setMinZoomLevel(17) // 设置地图最小缩放级别

            // 根据不同的进入类型处理返回逻辑
            if (enterType == IndoorEnterType.INDOOR_INDOOR || enterType == IndoorEnterType.INDOOR_OUTDOOR) {
                // For the INDOOR_INDOOR and INDOOR_OUTDOOR entries, back from start selection
                // closes the screen with finish(), so no result intent is set. From a later step
                // it returns to start selection.
                if (stepPage == IndoorStepPageType.SELECT_BEGINNING) {
                    // 如果当前步骤是选择起点，执行数据分析追踪
                    AnalyticsTracker.trackEvent(
                        "click_choose_outset_return", // 点击选择起点返回
                        "",
                        mapOf(
                            "poi_id" to startItem?.position?.poi_id,
                            "title" to startItem?.title,
                            "material_type" to startItem?.material_type
                        )
                    )
                    finish() // 关闭当前页面
                } else {
                    showSelectBeginning() // 显示选择起点
                    if (!findViewById<IndoorRoutePlanView>(R.id.indoor_route_plan_view).isExpanded()) {
                        // 如果路线规划视图没有展开，记录返回事件
                        AnalyticsTracker.trackEvent("click_route_planning_return") // 记录返回点击事件
                    }
                }
            } else {
                // For the other entries, back from start selection returns to the normal map, and
                // from a later step it returns to start selection.
                if (stepPage == IndoorStepPageType.SELECT_BEGINNING) {
                    stepPage = IndoorStepPageType.NORMAL // 恢复正常步骤
                    // 刷新地图内容
                    refreshContent()
                    showMapMode() // 显示地图模式
                } else {
                    showSelectBeginning() // 显示选择起点
                }
                // The return event is recorded only while the route view is collapsed.
                if (!findViewById<IndoorRoutePlanView>(R.id.indoor_route_plan_view).isExpanded()) {
                    // 如果路线规划视图没有展开，记录返回事件
                    AnalyticsTracker.trackEvent("click_route_planning_return") // 记录返回点击事件
                }
            }
        }

        // 路线规划返回按钮点击事件：用户点击按钮，处理返回逻辑
        findViewById<CardView>(R.id.indoor_back_btn).setOnClickListener {
            ClickTracker.trackClick(this, it) // 点击事件追踪
            // This card is shown by showRouteMode, that is, on the paths that start from the
            // device location.
            if (!findViewById<IndoorRoutePlanView>(R.id.indoor_route_plan_view).isExpanded()) {
                // 如果路线规划视图没有展开，记录返回事件
                AnalyticsTracker.trackEvent("click_route_planning_return") // 记录返回点击事件
            }
            if (findViewById<IndoorRoutePlanView>(R.id.indoor_route_plan_view).isVisible) {
                findViewById<IndoorRoutePlanView>(R.id.indoor_route_plan_view).hide() // 重置路线规划视图
            }
            mapSupportMapFragment.map.setMinZoomLevel(17) // 设置地图最小缩放级别
            // A ROUTE entry came straight into a route, so back closes the screen. Otherwise it
            // centres on the destination and stores its POI id before returning to the map.
            if (enterType == IndoorEnterType.ROUTE) {
                finish() // 关闭当前页面
            } else {
                // 如果不在路线规划的上下文，进行地图定位
                if (endItem?.position?.latitude != null) {
                    mapSupportMapFragment.moveCameraToCoords(
                        endItem?.position?.latitude?.toDouble()
                            ?: throw (NullPointerException()),
                        endItem?.position?.longitude?.toDouble() ?: throw (NullPointerException())
                    )  // 地图定位到终点
                    poiId = endItem?.position?.poi_id ?: throw (NullPointerException())
                }
                // showMapMode runs before refreshContent here, so mode is already MAP when the map
                // branch loads and applies the stored poiId.
                showMapMode() // 显示地图模式
                refreshContent() // 刷新地图内容
            }
        }

        // 路线规划页面点击事件：路线规划视图展开时将其收起
        findViewById<ConstraintLayout>(R.id.indoormap_route_plan).setOnClickListener {
            ClickTracker.trackClick(this, it) // 点击事件追踪
            if (findViewById<IndoorRoutePlanView>(R.id.indoor_route_plan_view).isExpanded()) {
                findViewById<IndoorRoutePlanView>(R.id.indoor_route_plan_view).collapse() // 收起路线规划视图
            }
        }

        // 路线线段点击事件：用户点击路线线段，展开或收起路线规划视图
        findViewById<View>(R.id.indoor_route_plan_line).setOnClickListener {
            ClickTracker.trackClick(this, it) // 点击事件追踪
            if (findViewById<IndoorRoutePlanView>(R.id.indoor_route_plan_view).isExpanded()) {
                findViewById<IndoorRoutePlanView>(R.id.indoor_route_plan_view).collapse() // 收起路线规划视图
            } else {
                findViewById<IndoorRoutePlanView>(R.id.indoor_route_plan_view).expand() // 展开路线规划视图
            }
        }

        // 确认起点按钮点击事件：用户确认起点时，进行路线规划
        findViewById<TextView>(R.id.indoormap_confirm_start).setOnClickListener {
            ClickTracker.trackClick(this, it) // 点击事件追踪
            // Does nothing until a start exists. The confirm button is enabled by
            // onActivityResult, by the nearby search and by the English-title load.
            if (startItem != null) {
                // 如果起点存在，开始路线规划
                buildStartEndTags()
                AnalyticsTracker.trackEvent(
                    "click_choose_outset_confirm",
                    "",
                    mapOf(
                        "poi_id" to startItem?.position?.poi_id,
                        "title" to startItem?.title,
                        "material_type" to startItem?.material_type
                    )
                ) // 记录确认起点事件
            }
        }

        // 交换起点和终点按钮点击事件：用户点击交换起点和终点
        findViewById<AppCompatImageView>(R.id.indoormap_route_switch).setOnClickListener {
            ClickTracker.trackClick(this, it) // 点击事件追踪
            // Tells buildStartEndTags which end gets the full indoor tag. showSelectBeginning sets
            // it back to false.
            routeReversed = !routeReversed // 切换路线反转状态
            // 交换起点和终点数据
            val tmp = startItem?.copy()
            // The start is copied before the ends are swapped, and buildStartEndTags then plans
            // the reversed route.
            startItem = endItem
            endItem = tmp
            // 更新界面显示的起点和终点
            findViewById<TextView>(R.id.indoormap_input_start).text = startItem?.formatTitle
            findViewById<TextView>(R.id.indoormap_input_end).text = endItem?.formatTitle
            buildStartEndTags() // 重新规划交换后的路线
            AnalyticsTracker.trackEvent(
                "click_route_planning_swap",
                "",
                mapOf(
                    "outset_id" to startItem?.position?.poi_id,
                    "outset_title" to startItem?.title,
                    "outset_type" to startItem?.material_type,
                    "end_id" to endItem?.position?.poi_id,
                    "end_title" to endItem?.title,
                    "end_type" to endItem?.material_type
                )
            ) // 记录交换起点终点事件
        }

        // 注解：地图控制器的监听器，处理地图交互
        mapSupportMapFragment.setIndoorListener(object : IndoorMarkerController.IndoorMarkerListener {
            // 注解：当地图相机停止移动时，调用 onCameraMoved 处理
            override fun onCameraIdle() {
                // onCameraMoved has two triggers: this idle callback from the controller and the
                // map's camera-change-finished callback set below.
                onCameraMoved()
            }
            // 注解：当地图标记被点击时，调用 handleMarkerClick 处理
            override fun onMarkerClicked(marker: Marker) {
                handleMarkerClick(marker)
            }
        })

        // 地图拖动事件：地图拖动结束时，更新位置
        mapSupportMapFragment.map.setOnCameraChangeListener(object :
            TencentMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPos: CameraPosition?) {
            }
            override fun onCameraChangeFinished(cameraPos: CameraPosition?) {
                onCameraMoved()
            }
        })
        // 添加地图手势监听器，监听地图的不同触控事件
        mapSupportMapFragment.map.addTencentMapGestureListener(object : TencentMapGestureListener {
            override fun onUp(p0: Float, p1: Float): Boolean {
                return true
            }
            override fun onDown(p0: Float, p1: Float): Boolean {
                return true
            }
            override fun onSingleTap(p0: Float, p1: Float): Boolean {
                return true
            }
            override fun onFling(p0: Float, p1: Float): Boolean {
                return true
            }
            override fun onScroll(p0: Float, p1: Float): Boolean {
                // 滚动事件时的回调，启用地理搜索
                geoSearchEnable = true
                return true
            }
            override fun onMapStable() {
            }
            override fun onLongPress(p0: Float, p1: Float): Boolean {
                return true
            }
            override fun onDoubleTap(p0: Float, p1: Float): Boolean {
                return true
            }
        })
    }

    // 注解：从 Intent 中获取并处理传入的参数，决定页面状态和地图视图
    private fun applyIntent() {
        // 注解：获取 "type" 和 "category" 参数，用于控制地图的显示模式和初始视图
        val type = intent.getStringExtra("type")  // 注解：从 Intent 中获取 "type" 参数
        // launch in this class sets neither "type" nor "category", so its callers take the path
        // after this block.
        val category = intent.getStringExtra("category")  // 注解：从 Intent 中获取 "category" 参数

        // 注解：如果 "type" 已传入且 "category" 为数字，直接按模式展示
        if (!type.isNullOrEmpty() && category?.toIntOrNull() != null) {
            // 注解：根据传入的 "category" 参数值设置当前地图模式的类别
            if (category.toInt() <= IndoorMapTabType.values().size) {
                // category is 1-based, so "3" selects values()[2]. A value above the count keeps
                // the default Ride tab.
                tabType = IndoorMapTabType.values()[category.toInt() - 1]
            }
            ToastUtils.showTextWithDuration(getString(R.string.indoormap_indoormap), 1500)  // 提示用户

            // 注解：根据 "type" 参数判断显示模式，选择地图模式或列表模式
            if ("map" == type) {
                // The map type shows map mode and jumps to a fixed centre at zoom 15. The
                // controller's stored zoom, returned later by finishWithResult, is set to 16.
                showMapMode()  // 注解：显示地图模式
                mapSupportMapFragment.map.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(39.858585, 116.683350),  // 注解：定义地图的中心坐标
                        15f
                    )
                )  // 注解：设置地图的缩放级别为 15

                // 注解：将地图缩放级别设置为 16
                mapSupportMapFragment.setCurrentZoom(16f)
                return
            }
            // A type other than "map" or "list" falls through to the POI path below.
            if ("list" == type) {
                showListMode()  // 注解：显示列表模式
                return
            }
        }

        // 注解：如果 "poiId" 参数存在，则使用该 POI ID 来加载特定地点
        poiId = intent.getStringExtra("poiId")  // 注解：从 Intent 中获取 "poiId" 参数

        // 注解：设置地图的 POI ID，并用于选择先前的 POI
        mapSupportMapFragment.setSelectedPoiId(poiId)

        // 注解：获取当前卡片的类别，如果未提供则默认为 1
        val cateGory = intent.getIntExtra("tabCateGory", 1)  // 注解：从 Intent 获取 "tabCateGory" 参数

        // 注解：获取服务的类别
        val serviceCateGory = intent.getIntExtra("serviceCateGory", 0)  // 注解：从 Intent 获取 "serviceCateGory" 参数

        // 注解：获取跳转的参数，确定跳转页面的类型
        val jumpType = intent.getIntExtra("jumpType", 0)  // 注解：从 Intent 获取 "jumpType" 参数

        // 注解：获取母婴空间的类型
        val isMotherBaby = intent.getIntExtra("is_mother_baby", 0)  // 注解：从 Intent 获取 "is_mother_baby" 参数

        // tabCateGory is 1-based with a default of 1, so a missing extra gives values()[0]. Any
        // value must lie between 1 and the number of tab types.
        tabType = IndoorMapTabType.values()[cateGory - 1]  // 注解：根据卡片类别设置地图的标签类型

        // 注解：获取目标是否在室内的标识
        indoorFlag = intent.getBooleanExtra("indoor", true)  // 注解：从 Intent 获取 "indoor" 参数

        // 注解：判断用户当前是否在室内
        val indoorLocation = IndoorLocationTools.INSTANCE.inDoor()

        // Replaces the 0 set in initView before bottomDialog is created, so the dialog opens on
        // the caller's service category.
        serviceCategory = serviceCateGory
        // Stays SHOW_TAB unless one of the route branches below overrides it.
        enterType = IndoorEnterType.SHOW_TAB  // 注解：设置进入类型为显示卡片

        // 注解：根据 jumpType 判断页面跳转逻辑
        when (jumpType) {
            // jumpType 0 only shows the map; it sets no destination and starts no route.
            0 -> ToastUtils.showTextWithDuration(
                getString(R.string.indoormap_indoormap),
                1500
            )  // 注解：如果未传递有效的 jumpType，显示默认提示信息
            else -> {
                // 注解：获取目标位置的名称、图片和经纬度
                val toName = intent.getStringExtra("toName") ?: ""  // 注解：从 Intent 获取 "toName" 参数
                val toImage = intent.getStringExtra("toImage")  // 注解：从 Intent 获取 "toImage" 参数
                // A missing toLatlng leaves the text "null" in both coordinates of endItem.
                val toLatlng = intent.getParcelableExtra<LatLng>("toLatlng")  // 注解：从 Intent 获取 "toLatlng" 参数

                // 注解：将经纬度转换为 IndoorHotSearchResponse.Item 类型
                val tmp = IndoorHotSearchResponse.Item(
                    toLatlng?.latitude.toString(),
                    toLatlng?.longitude.toString(),
                    ""
                )

                // 注解：创建一个 DataItem 作为目标位置
                endItem = IndoorHotSearchResponse.DataItem("", "", toName, toImage, tmp)

                // 注解：用户在室外而目标在室内时，从当前位置规划路线
                if (!indoorLocation && indoorFlag) {
                    // Device outdoors and target indoors: route mode plans from the device
                    // location as soon as the one-shot fix arrives.
                    showRouteMode()  // 注解：显示路线模式
                    // ROUTE makes the back card close the screen instead of returning to the map.
                    enterType = IndoorEnterType.ROUTE  // 注解：设置为路线模式

                    // 注解：使用位置管理器启动一次位置更新
                    LocationManager.startLocationOnce(object : LocationCallback {
                        override fun locationInfo(succeeded: Boolean, location: TencentLocation) {
                            // 注解：将位置信息转换为字符串
                            var from = location.latitude.toString() + "," + location.longitude.toString()

                            // 注解：获取起始位置信息
                            var tmp = IndoorHotSearchResponse.Item(
                                location.latitude.toString(),
                                location.longitude.toString(),
                                ""
                            )

                            // 注解：调试环境下使用固定的位置
                            val env = getDebugSharedPreferences().getString("location_env", "实际位置")
                            // Same debug override as in getListener: either listed value swaps in
                            // a fixed start coordinate.
                            if (env == "园区内" || env == "室外") {
                                tmp = IndoorHotSearchResponse.Item("39.853324", "116.682401", "")
                                from = "39.853324,116.682401"
                            }

                            // 注解：根据目标位置构造路线
                            val to = buildLocationTag(
                                toLatlng?.latitude.toString(),
                                toLatlng?.longitude.toString(),
                                toName.replace(",", " ")
                            )

                            // 注解：设置起点为我的位置
                            startItem = IndoorHotSearchResponse.DataItem(
                                "",
                                "",
                                resources.getString(R.string.indoor_my_location),
                                "",
                                tmp
                            )

                            // 注解：规划路线
                            planRoute(from, to, tabType, serviceCategory, poiId, isMotherBaby)
                            // Called right after planRoute is issued, not after the route comes
                            // back. The poiId passed above is the one read from the intent.
                            mapSupportMapFragment.setRouteFromLocation(true)
                        }
                    })
                } else if (indoorLocation && indoorFlag) {
                    // Device and target both indoors: both route ends get full tags, and the start
                    // is picked on the map.
                    enterType = IndoorEnterType.INDOOR_INDOOR  // 注解：进入室内到室内的模式
                    showRouteInput()  // 注解：显示路线输入界面

                    // 注解：设置目标位置的输入框文本
                    findViewById<TextView>(R.id.indoormap_input_end).text = toName
                } else if (indoorLocation && !indoorFlag) {
                    // Device indoors and target outdoors: the start is picked on the map, and
                    // buildStartEndTags gives the destination a bare lat,lng unless swapped.
                    // Device and target both outdoors match no branch, so the screen stays in
                    // SHOW_TAB with endItem set.
                    enterType = IndoorEnterType.INDOOR_OUTDOOR  // 注解：进入室内到室外的模式
                    showRouteInput()  // 注解：显示路线输入界面

                    // 注解：设置目标位置的输入框文本
                    findViewById<TextView>(R.id.indoormap_input_end).text = toName
                }
            }
        }
    }

    // 注解：显示选择起点的界面
    private fun showSelectBeginning() {
        // 注解：设置步骤页面为选择起点
        stepPage = IndoorStepPageType.SELECT_BEGINNING
        // 注解：隐藏起终点互换按钮
        findViewById<AppCompatImageView>(R.id.indoormap_route_switch).isInvisible = true
        // 注解：显示起点选择的图标
        findViewById<ConstraintLayout>(R.id.indoor_marker_start_group).isVisible = true
        // 注解：设置起点标题为选中起点的标题
        findViewById<TextView>(R.id.indoor_marker_start_title).text = startItem?.title
        // 注解：将地图镜头移动到起点位置
        mapSupportMapFragment.moveCameraTo(
            LatLng(
                // 注解：获取起点的纬度并转换为 Double 类型
                startItem?.position?.latitude?.toDouble() ?: throw (NullPointerException()),
                // 注解：获取起点的经度并转换为 Double 类型
                startItem?.position?.longitude?.toDouble() ?: throw (NullPointerException())
            )
        )
        // 注解：取消起终点互换
        routeReversed = false
        // 注解：更新地图视图内容
        mapSupportMapFragment.refreshClusters()
    }

    // 注解：显示路线输入界面
    private fun showRouteInput() {
        // Shared by the indoor route entries in applyIntent and by getListener. It enters route
        // mode at the start-selection step with the draggable start marker showing.
        mode = IndoorMapModeType.ROUTE // 注解：设置为路线规划模式
        stepPage = IndoorStepPageType.SELECT_BEGINNING // 注解：设置步骤页面为起点选择
        findViewById<ConstraintLayout>(R.id.indoormap_route_plan).isVisible = true  // 注解：显示路线规划布局
        findViewById<TextView>(R.id.indoormap_confirm_start).isVisible = true        // 注解：显示确认起点按钮
        findViewById<ConstraintLayout>(R.id.map_active_topbar).isInvisible = true    // 注解：隐藏地图活动栏
        findViewById<ViewPager>(R.id.map_btm_card_view_pager).isInvisible = true     // 注解：隐藏底部卡片视图
        findViewById<TabLayout>(R.id.map_tab).isInvisible = true                     // 注解：隐藏地图标签
        findViewById<ConstraintLayout>(R.id.indoor_marker_start_group).isVisible = true  // 注解：显示起点标签组
        // markerLatLng starts at the camera target, so onCameraMoved has a point to snap back to
        // before any start has been found.
        val target = mapSupportMapFragment.map.cameraPosition.target // 注解：获取地图当前目标位置的经纬度
        markerLatLng = LatLng(target.latitude, target.longitude)

        // 注解：如果当前位置在室内，移动镜头到该位置
        if (IndoorLocationTools.INSTANCE.inDoor(target.latitude, target.longitude)) {
            // If the target is indoors the camera stays there; otherwise the controller moves it
            // to its default position.
            mapSupportMapFragment.moveCameraTo(markerLatLng!!)
        } else { // 注解：如果不在室内，移动镜头到默认位置
            mapSupportMapFragment.moveToDefaultPosition()
        }

        // mode is already ROUTE, so this hides both service filter controls.
        updateServiceFilter()  // 注解：更新服务过滤器
        AnalyticsTracker.onEvent(this, "arrive_choose_outset")  // 注解：记录到达起点选择页
    }

    // 注解：处理地图相机移动后的事件
    private fun onCameraMoved() {
        val position = mapSupportMapFragment.map.cameraPosition
        // The indoor test uses the camera target, not the device location.
        val enabled = IndoorLocationTools.INSTANCE.inDoor(position.target.latitude, position.target.longitude)

        // 注解：如果不在室内并且步骤页面是选择起点页面，显示提示并恢复起点位置
        if (!enabled && stepPage == IndoorStepPageType.SELECT_BEGINNING) {
            // showRouteInput seeds markerLatLng from the camera target, and moveStartMarker
            // updates it; when neither has run, the camera stays put. A drag to an outdoor point
            // during start selection snaps back to the last valid start.
            markerLatLng?.let { mapSupportMapFragment.animateCameraTo(it) }  // 注解：恢复到起点位置
            ToastUtils.showTextWithDuration(getString(R.string.indoormap_please_select_beginning_indoor), 1500)  // 注解：显示提示
            // The skip flag is cleared here too, so a leftover flag cannot suppress a later
            // search.
            if (skipCameraEvent) {
                skipCameraEvent = false
            }
        } else {
            // A camera move made after picking a start in search uses up the flag and runs no
            // search.
            if (skipCameraEvent) {
                skipCameraEvent = false
            } else if (mode == IndoorMapModeType.ROUTE && findViewById<ConstraintLayout>(R.id.indoor_marker_start_group).isVisible && geoSearchEnable) {
                // 注解：如果当前是路线模式、起点标签可见且地图被拖动过，进行地点搜索
                searchNearbyPoi(position.target)
            }
        }
    }

    // 注解：根据目标位置搜索附近的 POI（兴趣点）
    private fun searchNearbyPoi(target: LatLng?) {
        // 注解：使用 IndoorTencentSearch 进行地点搜索
        IndoorTencentSearch(
            this@IndoorMapActivity,
            "YOUR_TENCENT_MAP_KEY",
            ""
        )
            .exploreResponse(
                IndoorExploreParam("nearby(${target?.latitude},${target?.longitude},10)"),
                object : HttpResponseListener<IndoorExploreResponse> {
                    // Only the first POI is used. An empty or null list changes nothing, so the
                    // previous start and labels stay.
                    override fun onSuccess(requestId: Int, response: IndoorExploreResponse?) {
                        // 注解：请求成功后，处理返回的搜索结果
                        response?.result?.pois?.let {
                            when {
                                it.isEmpty() -> {
                                }

                                else -> {
                                    // 注解：提取 POI 的标题，并去除括号中的内容
                                    var title = it[0].title
                                    // Removes the text from the first "(" through the first ")".
                                    // Example: "Hall A (North)" becomes "Hall A ", and the
                                    // trailing space stays.
                                    val start = title?.indexOf("(") ?: -1
                                    val end = title?.indexOf(")") ?: -1
                                    var type = ""

                                    // 注解：如果括号存在，去除括号中的内容
                                    if (start != -1 && end != -1) {
                                        val sub = title?.substring(start, end + 1) ?: ""
                                        title = title?.replace(sub, "", true)
                                    }

                                    // 注解：创建新的 DataItem 作为起点
                                    val tmp = IndoorHotSearchResponse.Item(
                                        target?.latitude.toString(),
                                        target?.longitude.toString(),
                                        ""
                                    )
                                    // indoor_id serves as both the start's id and the key for the
                                    // English title lookup.
                                    val poiEnName = it[0].indoor_id  // 注解：获取 POI 的 ID
                                    // 注解：遍历室内 POI 列表，查找与该 ID 匹配的 POI 的类型
                                    if (mapSupportMapFragment.getPoiNames().isNullOrEmpty() == false) {
                                        // material_type comes from the POI names loaded in
                                        // requestData. With several matches the last one wins;
                                        // with none, type stays empty.
                                        for (item in mapSupportMapFragment.getPoiNames()!!) {
                                            if (item.poi_id == it[0].indoor_id) {
                                                type = item.material_type ?: ""
                                            }
                                        }
                                    }
                                    // 注解：更新起点数据
                                    startItem = IndoorHotSearchResponse.DataItem(
                                        it[0].indoor_id, type, title, "", tmp
                                    )
                                    // 注解：如果当前语言为中文，则不加载英文标题
                                    if (!poiEnName.isNullOrEmpty() && !LanguageHelper.isChineseLocale()) {
                                        // Outside Chinese locales, and only when an indoor id
                                        // exists, loadEnglishTitle updates the labels, confirm
                                        // button and marker, but only if an English title comes
                                        // back. startItem already holds the original title set
                                        // above.
                                        loadEnglishTitle(poiEnName, tmp, type, target)
                                    } else {
                                        // 注解：更新 UI 显示标题
                                        findViewById<TextView>(R.id.indoormap_input_start).text =
                                            String.format(title + "%s", resources.getString(R.string.indoor_select_beginning_near))
                                        findViewById<TextView>(R.id.indoor_marker_start_title).text =
                                            String.format(title + "%s", resources.getString(R.string.indoor_select_beginning_near))
                                        findViewById<TextView>(R.id.indoormap_confirm_start).isEnabled =
                                            true
                                        findViewById<TextView>(R.id.indoormap_confirm_start).background =
                                            getDrawable(
                                                if (DarkUtil.isDarkMode(this@IndoorMapActivity)) R.drawable.bg_blue_radius_20 else R.drawable.bg_white_radius_20_not_night
                                            )
                                        findViewById<TextView>(R.id.indoormap_input_start).setTextColor(
                                            AppNative.getColor(
                                                R.color.color_text_333333
                                            )
                                        )
                                        // Bounces the start label and records target as the last
                                        // valid start for snap-back.
                                        moveStartMarker(target)  // 注解：移动标记到起点
                                    }
                                }
                            }
                        }
                    }

                    override fun onFailure(p0: Int, p1: String?, p2: Throwable?) {
                        // A failed search only disables confirm. startItem and the labels keep
                        // their previous values.
                        findViewById<TextView>(R.id.indoormap_confirm_start).isEnabled = false
                    }
                })
    }

    // 注解：加载英文标题并更新UI显示
    private fun loadEnglishTitle(poiEnName: String, tmp: IndoorHotSearchResponse.Item, type: String, target: LatLng?) {
        // 注解：加载 POI 详情并观察返回的结果
        viewModel.loadPoiDetail(poiEnName)
            .observe(this@IndoorMapActivity) { response ->
                // 注解：如果请求成功，处理返回的数据
                if (response is ApiSuccessResponse<IndoorEnPoiResponse>) {
                    // This path puts a space before the near suffix; the other path in
                    // searchNearbyPoi adds none.
                    val title = response.body.data.en_title  // 注解：获取 POI 的英文标题
                    // An empty English title leaves the labels, the confirm button and the marker
                    // unchanged.
                    if (!title.isNullOrEmpty()) {
                        // 注解：更新 UI 显示的英文标题
                        findViewById<TextView>(R.id.indoor_marker_start_title).text =
                            String.format(title + " %s", resources.getString(R.string.indoor_select_beginning_near))
                        findViewById<TextView>(R.id.indoormap_input_start).text =
                            String.format(title + " %s", resources.getString(R.string.indoor_select_beginning_near))
                        // 注解：更新起点信息
                        startItem = IndoorHotSearchResponse.DataItem(
                            poiEnName, type, title, "", tmp
                        )
                        // 注解：启用确认按钮并更改样式
                        findViewById<TextView>(R.id.indoormap_confirm_start).isEnabled = true
                        findViewById<TextView>(R.id.indoormap_confirm_start).background = getDrawable(
                            if (DarkUtil.isDarkMode(this@IndoorMapActivity)) R.drawable.bg_blue_radius_20 else R.drawable.bg_white_radius_20_not_night
                        )
                        findViewById<TextView>(R.id.indoormap_input_start).setTextColor(
                            AppNative.getColor(R.color.color_333333)
                        )
                        // 注解：移动地图标记到起点位置
                        moveStartMarker(target)
                    }
                }
            }
    }

    // 注解：根据起点和终点规划路线
    private fun planRoute(from: String, to: String, tabType: IndoorMapTabType, serviceCategory: Int = 0, pid: String? = "", isMotherBaby: Int? = 0) {
        // 注解：创建 TencentSearch 对象，并请求路线规划信息
        TencentSearch(this@IndoorMapActivity, "YOUR_TENCENT_MAP_KEY", "")
            .getRoutePlan(
                IndoorWalkingParam(from, to, pid),
                object : HttpResponseListener<IndoorRoutePlanResponse> {
                    // Each success shows the swap button and records arrive_route_planning,
                    // whether or not a route is drawn.
                    override fun onSuccess(requestId: Int, response: IndoorRoutePlanResponse?) {
                        // 注解：请求成功后，处理返回的路线数据
                        val result = response?.result  // 注解：获取路线规划结果
                        // Only the first returned route is used.
                        val route = response?.result?.routes?.get(0)  // 注解：获取第一条路线

                        // 注解：显示路线反转按钮
                        findViewById<AppCompatImageView>(R.id.indoormap_route_switch).isVisible = true

                        // 注解：获取路线的折线（polyline），并确保地图没有被销毁
                        val polyline = route?.polyline
                        // If the map has been destroyed by the time the response arrives, both the
                        // drawing and the plan panel are skipped.
                        val mapState = mapSupportMapFragment.map.isDestroyed
                        // showRoute gets both ends, the polyline and the current routeReversed
                        // value, along with the tab and service data passed in.
                        if (!polyline.isNullOrEmpty() && !mapState) {
                            // 注解：在地图上显示路线
                            mapSupportMapFragment.showRoute(
                                startItem?.position,
                                endItem?.position,
                                polyline,
                                routeReversed,
                                tabType,
                                serviceCategory,
                                isMotherBaby
                            )
                        }
                        // 注解：如果路线规划成功且地图未被销毁，更新起点标记组并显示路线规划页面
                        if (result != null && !mapState) {
                            findViewById<ConstraintLayout>(R.id.indoor_marker_start_group).isGone = true
                            showRoutePlan(result)  // 注解：显示路线规划页面
                        }
                        AnalyticsTracker.onEvent(this@IndoorMapActivity, "arrive_route_planning")  // 注解：记录到达事件
                    }

                    override fun onFailure(requestId: Int, msg: String?, error: Throwable?) {
                        // A request id of 373, or a message containing the given text, shows the
                        // route-planning hint. Other failures show the service message, or a fixed
                        // fallback when there is none.
                        if (requestId == 373 || msg?.contains("距离") == true) {
                            ToastUtils.showText(getString(R.string.map_route_planning_hint))
                        } else {
                            // 注解：失败时显示错误提示
                            ToastUtils.showText(msg ?: "路线规划失败")
                        }
                    }
                }
            )
    }

    // 注解：关闭页面并返回结果
    private fun finishWithResult() {
        // Result keys are "poiID", "tabCateGory" and "zoom"; the POI key differs in case from the
        // "poiId" extra read in applyIntent.
        val result = Intent().apply {
            putExtra("poiID", mapSupportMapFragment.getSelectedPoiIdValue())  // 注解：返回选中的 POI ID
            // tabType.index is the same 1-based value that applyIntent reads from tabCateGory.
            putExtra("tabCateGory", tabType.index)             // 注解：返回当前 Tab 类型的索引
            putExtra("zoom", mapSupportMapFragment.getCurrentZoom())             // 注解：返回当前地图的缩放级别
        }
        setResult(RESULT_OK, result)  // 注解：设置结果为 OK
        // Recorded before finish, using the current mode and tab.
        trackPageEvent("backOutdoor")  // 注解：记录页面返回事件
        finish()  // 注解：结束当前页面
    }

    // 注解：显示路线规划结果
    private fun showRoutePlan(routePlanResponse: IndoorRoutePlanResponse.Result) {
        // 注解：设置步骤页面为路线规划模式
        stepPage = IndoorStepPageType.ROUTE_PLAN
        // 注解：设置地图的最小缩放级别为 15
        mapSupportMapFragment.map.setMinZoomLevel(15)
        // 注解：显示路线规划视图组件
        findViewById<IndoorRoutePlanView>(R.id.indoor_route_plan_view).isVisible = true
        // 注解：设置路线规划视图的布局为当前活动的布局
        findViewById<IndoorRoutePlanView>(R.id.indoor_route_plan_view).setLayout(this@IndoorMapActivity)
        // 注解：隐藏当前起点标记组
        findViewById<ConstraintLayout>(R.id.indoor_marker_start_group).isGone = true
        // 注解：绑定路线规划视图数据（包括起点、终点和路线规划结果）
        findViewById<IndoorRoutePlanView>(R.id.indoor_route_plan_view).bindRoute(startItem, endItem, routePlanResponse)
    }

    // 注解：按当前 Tab 和模式记录页面到达或离开事件
    private fun trackArrival(isArrive: Boolean = true) {
        // Each tab type has a map name and a list name; ROUTE mode gives an empty name, so nothing
        // is recorded. With isArrive false the same name goes to onPageEnd, as onPause does at the
        // NORMAL step.
        val eventName = when (tabType) {
            IndoorMapTabType.RIDE -> when (mode) {
                IndoorMapModeType.MAP -> "arrive_indoor_map_redis"
                IndoorMapModeType.LIST -> "arrive_indoor_map_redis_list"
                else -> ""
            }
            IndoorMapTabType.SHOW -> when (mode) {
                IndoorMapModeType.MAP -> "arrive_indoor_map_show"
                IndoorMapModeType.LIST -> "arrive_indoor_map_show_list"
                else -> ""
            }
            IndoorMapTabType.DINE -> when (mode) {
                IndoorMapModeType.MAP -> "arrive_indoor_map_restaurant"
                IndoorMapModeType.LIST -> "arrive_indoor_map_restaurant_list"
                else -> ""
            }
            IndoorMapTabType.SHOP -> when (mode) {
                IndoorMapModeType.MAP -> "arrive_indoor_map_shop"
                IndoorMapModeType.LIST -> "arrive_indoor_map_shop_list"
                else -> ""
            }
            IndoorMapTabType.HOTEL -> when (mode) {
                IndoorMapModeType.MAP -> "arrive_indoor_map_hotel"
                IndoorMapModeType.LIST -> "arrive_indoor_map_hotel_list"
                else -> ""
            }
            IndoorMapTabType.EVENT -> when (mode) {
                IndoorMapModeType.MAP -> "arrive_indoor_map_activity"
                IndoorMapModeType.LIST -> "arrive_indoor_map_activity_list"
                else -> ""
            }
            IndoorMapTabType.RESTROOM -> when (mode) {
                IndoorMapModeType.MAP -> "arrive_indoor_map_restroom"
                IndoorMapModeType.LIST -> "arrive_indoor_map_restroom_list"
                else -> ""
            }
            IndoorMapTabType.SERVICE -> when (mode) {
                IndoorMapModeType.MAP -> "arrive_indoor_map_service"
                IndoorMapModeType.LIST -> "arrive_indoor_map_service_list"
                else -> ""
            }
            IndoorMapTabType.VIP -> when (mode) {
                IndoorMapModeType.MAP -> "arrive_indoor_map_vip"
                IndoorMapModeType.LIST -> "arrive_indoor_map_vip_list"
                else -> ""
            }
        }
        if (eventName.isNotEmpty()) {
            if (isArrive) {
                AnalyticsTracker.onEvent(this, eventName)
            } else {
                AnalyticsTracker.onPageEnd(this, eventName)
            }
        }
    }

    // 注解：记录选中或取消选中卡片标记点的事件
    private fun trackCardMarker(selected: Boolean) {
        // HOTEL falls to the else branch, so hotel marker taps send no event.
        val eventName = when (tabType) {
            IndoorMapTabType.RIDE -> "click_indoor_map_redis_card_marker"
            IndoorMapTabType.SHOW -> "click_indoor_map_show_card_marker"
            IndoorMapTabType.DINE -> "click_indoor_map_restaurant_card_marker"
            IndoorMapTabType.SHOP -> "click_indoor_map_shop_card_marker"
            IndoorMapTabType.EVENT -> "click_indoor_map_activity_card_marker"
            IndoorMapTabType.RESTROOM -> "click_indoor_map_restroom_card_marker"
            IndoorMapTabType.SERVICE -> "click_indoor_map_service_card_marker"
            IndoorMapTabType.VIP -> "click_indoor_map_vip_card_marker"
            else -> ""
        }
        // The controller's index is read at call time. handleMarkerClick calls this before
        // deselecting and after selecting, so both events refer to the tapped marker.
        val index = mapSupportMapFragment.getSelectedIndex()
        if (eventName.isNotEmpty() && index < mapSupportMapFragment.getTabItems().size) {
            AnalyticsTracker.trackEvent(
                eventName,
                "",
                mapOf(
                    "material_id" to (mapSupportMapFragment.getTabItems()[index] as IndoorMapListResponse.ListItem).material_id,
                    "title" to (mapSupportMapFragment.getTabItems()[index] as IndoorMapListResponse.ListItem).title,
                    "status" to if (selected) "选中" else "取消选中"
                )
            )
        }
    }

    // 注解：根据事件配置 JSON 查找当前模式、操作和 Tab 对应的事件名并记录
    private fun trackPageEvent(action: String) {
        // eventJson is read as mode, then action, then tab index, then event name. Example:
        // {"map":{"tab":{"3":"e1"}}} in map mode, with action "tab" and a tabType whose index is
        // 3, records "e1".
        val je = JsonParser().parse(eventJson)
        // Any mode other than MAP, including ROUTE, uses the list section.
        val modeKey = if (mode == IndoorMapModeType.MAP) "map" else "list"
        if (je.isJsonNull) {
            return
        }
        val jsonElement = je.asJsonObject.get(modeKey)
        if (jsonElement.isJsonNull) {
            return
        }
        val eventName = jsonElement.asJsonObject?.get(action)?.asJsonObject
            ?.getAsJsonPrimitive(tabType.index.toString())
        // If the action or tab entry is missing, nothing is sent.
        if (eventName != null) {
            AnalyticsTracker.trackEvent(eventName.asString)
        }
    }

    // 注解：安排下一次刷新，每隔 REFRESH_INTERVAL 毫秒刷新一次
    private fun scheduleRefresh() {
        // Removing first keeps at most one tick pending. The handler calls this after every tick,
        // so the ten-second loop continues only while Ride tab, map mode and NORMAL step all hold;
        // otherwise nothing is scheduled.
        refreshHandler.removeMessages(REFRESH_DATA)  // 注解：移除之前的刷新消息，防止重复
        // 注解：如果当前是 RIDE 模式、地图模式且步骤页面为正常状态，安排下一次刷新
        if (tabType == IndoorMapTabType.RIDE && mode == IndoorMapModeType.MAP && stepPage == IndoorStepPageType.NORMAL) {
            refreshHandler.sendEmptyMessageDelayed(REFRESH_DATA, REFRESH_INTERVAL)
        }
    }

    // 注解：页面可见时，如果是 Ride Tab 的地图模式则开始定时刷新
    override fun onStart() {
        super.onStart()
        // Restarts the loop that onStop removed. scheduleRefresh also requires the NORMAL step.
        if (mode == IndoorMapModeType.MAP && tabType == IndoorMapTabType.RIDE) {
            scheduleRefresh()
        }
    }

    // 注解：停止刷新
    override fun onStop() {
        super.onStop()
        refreshHandler.removeMessages(REFRESH_DATA)  // 注解：移除所有与刷新相关的消息，停止定时任务
    }

    // 注解：页面重新启动时刷新内容，检查过滤器状态和页面状态
    override fun onRestart() {
        super.onRestart()
        // 注解：如果当前是正常页面模式并且是列表展示、没有过滤器变化，调用刷新逻辑
        if (stepPage == IndoorStepPageType.NORMAL && mode == IndoorMapModeType.LIST && !filterChanged) {
            // On return, only list mode at the normal step refreshes, and not when a filter result
            // was just applied.
            refreshContent()
        }
        // Cleared on every restart, so at most one return is skipped per filter change.
        filterChanged = false
    }

    // 注解：页面销毁时清除保存的过滤条件并释放地图资源
    override fun onDestroy() {
        super.onDestroy()
        NativePrefs.a("sp_indoor_filter", "sp_indoor_filter")
        mapSupportMapFragment.stopLocation()  // 注解：释放地图资源
    }

    // 注解：处理页面暂停时的逻辑，尤其在选择起点和路线规划阶段
    override fun onPause() {
        super.onPause()
        // 注解：根据页面步骤记录离开事件
        when (stepPage) {
            // trackArrival(false) ends the page for the current tab and mode.
            IndoorStepPageType.NORMAL -> trackArrival(false)  // 注解：如果是正常模式，记录离开事件
            IndoorStepPageType.SELECT_BEGINNING -> AnalyticsTracker.onPageEnd(
                this,
                "arrive_choose_outset"
            )  // 注解：如果是选择起点阶段，追踪离开事件
            // The route view's expanded state picks between the detail and summary page-end names.
            // Other steps record nothing.
            IndoorStepPageType.ROUTE_PLAN -> {
                if (findViewById<IndoorRoutePlanView>(R.id.indoor_route_plan_view).isExpanded()) {
                    AnalyticsTracker.onPageEnd(this, "arrive_route_planning_detail")  // 注解：如果路线展开，追踪离开详细路线事件
                } else {
                    AnalyticsTracker.onPageEnd(this, "arrive_route_planning")  // 注解：否则追踪离开路线规划事件
                }
            }
            else -> {
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_indoormap
    }

    /**
     * POI names load even in route mode, because searchNearbyPoi reads them to find material
     * types.
     */
    override fun requestData(isLoad: Boolean) {
        // 注解：加载 POI 名称数据
        viewModel.loadPoiNames().observe(this@IndoorMapActivity) { response ->
            // 注解：如果网络请求成功，更新地图的 POI 数据
            if (response is ApiSuccessResponse<IndoorPoiName>) {
                mapSupportMapFragment.setPoiMarkers(response.body.data.indoor_point)
            } else if (response is ApiErrorResponse<*>) {
            }
        }
        // Route mode stops here: no content refresh, service list or banners.
        if (mode == IndoorMapModeType.ROUTE) {
            return
        }
        // 注解：刷新当前内容
        refreshContent()
        // 注解：加载服务选项数据
        viewModel.loadMapServices().observe(this@IndoorMapActivity) { response ->
            // 注解：如果网络请求成功，更新服务选项
            if (response is ApiSuccessResponse) {
                val list = response.body.data?.list
                // A null list keeps the previous serviceItems. The dialog is bound again either
                // way, so its labels follow serviceCategory.
                if (list != null) {
                    serviceItems = list
                }
                // 注解：更新底部筛选对话框中的服务选项
                bottomDialog.bindServiceItems(
                    findViewById<TextView>(R.id.service_type_label),
                    findViewById<TextView>(R.id.indoor_service_label_list),
                    serviceCategory,
                    serviceItems,
                    mode
                )
            }
        }
        // 注解：加载室内地图边框数据
        viewModel.loadBanners().observe(this@IndoorMapActivity) { }
    }

    override fun reSubmitData() {
    }

    override fun setupView(s: Int, b: Boolean, response: BaseResponse) {
    }

    override fun retriveIntent() {
    }

    companion object {
        /**
         * Message code the refresh handler acts on; scheduleRefresh and the tab listener remove
         * it.
         */
        const val REFRESH_DATA = 0
        const val REFRESH_INTERVAL = 10000L  // 注解：定时刷新的间隔为10秒
        const val REQUEST_CODE = 100  // 用于选择起点的请求码
        const val REQUEST_FILTER_CODE = 200  // 用于筛选请求的代码
        /**
         * The start search screen and the filter screen both return their object under this key.
         */
        const val REQUEST_RESULT = "requestResult"  // 注解：用于传递返回数据的键
        const val SP_STRING_BORDER_INDOOR = "indoorBorder"

        // 注解：启动 IndoorMapActivity 的静态方法
        fun launch(
            fragment: Fragment?,  // 用于启动 Activity 的 Fragment 实例
            poiId: String,       // POI ID，表示地图上的兴趣点
            tabCateGory: Int,    // 当前地图标签的类别
            serviceCateGory: Int, // 服务类别
            toName: String?,     // 目标地点的名称
            toImage: String?,    // 目标地点的图片
            toLatlng: LatLng?,   // 目标地点的经纬度
            indoor: Boolean?,    // 目标是否在室内
            jumpType: Int,       // 页面跳转类型
            requestCode: Int? = 0,// Activity 返回结果的请求码，默认为 0
            is_mother_baby: Int? = 0 // 是否是母婴空间，默认为 0
        ) {
            // A null fragment makes launch do nothing.
            if (fragment != null) {
                // Sets no "type" or "category" extra, so applyIntent takes its POI and jumpType
                // path.
                val intent = Intent(
                    fragment.context,
                    IndoorMapActivity::class.java
                ).apply {
                    // 注解：设置传递到 Activity 的参数
                    putExtra("poiId", poiId)
                    putExtra("tabCateGory", tabCateGory)
                    putExtra("serviceCateGory", serviceCateGory)
                    putExtra("toName", toName)
                    putExtra("toImage", toImage)
                    putExtra("toLatlng", toLatlng)
                    putExtra("indoor", indoor)
                    // jumpType 0 only shows the map. Any other value builds a destination from
                    // toName, toImage and toLatlng and may start routing.
                    putExtra("jumpType", jumpType)
                    // Read back in applyIntent and passed to planRoute on the device-location
                    // route path. requestCode defaults to 0, and the caller receives the intent
                    // from finishWithResult.
                    putExtra("is_mother_baby", is_mother_baby)
                }
                // 注解：使用 Fragment 启动 Activity，并指定返回结果的请求码
                fragment.startActivityForResult(intent, requestCode!!)
            }
        }
    }
}
