/*
 * Shows one itinerary on a Tencent map, with numbered markers for one day's stops, a swipeable
 * card pager that follows the selected marker, and a route-planning card that draws a walking
 * route or offers third-party navigation. requestData loads the route detail, which reaches
 * setupView, and also loads the POI ref map. setupView stores the days and calls selectDay, which
 * swaps the pager items and rebuilds the markers through refreshMarkers. The currentItem property
 * switches the marker highlight and recentres the camera, and both marker taps and pager swipes go
 * through it. showRoutePlanningCard hides the pager and markers, and hideRoutePlanningCard
 * restores them, so the two must stay paired.
 */
package com.torbetix.app.map

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.alarm.ToastUtils
import app.analytics.AnalyticsTracker
import app.map.switchmap.MapViewModel
import app.map.filter.NaviBottomSheet
import app.map.listcard.ItineraryPagerAdapter
import app.network.ApiClient
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.ThemeHelper
import app.util.TypefaceHelper
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.result.WalkingResultObject
import com.tencent.map.geolocation.TencentLocation
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.LocationSource
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayer
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayerOptions
import com.tencent.tencentmap.mapsdk.maps.model.GroundOverlay
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions
import com.tencent.tencentmap.mapsdk.maps.model.RestrictBoundsFitMode
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.tencent.wltsdk.location.LocationCallback
import com.tencent.wltsdk.location.LocationManager
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.map.model.FacilityType
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.map.model.MapItineraryRes
import com.torbetix.app.map.model.MapTcTools
import com.torbetix.app.map.model.OutdoorWalkingParam
import com.torbetix.app.map.model.PoiRefResponse
import com.torbetix.app.map.model.ServiceType
import com.torbetix.app.widget.AsyncImageView
import f.g.a.g.h.h.h_2
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Hosts the map fragment and the card pager, and overrides the NetworkTempleteActivity hooks to
 * load one itinerary and draw it day by day.
 */
class MapItineraryActivity : NetworkTempleteActivity() {

    companion object {
        /**
         * Puts the itinerary id and the day into the extras "id" and "index" and does nothing when
         * context is null. retriveIntent reads them back, and selectDay treats any day other than
         * 1 or 2 as the first day.
         */
        fun start(context: Context?, id: String, day: Int) {
            context?.also {
                val intent = Intent(it, MapItineraryActivity::class.java)
                intent.putExtra("id", id)
                intent.putExtra("index", day)
                it.startActivity(intent)
            }
        }
    }

    private lateinit var mapFragment: MySupportMapFragment

    /**
     * Taken from mapFragment in initView, and every later map call uses it. Touching it before
     * initView runs throws, because it is lateinit.
     */
    private lateinit var map: TencentMap

    /**
     * Created empty in initView and refilled by selectDay with the chosen day's items. Its
     * dataSize turns the pager's large page numbers back into marker indexes.
     */
    private lateinit var cardPagerAdapter: ItineraryPagerAdapter

    private lateinit var mapViewModel: MapViewModel

    /**
     * Filled from the "id" extra and left empty when the extra is missing. It is sent unchanged to
     * the route detail request, the pager adapter and analytics.
     */
    private var itineraryId = ""

    /**
     * Holds one list of stops per day, in response order, so index 0 is the first day.
     */
    private var dayItineraries = listOf<List<MapItineraryRes.ListItem>>()

    // 定义地图上的标点, 天数切换时需要应用, 选择时会进行替换
    private val markers = mutableListOf<Marker>()

    // 表示当前有那些Item数据是有效的, 天数切换时会改变
    var data = listOf<MapItineraryRes.ListItem>()

    private var mapOverlay: GroundOverlay? = null

    /**
     * Holds the day passed in the intent, or 0 when it is missing. setupView applies it once.
     */
    private var initialIndex = 0

    /**
     * Maps ref keys to ids and is filled by the POI ref request. Until that request succeeds,
     * lookups in routePlanning return null.
     */
    var refMap: Map<String, String>? = emptyMap()

    private var customLayer: CustomLayer? = null

    /**
     * 记录当前选择的marker index
     */
    private var currentIndex = -1
    /**
     * A set first restores the old marker's plain icon and z-index 0, then gives the new marker
     * the selected icon and z-index 2 and centres the camera on it. -1 or any index outside
     * markers only resets the old one. Example: setting 1 and then 3 turns marker 1 plain at 0 and
     * marker 3 selected at 2. Setting the same index again restyles it as selected.
     */
    var currentItem: Int
        get() = currentIndex
        set(value) {
            // 选择或改变得标点状态,
            if (currentIndex >= 0 && currentIndex < markers.size) {
                // createMarkerIcon builds a new bitmap on each call, so the plain state is redrawn
                // rather than toggled.
                markers[currentIndex].setIcon(createMarkerIcon(currentIndex))
                // 不调置，个别图标会被遮掉
                markers[currentIndex].setZIndex(0)
            }

            // This bounds check is what lets -1, from deselection or selectDay, reset the old
            // marker without selecting anything.
            if (value >= 0 && value < markers.size) {
                markers[value].setIcon(createMarkerIcon(value, true))

                markers[value].setZIndex(2)

                // 选择后，移动中心点到标点位置
                map.moveCamera(CameraUpdateFactory.newLatLng(markers[value].position))
            }

            // 记录当前选择
            currentIndex = value
        }

    public override fun getLayoutId(): Int {
        return R.layout.activity_map_itinerary
    }

    /**
     * Reads the extras written by start. A missing id becomes an empty string and a missing day
     * becomes 0.
     */
    public override fun retriveIntent() {
        itineraryId = intent.getStringExtra("id") ?: ""
        initialIndex = intent.getIntExtra("index", 0)
    }

    /**
     * Creates the map fragment and reads its map, then sets gestures, the starting camera, the
     * zoom floor and the style. It also creates the empty card pager and the view model that
     * requestData uses.
     */
    public override fun initView() {

        setTransparentImmersionBar(null)

        // The map is read from the new fragment before the transaction below attaches it, so every
        // map call in this method depends on mapFragment.map being usable right after newInstance.
        mapFragment = MySupportMapFragment.newInstance(this)
        map = mapFragment.map

        val ft = supportFragmentManager.beginTransaction()
        ft.add(R.id.itinerary_container_view, mapFragment)
        ft.commit()

        // 设置uisetting
        val uiSettings = map.uiSettings
        // Users cannot tilt or rotate the map, and the indoor level picker and scale bar are
        // hidden.
        uiSettings.isIndoorLevelPickerEnabled = false
        uiSettings.isTiltGesturesEnabled = false
        uiSettings.isScaleViewEnabled = false
        uiSettings.isRotateGesturesEnabled = false

        // 设置地图中心点
        map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(39.855353, 116.683041)))

        // 设置最小缩放等级
        map.setMinZoomLevel(12)

        // 地图初始化完成后，会显示园区范围
        map.addOnMapLoadedCallback(object : TencentMap.OnMapLoadedCallback {
            // Runs once the map has loaded. It adds the custom layer whose id comes from
            // LocationTools, limits panning to the rectangle built from the four corners below,
            // and recentres on the same start point used in initView.
            override fun onMapLoaded() {
                // 动态贴图
                customLayer = map.addCustomLayer(
                    CustomLayerOptions().layerId(
                        LocationTools.getLayoutId(
                            this@MapItineraryActivity
                        )
                    )
                )

                //创建一个地图范围的经纬度边界
                val latLngs = ArrayList<LatLng>()
                // Two latitudes and two longitudes give the four corners. The builder only uses
                // their extent, so the order of the points does not matter.
                latLngs.add(LatLng(39.865041, 116.671552))
                latLngs.add(LatLng(39.865041, 116.688970))
                latLngs.add(LatLng(39.841160, 116.671552))
                latLngs.add(LatLng(39.841160, 116.688970))

                val bounds = LatLngBounds.builder().include(latLngs).build()
                //设置限制范围的适配模式为宽度优先
                map.setRestrictBounds(bounds, RestrictBoundsFitMode.FIT_WIDTH)
                //先移动地图中心点
                map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(39.855353, 116.683041)))

            }
        })

        // Hides the map's built-in POIs so that only this screen's markers show.
        map.setPoisEnabled(false)

        // 生成pager adapter
        cardPagerAdapter = ItineraryPagerAdapter(supportFragmentManager, emptyList())
        val pager: ViewPager = findViewById(R.id.itinerary_card_view_pager)
        pager.adapter = cardPagerAdapter
        // Keeps up to three pages on each side of the current one alive, so short swipes between
        // nearby cards do not rebuild them.
        pager.offscreenPageLimit = 3

        // 更改地图主题
        map.setMapStyle(
            if (ThemeHelper.instance.isDarkMode(this)) {
                2
            } else {
                1
            }
        )

        // 请求数据时, 调用这个ViewModel
        mapViewModel = ViewModelProvider(this)[MapViewModel::class.java]
    }

    /**
     * Wires the two back buttons, the three day tabs, pager swipes and marker taps. The marker
     * listener uses map, so initView must run before this method.
     */
    public override fun initListener() {
        findViewById<CardView>(R.id.back_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                h_2.a(this, view)
                // The card's back button leaves route planning and brings back the pager and
                // markers. The title's back button closes the screen.
                hideRoutePlanningCard()
            }
        })

        findViewById<TextView>(R.id.map_itinerary_title_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                h_2.a(this, view)
                finish()
            }
        })

        findViewById<TextView>(R.id.map_itinerary_first_day).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                h_2.a(this, view)
                // The tabs pass 0, 1 and 2. selectDay also clears the selection and rebuilds the
                // markers.
                selectDay(0)
            }
        })

        findViewById<TextView>(R.id.map_itinerary_second_day).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                h_2.a(this, view)
                selectDay(1)
            }
        })

        findViewById<TextView>(R.id.map_itinerary_third_day).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                h_2.a(this, view)
                selectDay(2)
            }
        })

        val pager: ViewPager? = findViewById(R.id.itinerary_card_view_pager)
        if (pager != null) {
            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // NOOP
                }

                // The pages wrap, so the position modulo dataSize is the marker index: with 4
                // items, page 42 maps to marker 2. Changes made while the pager is hidden are
                // ignored, so jumps made by selectDay or by a marker tap on hidden cards do not
                // override currentItem.
                override fun onPageSelected(position: Int) {
                    // 保证当前显示
                    if (findViewById<ViewPager>(R.id.itinerary_card_view_pager).isVisible) {
                        currentItem = position % cardPagerAdapter.dataSize
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // NOOP
                }

            })
        }

        // marker 点击事件
        map.setOnMarkerClickListener(object : TencentMap.OnMarkerClickListener {
            // Marker tags hold the stop's data index, set in refreshMarkers. Markers without an
            // Int tag, such as the route start and end markers, are ignored.
            override fun onMarkerClick(marker: Marker): Boolean {
                (marker.tag as? Int)?.let {
                    // Tapping the selected marker again deselects it and hides the cards.
                    if (currentItem == it) {
                        currentItem = -1

                        // 收起卡片
                        findViewById<ViewPager>(R.id.itinerary_card_view_pager).isInvisible = true
                    } else {
                        // Tapping another marker selects it and jumps the pager without animation
                        // to dataSize * 10 + index: with 4 items, marker 1 gives page 41, which
                        // onPageSelected maps back to 1.
                        currentItem = it

                        // 刷新当前卡片, 如果卡片处于隐藏状态, 展示卡片
                        findViewById<ViewPager>(R.id.itinerary_card_view_pager).setCurrentItem(
                            cardPagerAdapter.dataSize * 10 + it, false
                        )
                        // The cards are shown only after the jump, so onPageSelected from a jump
                        // made on hidden cards leaves currentItem alone.
                        findViewById<ViewPager>(R.id.itinerary_card_view_pager).isVisible = true
                    }

                    // Logs both select and deselect taps.
                    trackItemClick(it)
                }
                // Returning false reports the tap as not consumed by this listener.
                return false
            }

        })
    }

    public override fun reSubmitData() {
        requestData(true)
    }

    /**
     * Starts the route detail request, whose response goes to setupView, and observes the POI ref
     * map from the view model.
     */
    override fun requestData(showProgress: Boolean) {
        fetchData(
            1,
            true,
            ApiClient.getApi().getMapRouteDetail(itineraryId)
        )

        // 获取ref的map
        mapViewModel.getPoiRefs().observe(this, object : Observer<ApiResponse<PoiRefResponse>> {
            override fun onChanged(value: ApiResponse<PoiRefResponse>) {
                // Only a success replaces refMap. An error keeps the previous value, which starts
                // out empty.
                if (value is ApiSuccessResponse) {
                    refMap = value.body.data
                } else if (value is ApiErrorResponse) {
                    // 请求失败时不处理
                }
            }
        })
    }

    /**
     * Casts the body to MapItineraryRes, so it must only receive the route detail response. A null
     * data or null list gives no days: no tabs, empty cards and no markers.
     */
    public override fun setupView(what: Int, showProgress: Boolean, responseBody: BaseResponse) {
        val response = responseBody as MapItineraryRes
        val responseData = response.data

        dayItineraries = responseData?.list ?: emptyList()

        // Tabs appear only when there is a choice. The first and second tabs need at least two
        // days and the third needs three, so 2 days show two tabs.
        findViewById<TextView>(R.id.map_itinerary_first_day).isVisible = dayItineraries.size > 1
        findViewById<TextView>(R.id.map_itinerary_second_day).isVisible = dayItineraries.size > 1
        findViewById<TextView>(R.id.map_itinerary_third_day).isVisible = dayItineraries.size > 2

        // 初始化第一天
        data = dayItineraries.firstOrNull() ?: emptyList()
        // Loads the first day into the pager. selectDay below replaces it with the requested day.
        cardPagerAdapter.updateItems(data, itineraryId)

        selectDay(initialIndex)
    }

    /**
     * Clears the selection while the old markers still exist, so the old highlight is reset before
     * refreshMarkers drops them. It then hides the cards, restyles the tabs, loads the day into
     * the pager and rebuilds the markers.
     */
    private fun selectDay(day: Int) {
        // 取消当前选择的marker
        currentItem = -1

        // The cards stay hidden until a marker is tapped.
        findViewById<ViewPager>(R.id.itinerary_card_view_pager).isVisible = false

        // 第一，二, 三天状态
        findViewById<TextView>(R.id.map_itinerary_first_day).styleDayTab(day != 1 && day != 2)
        findViewById<TextView>(R.id.map_itinerary_second_day).styleDayTab(day == 1)
        findViewById<TextView>(R.id.map_itinerary_third_day).styleDayTab(day == 2)

        // 1, 2 以外的值都按第一天处理
        val index = if (day == 1 || day == 2) {
            // A day with no entry, such as 2 when only two days exist, gives empty data, empty
            // cards and no markers.
            day
        } else {
            0
        }


        // 生成对应的items
        data = dayItineraries.getOrNull(index) ?: emptyList()

        // 切换天数时, pagerAdapter 需要一同切换数据
        cardPagerAdapter.updateItems(data, itineraryId)

        // 生成对应的markers
        refreshMarkers()
    }

    /**
     * A selected tab gets the white rounded background and blue text, and an unselected one gets
     * the translucent background and light text. The typeface also depends on the state.
     */
    private fun TextView.styleDayTab(selected: Boolean) {
        typeface = if (selected) {
            TypefaceHelper.INSTANCE.c(context)
        } else {
            TypefaceHelper.INSTANCE.a(context)
        }

        setBackgroundResource(
            if (selected) R.drawable.bg_white_radius_16 else R.drawable.bg_33f9f9f9_radius_16
        )

        setTextColor(
            ContextCompat.getColor(
                context,
                if (selected) R.color.color_0368D9 else R.color.color_f9f9f9
            )
        )

        //创建一个地图范围的经纬度边界
        val latLngs = ArrayList<LatLng>()
        latLngs.add(LatLng(39.865041, 116.673952))
        latLngs.add(LatLng(39.865041, 116.688970))
        latLngs.add(LatLng(39.841160, 116.673952))
        latLngs.add(LatLng(39.841160, 116.688970))

        val bounds = LatLngBounds.builder().include(latLngs).build()
        //设置限制范围的适配模式为宽度优先
        map.setRestrictBounds(bounds, RestrictBoundsFitMode.FIT_WIDTH)
        //先移动地图中心点
        map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(39.855353, 116.683041)))
    }

    /**
     * 生成的bitmap 带有index提示, 并根据选择增加状态, 点击后会替换选择的marker及恢复未选择的marker
     */
    private fun createMarkerIcon(index: Int, selected: Boolean = false): BitmapDescriptor {
        // Inflates a new marker view on each call. The selected state uses the select background
        // with white text, and the unselected state uses dark text.
        val view = View.inflate(this, R.layout.itinerary_marker_cluster, null)

        val clusterIv: ImageView = view.findViewById(R.id.marker_cluster_bg)

        clusterIv.setImageResource(
            if (selected) {
                R.drawable.marker_time_select
            } else {
                R.drawable.marker_time
            }
        )

        val textView: TextView = view.findViewById(R.id.marker_cluster_hint)
        // The label is one-based, so index 0 shows "1".
        textView.text = "${index + 1}"
        textView.typeface = if (LanguageHelper.isEnglishLocale()) {
            TypefaceHelper.INSTANCE.a(view.context)
        } else {
            TypefaceHelper.INSTANCE.a(view.context)
        }
        textView.setTextColor(
            ContextCompat.getColor(
                this,
                if (selected) R.color.white else R.color.color_333333
            )
        )

        return BitmapDescriptorFactory.fromView(view)
    }

    /**
     * 重新生成Markers(在天数切换时会需要)
     */
    private fun refreshMarkers() {
        // 清除所有标点
        markers.clear()

        // 清除地图上的覆盖物
        map.clearAllOverlays()

        // Attached before the loop because createMarkerIcon builds the icons through this factory.
        BitmapDescriptorFactory.attachMapContext(map.mapContext)

        // The data index of each stop becomes its label, its tag and its selection key. Stops
        // without a position get no marker.
        data.forEachIndexed { index, listItem ->
            // 遍历一天内的列表时:
            // 没有位置时不添加标点, 位置无效时添加一个0, 0的点
            listItem.position?.let {
                // Coordinates arrive as strings. Unparsable or out-of-range values fall back to
                // (0, 0), for example a latitude of "95" or "abc".
                val lat = it.latitude?.toDoubleOrNull()
                val lng = it.longitude?.toDoubleOrNull()
                val latLng = if (lat != null && lat >= -90 && lat <= 90 && lng != null && lng >= -180 && lng <= 180) {
                    LatLng(lat, lng)
                } else {
                    LatLng(0.0, 0.0)
                }

                // 如果是第一个标点, 将地图移动至第一个点位
                if (index == 0) {
                    // Only data index 0 recentres here, and only if that stop has a position. A
                    // selected marker further down recentres again and wins.
                    map.moveCamera(
                        CameraUpdateFactory.newLatLng(
                            latLng
                        )
                    )
                }

                val marker = MarkerOptions(latLng).icon(
                    createMarkerIcon(index, index == currentIndex)
                ).tag(index)

                // currentIndex survives a rebuild, for example after hideRoutePlanningCard, so the
                // previously selected stop is highlighted, raised and centred again.
                if (index == currentIndex) {
                    marker.zIndex(2.0f)
                    // 移动地图至当前居中
                    map.moveCamera(CameraUpdateFactory.newLatLng(marker.position))
                } else {
                    marker.zIndex(0.0f)
                }

                // The returned marker is kept so currentItem can restyle it later.
                // clearAllOverlays above has already removed the previous markers.
                markers.add(map.addMarker(marker))

                // 显示标点
                markers.last().setVisible(true)
            }
        }
    }


    /**
     * Ignores positions past the end of data. It maps the stop type to a Chinese category label
     * for MapTcTools, and unknown types get the same label as "scenic". The title is passed twice
     * and the last flag is true.
     */
    private fun trackItemClick(position: Int) {
        if (position < data.size) {
            val type = when (data[position].type) {
                "scenic" -> {
                    "玩乐"
                }
                "perform" -> {
                    "演出"
                }
                "restaurant" -> {
                    "餐厅"
                }
                "shop" -> {
                    "商店"
                }
                "service" -> {
                    "服务"
                }
                "hotel" -> {
                    "酒店"
                }
                "restroom" -> {
                    "卫生间"
                }
                "activity" -> {
                    "活动"
                }
                else -> {
                    "玩乐"
                }
            }
            MapTcTools.itineraryClick(
                data[position].material_id,
                data[position].title,
                type,
                data[position].title,
                itineraryId,
                true
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // 发送统计
        AnalyticsTracker.onPageStart(this, "arrive_stroke_map")
    }

    override fun onPause() {
        super.onPause()

        AnalyticsTracker.onPageEnd(this, "arrive_stroke_map")
    }

    /**
     * Undoes showRoutePlanningCard. It puts the title bar back, slides the route card down and
     * hides it when the animation ends, and slides the pager back up, making it visible as that
     * animation starts.
     */
    private fun hideRoutePlanningCard() {
        findViewById<CardView>(R.id.back_btn).isVisible = false

        findViewById<ConstraintLayout>(R.id.map_itinerary_title).isVisible = true

        findViewById<ConstraintLayout>(R.id.route_planning_card).animate()
            .translationY(DensityUtils.a(144).toFloat()).withEndAction {
                findViewById<ConstraintLayout>(R.id.route_planning_card).isInvisible = true
            }.start()

        findViewById<ViewPager>(R.id.itinerary_card_view_pager).animate().translationY(0f)
            .withStartAction {
                findViewById<ViewPager>(R.id.itinerary_card_view_pager).isVisible = true
            }.start()

        // 删除地图上的标点和路线等覆盖物
        map.clearAllOverlays()

        map.setMyLocationEnabled(false)

        // 重新生成
        refreshMarkers()
    }

    /**
     * 定位点显示
     */
    private fun enableMyLocation() {
        // 初始化标点icon
        val markerView: View =
            LayoutInflater.from(this).inflate(R.layout.view_map_marker_location, null)

        // 传递我们自定义的locationSource，实现自己的定位实现类
        map.setLocationSource(MyLocationSource())

        // Uses the inflated view as the my-location icon. The location source and style are set
        // before the layer is enabled.
        val locationStyle = MyLocationStyle()
            .icon(BitmapDescriptorFactory.fromView(markerView))
        map.setMyLocationStyle(locationStyle)

        map.setMyLocationEnabled(true)
    }

    /**
     * Shows the back button in place of the title, slides the pager down and makes it invisible
     * when the animation ends, then slides the route card up into view. The markers list is
     * emptied along with the overlays, so currentItem finds no marker to restyle while the card is
     * shown.
     */
    private fun showRoutePlanningCard() {
        findViewById<CardView>(R.id.back_btn).isVisible = true

        findViewById<ConstraintLayout>(R.id.map_itinerary_title).isVisible = false

        // 收起
        findViewById<ViewPager>(R.id.itinerary_card_view_pager).animate()
            .translationY(DensityUtils.a(160).toFloat()).withEndAction {
                findViewById<ViewPager>(R.id.itinerary_card_view_pager).isInvisible = true
            }.start()

        findViewById<ConstraintLayout>(R.id.route_planning_card).let {
            it.isVisible = true
            // The card is set to the same offset that hideRoutePlanningCard slides it back to, so
            // it slides in from below.
            it.translationY = DensityUtils.a(144).toFloat()
        }

        findViewById<ConstraintLayout>(R.id.route_planning_card).animate().translationY(0f).start()

        // 删除地图上的标点和路线等覆盖物
        map.clearAllOverlays()

        // marker 都删除
        markers.clear()
    }

    /**
     * 路线规划
     */
    fun routePlanning(
        image: String,
        title: String,
        poi: LatLng,
        type: FacilityType,
        serviceType: ServiceType? = null,
        ref: String = ""
    ) {
        // Logs the navigation click and swaps to the route card. It then offers third-party
        // navigation outside the park, for hotels and car parks only, or a walking route with its
        // distance inside the park.
        AnalyticsTracker.trackEvent("click_stroke_map_card_navigation", "", null)
        // 隐藏首页的标题栏
        showRoutePlanningCard()

        // 园区外仅酒店和停车场显示第三方地图导航, 园区内显示步行距离
        if (!LocationTools.inPark()) {
                // Outside the park, only hotels and the CAR_PARKS service get the start row and
                // its divider; a DINE stop shows neither. The distance text is hidden outside the
                // park whatever the type.
                if (type == FacilityType.HOTEL || (type == FacilityType.SERVICE && serviceType == ServiceType.CAR_PARKS)) {
                findViewById<ConstraintLayout>(R.id.route_planning_start).isVisible = true
                findViewById<TextView>(R.id.route_planning_card_line).isVisible = true
            } else {
                findViewById<ConstraintLayout>(R.id.route_planning_start).isVisible = false
                findViewById<TextView>(R.id.route_planning_card_line).isVisible = false
            }
            findViewById<TextView>(R.id.route_planning_card_distance).isVisible = false
        } else {
            findViewById<ConstraintLayout>(R.id.route_planning_start).isVisible = false
            findViewById<TextView>(R.id.route_planning_card_line).isVisible = false
            findViewById<TextView>(R.id.route_planning_card_distance).isVisible = true
        }
        // The listener is replaced on each call, so it navigates to the poi of the latest call.
        findViewById<ConstraintLayout>(R.id.route_planning_start)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    h_2.a(this, view)
                    val packageName = MapTcTools.getMapApp(this@MapItineraryActivity)
                    // When no map app is found, a hint toast is shown. Otherwise the bottom sheet
                    // opens with poi and that package name.
                    if (packageName.isNullOrEmpty()) {
                        ToastUtils.show(getString(R.string.map_thrid_party_hint))
                    } else {
                        val navi = NaviBottomSheet(this@MapItineraryActivity, poi, packageName)
                        navi.show()
                    }
                }
            })

        findViewById<AsyncImageView>(R.id.route_planning_card_image).apply {
            loadUrl(
                image
            )
        }

        // 替换商标占位符
        findViewById<TextView>(R.id.route_planning_card_title).text =
            title.replace("{1}", "™").replace("{2}", "®").replace("{3}", "©")

        findViewById<TextView>(R.id.route_planning_card_title).typeface =
            TypefaceHelper.INSTANCE.a(this)

        // 园区内显示步行路线
        if (findViewById<TextView>(R.id.route_planning_card_distance).isVisible) {
            // 使用园区导航
            enableMyLocation()

            // 起点为当前定位的位置, 终点为点击的位置
            // 单次请求定位
            LocationManager.startLocationOnce(object : LocationCallback {
                // Runs once per request. A failed fix returns early, so neither the route nor the
                // end marker is added.
                override fun locationInfo(success: Boolean, tencentLocation: TencentLocation) {
                    if (!success) {
                        // 定位失败时不处理
                        return
                    }

                    // The bounds span the current fix and the destination, and the camera fits
                    // both inside the four padding values below.
                    val latlngs = LatLngBounds(
                        LatLng(
                            tencentLocation.latitude,
                            tencentLocation.longitude
                        ), poi
                    )

                    //调整边界位置
                    map.moveCamera(
                        CameraUpdateFactory.newLatLngBoundsRect(
                            latlngs,
                            DensityUtils.a(80),
                            DensityUtils.a(80),
                            DensityUtils.a(88),
                            DensityUtils.a(164)
                        )
                    )

                    // 添加当前定位位的标点
                    val startMarker =
                        MarkerOptions(LatLng(tencentLocation.latitude, tencentLocation.longitude))
                            .zIndex(
                                2.0f
                            )

                    // 用FrameLayout 包裹起点图标
                    val frameLayout = FrameLayout(this@MapItineraryActivity)
                    // The start icon gets a fixed DensityUtils.a(50) size on both the wrapper and
                    // the image before it is rendered by fromView.
                    frameLayout.layoutParams = ViewGroup.LayoutParams(
                        DensityUtils.a(50),
                        DensityUtils.a(50)
                    )
                    val iv = ImageView(frameLayout.context)
                    iv.layoutParams = ViewGroup.LayoutParams(
                        DensityUtils.a(50),
                        DensityUtils.a(50)
                    )
                    iv.setImageResource(R.drawable.marker_start)
                    // The pin is anchored at its bottom centre and drawn at z-index 2, above the
                    // green dot at 1.5 on the same point.
                    frameLayout.addView(iv)

                    // 添加起点位置的标点
                    map.addMarker(
                        startMarker.icon(BitmapDescriptorFactory.fromView(frameLayout))
                            .anchor(
                                0.5f,
                                1.0f
                            )
                    )

                    // 起点圆点
                    map.addMarker(
                        MarkerOptions(
                            LatLng(
                                tencentLocation.latitude,
                                tencentLocation.longitude
                            )
                        ).zIndex(1.5f)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.dot_green))
                    )

                    // An empty ref, or a refMap that has not loaded yet, gives a null refId.
                    val refId = refMap?.get(ref)
                    // 步行路线规划
                    val outdoorWalkingParam = OutdoorWalkingParam(
                        LatLng(tencentLocation.latitude, tencentLocation.longitude),
                        poi, refId
                    )
                    // The request is asynchronous, so addEndMarker below runs before the route
                    // comes back and the end marker appears first.
                    TencentSearch(this@MapItineraryActivity).getRoutePlan(outdoorWalkingParam,
                        object : HttpResponseListener<WalkingResultObject> {
                            override fun onSuccess(arg0: Int, obj: WalkingResultObject?) {
                                // Only status 0 with at least one route is drawn, and only the
                                // first route is used. Any other result leaves the distance text
                                // as it was.
                                if (arg0 == 0 && obj?.result?.routes?.isNotEmpty() == true) {
                                    val routes = obj.result.routes
                                    val route = routes.first()

                                    // 路线长度

                                    val distances = route.distance
                                    // Up to 1000 the raw distance is shown. Above that it is
                                    // divided by 1000 and shown with one decimal using half-even
                                    // rounding, so 1250 becomes 1.2 and 1260 becomes 1.3. Only
                                    // this longer form gets the hardcoded Chinese prefix.
                                    var distanceString = if (distances <= 1000) {
                                        getString(R.string.route_planning_distance, distances.toString())
                                    } else {
                                        val decimalFormat = DecimalFormat("0.0")
                                        // 取舍模式
                                        decimalFormat.roundingMode = RoundingMode.HALF_EVEN

                                        "全程${
                                            getString(
                                                R.string.position_distance_km,
                                                decimalFormat.format(route.distance / 1000f)
                                            )
                                        }"
                                    }

                                    // Two spaces separate the distance from the time, and toInt
                                    // drops any fraction of the duration.
                                    distanceString += "  "

                                    // 预计需要时间
                                    distanceString += getString(
                                        R.string.route_planning_need_time,
                                        (route.duration).toInt().toString()
                                    )

                                    findViewById<TextView>(R.id.route_planning_card_distance).text =
                                        distanceString

                                    // Draws the first route's points as a white polyline of width
                                    // 20.
                                    val polyLineOptions =
                                        PolylineOptions().addAll(route.polyline).lineCap(true)
                                            .color(Color.WHITE).width(20f)
                                    map.addPolyline(polyLineOptions)
                                }
                            }

                            // Code 373, or a message that contains the distance word, shows the
                            // planning hint. Any other failure shows the generic failure toast.
                            override fun onFailure(arg0: Int, arg1: String?, arg2: Throwable?) {
                                // 错误码 373 或错误信息涉及距离时, 显示路线规划提示
                                if (arg0 != 373 && !(arg1?.contains("距离") == true)) {
                                    ToastUtils.show(R.string.map_route_fail_hint)
                                } else {
                                    ToastUtils.show(R.string.map_route_planning_hint)
                                }
                            }
                        })

                    // 添加终点标点
                    addEndMarker(poi, type, serviceType ?: ServiceType.ALL)
                }
            })
        } else {
            // 非使用园区定位导航
            addEndMarker(poi, type, serviceType ?: ServiceType.ALL)

            // Outside the park no location is requested: the end marker and the camera go straight
            // to poi.
            map.moveCamera(CameraUpdateFactory.newLatLng(poi))
        }
    }

    /**
     * Feeds the map's my-location layer from LocationManager. Each activate asks for one fix and
     * forwards it to the map, and deactivate does nothing, so no further updates follow that fix.
     */
    private class MyLocationSource : LocationSource {

        override fun activate(listener: LocationSource.OnLocationChangedListener?) {
            listener?.let {
                // 自己定义的定位实现
                LocationManager.startLocationOnce(LocationForwarder(it))
            }
        }

        override fun deactivate() {
            // NOOP
        }

        //定义一个回调
        private class LocationForwarder(private val listener: LocationSource.OnLocationChangedListener) :
            LocationCallback {
            //定位完成后，调用这个方法，通知地图位置更新
            override fun locationInfo(success: Boolean, tencentLocation: TencentLocation) {
                // A failed fix is dropped, which leaves the layer without a position.
                if (!success) {
                    return
                }
                // Copies the provider, position, accuracy, altitude and bearing into an android
                // Location, the type the map listener takes.
                val location = Location(tencentLocation.provider).apply {
                    latitude = tencentLocation.latitude
                    longitude = tencentLocation.longitude
                    accuracy = tencentLocation.accuracy
                    altitude = tencentLocation.altitude
                    bearing = tencentLocation.bearing
                }
                listener.onLocationChanged(location)
            }
        }
    }

    /**
     * 添加终点的标点和圆点
     */
    fun addEndMarker(endPoi: LatLng, type: FacilityType, serviceType: ServiceType) {
        // 终点位置的标点
        map.addMarker(
            MarkerOptions(endPoi)
                .icon(BitmapDescriptorFactory.fromResource(when (type) {
                            // Both when blocks cover every FacilityType, and the inner one covers
                            // every ServiceType, with no else branch. A new enum constant will not
                            // compile until it gets an icon here.
                            FacilityType.RIDE -> R.drawable.marker_ride
                            FacilityType.SHOW -> R.drawable.marker_show
                            FacilityType.EVENT -> R.drawable.marker_event
                            FacilityType.DINE -> R.drawable.marker_dining
                            FacilityType.SHOP -> R.drawable.marker_shop
                            FacilityType.RESTROOM -> R.drawable.marker_restroom_baby
                            FacilityType.VIP -> R.drawable.marker_vip
                            FacilityType.HOTEL -> R.drawable.marker_hotel
                            // Service facilities pick their pin by service type. routePlanning
                            // passes ALL when no service type was given.
                            FacilityType.SERVICE -> when (serviceType) {
                                ServiceType.ALL -> R.drawable.marker_service
                                ServiceType.TOURIST_SERVICE_OFFICE -> R.drawable.marker_service_1
                                ServiceType.LOCKER -> R.drawable.marker_service_2
                                ServiceType.DEPOSITORY_SERVICE -> R.drawable.marker_service_3
                                ServiceType.CAR_PARKS -> R.drawable.marker_service_4
                                ServiceType.INFIRMARY -> R.drawable.marker_service_5
                                ServiceType.RENTAL_STATION -> R.drawable.marker_service_6
                                ServiceType.LOST_AND_FOUND -> R.drawable.marker_service_7
                                ServiceType.SMOKING -> R.drawable.marker_service_8
                                ServiceType.ATM -> R.drawable.marker_service_9
                                ServiceType.FOOD_TRUCK -> R.drawable.marker_service_10
                                ServiceType.RETAIL_CAR -> R.drawable.marker_service_11
                                ServiceType.TICKET -> R.drawable.marker_service_12
                                ServiceType.AED -> R.drawable.marker_service_13
                                ServiceType.INFORMATION_VERSION -> R.drawable.marker_service_14
                                ServiceType.PHOTO_CAPTURE -> R.drawable.marker_service_15
                                ServiceType.UNIVERSAL_PASSP -> R.drawable.marker_service_16
                                ServiceType.FAMILY_CENTER -> R.drawable.marker_service_17
                                ServiceType.GUIDE_DOG -> R.drawable.marker_service_18
                                ServiceType.POWER_BANK -> R.drawable.marker_service_19
                                ServiceType.OTHER_SERVICE -> R.drawable.marker_service_20
                            }
                        }
                    )
                ).anchor(0.5f, 1.0f)
        )

        // 终点圆点
        map.addMarker(
            MarkerOptions(endPoi).icon(
                BitmapDescriptorFactory.fromResource(
                    when (type) {
                        // A coloured dot goes on the same point as the pin; RIDE, SHOW, RESTROOM
                        // and SERVICE all share blue.
                        FacilityType.RIDE -> R.drawable.dot_blue
                        FacilityType.SHOW -> R.drawable.dot_blue
                        FacilityType.EVENT -> R.drawable.dot_rose_red
                        FacilityType.DINE -> R.drawable.dot_orange
                        FacilityType.SHOP -> R.drawable.dot_red
                        FacilityType.RESTROOM -> R.drawable.dot_blue
                        FacilityType.VIP -> R.drawable.dot_gold
                        FacilityType.HOTEL -> R.drawable.dot_green
                        FacilityType.SERVICE -> R.drawable.dot_blue
                    }
                )
            )
        )
    }

}
