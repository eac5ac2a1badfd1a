package com.torbetix.app.map

import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayer
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayerOptions
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.location.LocationCallback
import com.torbetix.app.R
import app.deeplink.DimenUtils
import app.core.base.util.permission.PermissionChecker
import com.torbetix.app.fragment.ImmersionFragment
import app.map.list.MapListViewPagerAdapter
import com.torbetix.app.map.model.FacilityType
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.map.model.MapCustomerServiceResponse
import com.torbetix.app.map.model.MapFilterConfig
import com.torbetix.app.map.model.MapModeType
import app.skin.repo.SkinRepository
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.ui.MainActivity
import com.torbetix.app.utils.permission.StoragePermissionsTipsDialog
import app.map.switchmap.MapViewModel
import app.core.base.map.support.MapSupportFragment
import java.util.HashMap

/**
 * 地图主页面 Fragment。
 *
 * 该 Fragment 聚合了以下能力：
 * 1. 地图渲染与 Marker 交互（原生 TencentMap SDK）；
 * 2. 列表 / 地图双模式切换与底部卡片联动；
 * 3. 路线规划入口。
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class MainMapFragment : ImmersionFragment<MainActivity>(), LocationCallback {
    // 筛选条件存储配置参数
    private var filterConfig: MapFilterConfig? = null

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
        setCardPosition(50)
        setCardPosition(51)
        setCardPosition(52)
        applyThemeColors()
        // The filter icons and cards are still updated when detached. Only the reloads below are
        // skipped.
        if (isDetached) return
        val tab = view?.findViewById<TabLayout>(R.id.map_tab)
        val selectedTab = tab?.selectedTabPosition ?: 0
        // The tab tag must be an Int within FacilityType.values(), or this throws. A missing tab
        // or tag falls back to ordinal 0.
        val selectedTabType = FacilityType.values()[(tab?.getTabAt(selectedTab)?.tag ?: 0) as Int]
        // selectedPosition2 is one-based into serviceItems, and 0 selects no service. For example,
        // 3 picks serviceItems[2]. A value past the list end also falls back to an empty id.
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
                    mapBtmCardViewPagerAdapter.setData(
                        selectedTabType,
                        listItems
                    )
                    // A selection held by the map fragment is adopted only when this fragment has
                    // none. This runs before the map fragment receives the new list.
                    if (currentIndex == -1 && mapSupportMapFragment.getSelectedIndex() != -1) {
                        setSelectedPosition(
                            mapSupportMapFragment.getSelectedIndex()
                        )
                    }
                    mapSupportMapFragment.setData(
                        selectedTabType,
                        listItems
                    )
                    if (searchKeyword
                            .isNotEmpty() && listItems.isNotEmpty()
                    ) {
                        // Record the card as visible before its slide-in starts.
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
                            // searchKeyword holds a poi_id. Only the first match is selected, and
                            // the keyword is cleared so later reloads do not reselect it.
                            if (listItem.position?.poi_id == searchKeyword) {
                                setSelectedPosition(i)
                                searchKeyword = ""
                                break
                            }
                        }
                    }
                    if (currentIndex != -1) {
                        mapSupportMapFragment.selectMarker(currentIndex)
                        mapSupportMapFragment.setCurrentMarker(currentIndex)
                        mapSupportMapFragment.highlightMarker(currentIndex)
                        // The page index is offset by ten times dataCount. With 4 items and
                        // currentIndex 2 the pager jumps to 42, and with no data it goes straight
                        // to currentIndex. The false argument skips the scroll animation.
                        requireView()
                            .findViewById<ViewPager>(R.id.map_btm_card_view_pager)
                            .setCurrentItem(
                                currentIndex + mapBtmCardViewPagerAdapter.dataCount * 10,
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
                        // The button sits 155dp up to stay clear of the visible card, and its
                        // params are changed in place.
                        requireView().findViewById<ImageView>(
                            R.id.position_btn
                        ).layoutParams.let { params ->
                            (params as ConstraintLayout.LayoutParams).bottomMargin =
                                DimenUtils.dpToPx(155)
                        }
                    }
                    // Location is unsilenced on both success and failure, so a failed load never
                    // leaves it muted.
                    setLocationSilenced(false)
                } else {
                    mapSupportMapFragment.setData(selectedTabType, null)
                    mapBtmCardViewPagerAdapter.setData(
                        selectedTabType,
                        null
                    )
                    setLocationSilenced(false)
                }
            }
        }
        // The list request runs only when the adapter has pages, because both branches call
        // getItem on the current page.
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
                    mapListViewPagerAdapter.getItem(
                        requireView()
                            .findViewById<ViewPager>(R.id.map_list_view_pager).currentItem
                    )?.let { fragment ->
                        if (selectedTabType.index == facilityType.index) {
                            fragment.updateCards(
                                selectedTabType,
                                response2.body.data.list
                            )
                        }
                    }
                    // In the dark theme an empty list gets a solid bar background, and a non-empty
                    // list gets a transparent one.
                    if (SkinRepository.ThemeUtil.isDarkTheme()) {
                        if (response2.body.data.list.isNullOrEmpty()) {
                            view?.findViewById<ConstraintLayout>(R.id.category_filter_bar)?.background =
                                resources.getDrawable(R.color.bg_F9F9F9)
                        } else {
                            view?.findViewById<ConstraintLayout>(R.id.category_filter_bar)?.background =
                                resources.getDrawable(R.color.transparent)
                        }
                    }
                } else {
                    val listFragment = mapListViewPagerAdapter.getItem(
                        requireView()
                            .findViewById<ViewPager>(R.id.map_list_view_pager).currentItem
                    )
                    listFragment.updateCards(selectedTabType, null)
                }
            }
        }
        // Only success responses reach the map, and error responses leave the current POI
        // reference unchanged.
        viewModel.poiRef.observe(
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

    var isCardVisible = false
    private var currentTabIndex = 0
    private var isAnimating = false
    private var customLayer: CustomLayer? = null
    lateinit var viewModel: MapViewModel
    private lateinit var mapSupportMapFragment: MapSupportFragment
    private lateinit var mapListViewPagerAdapter: MapListViewPagerAdapter
    private var locationMarker: Marker? = null
    var selectedPosition2: Int = 0


    private var hasLoadedOnce = false

    private var isSearching = false

    /**
     * 申请存储读写权限：首次申请时弹出权限说明并发起系统授权，
     * 已申请过时改为执行 postPendingUpdate。
     */
    fun requestStoragePermission() {
        // Once postPendingUpdate has run, isSearching blocks repeat calls.
        if (isSearching) return
        if (!PermissionChecker.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            // This is an application-wide flag, so the system prompt is requested at most once per
            // process. The result arrives with request code 100.
            if (!TORBETIXApplication.hasRequestedStoragePermission) {
                val permissions = listOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
                // The context must be a FragmentActivity for the tips dialog to be shown.
                storageTipsDialog.safeShow((context as FragmentActivity).supportFragmentManager)
                // The stored value is one above the current tab index, so tab 0 gives 1.
                dismissCount = currentTabIndex + 1
                requestPermissions(permissions.toTypedArray(), 100)
                TORBETIXApplication.hasRequestedStoragePermission = true
            } else {
                postPendingUpdate()
                isSearching = true
            }
        }
    }



    private var mapMode = MapModeType.MAP


    private var facilityType = FacilityType.RIDE

    /**
     * Indexed through selectedPosition2 - 1 when building the service id for requests.
     */
    private var serviceItems: List<MapCustomerServiceResponse.ItemData> = emptyList()

    companion object


    /**
     * 进入“路线规划”模式：
     * - 切换顶部导航/底部容器可见性与布局
     * - 移动地图定位按钮位置以避让路线规划卡片
     */
    fun enterRouteMode() {
        Log.d("morgan-", "4301")
        mapMode = MapModeType.ROUTE
        // Filter bars are reset while mapMode is already ROUTE. clearFilter then matches neither
        // MAP nor LIST and changes nothing.
        clearFilter()
        requireView().findViewById<CardView>(R.id.back_btn).visibility =
            View.VISIBLE
        requireView()
            .findViewById<RadioGroup>(R.id.switch_group_btn).run { visibility = View.INVISIBLE }
        mapSupportMapFragment.clearMarkers()
        // The target state is recorded before the animation. The pager becomes GONE only after it
        // has slid 160dp down.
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
        // The top bar slides up by its own height. Before the first layout that height is 0 and
        // the bar does not move.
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
        // The card starts 144dp below its place and then animates up to 0.
        requireView()
            .findViewById<ConstraintLayout>(R.id.route_planning_card).translationY =
            DimenUtils.dpToPx(144).toFloat()
        requireView()
            .findViewById<ConstraintLayout>(R.id.route_planning_card)
            .animate()
            .translationY(0f)
            .start()
        // The button is lifted 126dp to clear the route planning card.
        requireView().findViewById<ImageView>(R.id.position_btn)
            .layoutParams.let { params ->
                (params as ConstraintLayout.LayoutParams).bottomMargin =
                    DimenUtils.dpToPx(126)
            }
        // Assigning the button its own layoutParams goes through setLayoutParams, which requests a
        // layout so the margin change above takes effect.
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

    private var searchKeyword: String = ""

    private var isFirstLoad = false

    // 各底部卡片容器的目标可见性
    private var cardStates = HashMap<String, Int>()


    var cardExpanded = false
    private val storageTipsDialog = StoragePermissionsTipsDialog()
    private var dismissCount = 0

    // 服务标签展开时，按地图/列表模式切换服务类型筛选卡片与分类筛选栏
    private fun clearFilter() {
        requireView().findViewById<TabLayout>(R.id.map_tab).let {
            // Tab positions sit one below FacilityType.index, so the service tab is SERVICE.index
            // - 1. This only acts when the service card is expanded.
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
        // This requires mapSupportMapFragment to be initialised and its map available.
        mapSupportMapFragment.getTencentMap().setMyLocationStyle(myLocationStyle)
    }

    // 添加自定义图层
    private fun addCustomLayer() {
        // Remove the previous layer so repeated calls keep only one custom layer on the map.
        customLayer?.remove()
        customLayer = mapSupportMapFragment.getTencentMap()
            .addCustomLayer(CustomLayerOptions().layerId(LocationTools.getLayoutId(requireContext())))
    }

}
