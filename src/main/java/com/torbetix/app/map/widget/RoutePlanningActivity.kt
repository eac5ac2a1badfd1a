/*
 * Shows a map screen centred on one destination point and draws a route to it once the user's
 * location and permissions allow. The launch method packs the destination into an Intent, and
 * initView reads it back, sets up the map and the card, and limits panning once the map has
 * loaded. When GPS permission is missing or a debug location is chosen, the route is drawn at once
 * with no start point. Otherwise location updates between onResume and onPause reach locationInfo,
 * which moves the position markers and lets planRouteIfReady draw the route from the current
 * location a single time. A Handler loop driven by messages 301 and 401 keeps the position marker
 * pulsing.
 */
package com.torbetix.app.map.widget

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.deeplink.DarkUtil
import app.util.GpsPermissionHelper
import app.deeplink.FontHelper
import app.deeplink.LanguageUtils
import com.torbetix.app.utils.permission.PermissionUtils2
import app.map.compass.CompassHelper
import app.map.filter.NaviBottomSheet
import app.map.support.MapSupportFragment
import app.util.ToastUtil
import com.tencent.map.geolocation.TencentLocation
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayer
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayerOptions
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle
import com.tencent.tencentmap.mapsdk.maps.model.RestrictBoundsFitMode
import com.tencent.tencentmap.mapsdk.maps.model.ScaleAnimation
import com.tencent.wltsdk.base.log.LogUtil
import com.tencent.wltsdk.debug.debugSharedPreferences
import com.tencent.wltsdk.location.LocationCallback
import com.tencent.wltsdk.location.LocationManager
import com.torbetix.app.R
import com.torbetix.app.base.BaseActivity
import com.torbetix.app.map.model.FacilityType
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.map.model.MapTcTools
import com.torbetix.app.map.model.ServiceType
import com.torbetix.app.widget.AsyncImageView

/**
 * Receives location fixes through LocationCallback while it is resumed and keeps the current
 * position and the one-time route state in fields.
 */
class RoutePlanningActivity : BaseActivity(), LocationCallback {
    companion object {
        /**
         * A null context does nothing. service_type is attached only for SERVICE facilities, the
         * same case in which initView reads it. A null isMotherBaby is read back in initView as
         * the default 0.
         */
        fun launch(
            context: Context?, coverImage: String, title: String, poi: LatLng,
            facility_type: FacilityType, serviceType: ServiceType?, poi_id: String, isMotherBaby: Int?
        ) {
            context?.apply {
                val intent = Intent(this, RoutePlanningActivity::class.java)
                intent.putExtra("cover_image", coverImage)
                intent.putExtra("title", title)
                intent.putExtra("poi", poi)
                intent.putExtra("poi_id", poi_id)
                intent.putExtra("facility_type", facility_type)
                intent.putExtra("is_mother_baby", isMotherBaby)
                if (serviceType != null && facility_type == FacilityType.SERVICE) {
                    intent.putExtra("service_type", serviceType)
                }
                startActivity(intent)
            }
        }
    }

    /**
     * Assigned at the start of initView, so every map call, including updateMarkers and the
     * handler-driven animations, must run after it.
     */
    private lateinit var mapSupportMapFragment: MapSupportFragment

    private var customLayer: CustomLayer? = null

    private var locationOverlay: CompassHelper? = null

    /** 定位蓝点 */
    private var positionMarker: Marker? = null

    /** scale方式绘制的点 */
    private var animationMarker: Marker? = null

    private var serviceType: ServiceType? = null
    private var motherBabyFlag: Int = 0

    /** 当前位置 */
    var locationLatLng: LatLng = LatLng(0.0, 0.0)

    /** GPS 是否开启 */
    private var gpsStatus = false

    /**
     * Read from the debug preferences in initView; when false, initView draws the route without a
     * start point and planRouteIfReady never draws one.
     */
    private var useRealLocation: Boolean = true

    // 301：开始缩小动画，401：恢复放大动画
    private val handler = Handler {
        // 301 shrinks the marker and 401 grows it back, so together they form a 3000 ms pulse
        // cycle that startMarkerAnimation schedules.
        when (it.what) {
            401 -> {
                restartMarkerAnimation()
            }
            301 -> {
                startMarkerAnimation()
            }
        }
        // Returning true marks every message as handled, including codes other than 301 and 401.
        true
    }
    private var destination: LatLng = LatLng(0.0, 0.0)
    private var facilityType: FacilityType = FacilityType.RIDE

    /** 路线尚未规划 */
    private var routePending: Boolean = true

    private var poiId: String = ""

    /**
     * The first call creates both markers and later calls only move them, so the pulse loop starts
     * here when the animated marker is created, and onStart resumes it. The dark or light icon is chosen at creation
     * and kept afterwards. Both markers share one position, and levels 2 and 1 set their layering.
     */
    fun updateMarkers(position: LatLng) {
        LogUtil.d("addMarker  position " + position.latitude + " " + position.longitude, null, "max=")

        animationMarker?.apply {
            setPosition(position)
        } ?: run {
            val icon = if (DarkUtil.isDark(this@RoutePlanningActivity)) R.drawable.ic_map_position_animation_night
            else R.drawable.ic_map_position_animation
            animationMarker = mapSupportMapFragment.map.addMarker(
                MarkerOptions(position)
                    .icon(BitmapDescriptorFactory.fromResource(icon))
            )
            animationMarker?.setLevel(2)
            startMarkerAnimation()
        }
        positionMarker?.apply {
            setPosition(position)
        } ?: run {
            val icon = if (DarkUtil.isDark(this@RoutePlanningActivity)) R.drawable.ic_map_position_night
            else R.drawable.ic_map_position
            positionMarker = mapSupportMapFragment.map.addMarker(
                MarkerOptions(position)
                    .icon(BitmapDescriptorFactory.fromResource(icon))
            )
            positionMarker?.setLevel(1)
        }
    }

    fun initView() {
        // The fragment is created and added before any map call, because every later step reaches
        // the map through it.
        mapSupportMapFragment = MapSupportFragment(this).also {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, it.supportMapFragment)
                .commit()
        }
        //poi被隐藏
        mapSupportMapFragment.map.setPoisEnabled(false)

        mapSupportMapFragment.map.uiSettings.apply {
            setIndoorLevelPickerEnabled(false)
            setTiltGesturesEnabled(false)
            setScaleViewEnabled(false)
            setRotateGesturesEnabled(false)
        }

        // Only registers a map-loaded callback; the layer, the bounds and the first camera move
        // happen later.
        setupMapBounds()

        //自定义地图上的蓝点
        locationOverlay = CompassHelper(this)
        locationOverlay?.start()
        // A transparent icon, fill and stroke hide the SDK's own location marker so that only the
        // markers from updateMarkers show the position.
        applyLocationStyle()
        mapSupportMapFragment.map.setMyLocationEnabled(true)

        mapSupportMapFragment.map.setMapStyle(if (DarkUtil.isDark(this)) 2 else 1)

        val coverImage = intent.getStringExtra("cover_image")
        val title = intent.getStringExtra("title") ?: ""
        val poiId = intent.getStringExtra("poi_id") ?: ""
        motherBabyFlag = intent.getIntExtra("is_mother_baby", 0)

        val poi = intent.getParcelableExtra<LatLng>("poi")
        // The cast is non-null; launch always supplies this extra, and a missing extra makes the
        // cast throw.
        val type = intent.getSerializableExtra("facility_type") as FacilityType
        val service =
            if (type == FacilityType.SERVICE) intent.getSerializableExtra("service_type") as ServiceType? else null

        // Inside the park with GPS on, the card shows the distance and the locate button.
        // Otherwise the start button and line appear only for hotels and for car-park services,
        // and the distance and locate button are hidden.
        if (LocationTools.inPark() && PermissionUtils2.hasPermission("permission_gps_open")) {
            findViewById<ConstraintLayout>(R.id.route_planning_start).visibility = View.GONE
            findViewById<TextView>(R.id.route_planning_card_line).visibility = View.GONE
            findViewById<TextView>(R.id.route_planning_card_distance).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.position_btn).visibility = View.VISIBLE
        } else {
            if (type == FacilityType.HOTEL || (type == FacilityType.SERVICE && service == ServiceType.CAR_PARKS)) {
                findViewById<ConstraintLayout>(R.id.route_planning_start).visibility = View.VISIBLE
                findViewById<TextView>(R.id.route_planning_card_line).visibility = View.VISIBLE
            } else {
                findViewById<ConstraintLayout>(R.id.route_planning_start).visibility = View.GONE
                findViewById<TextView>(R.id.route_planning_card_line).visibility = View.GONE
            }
            findViewById<TextView>(R.id.route_planning_card_distance).visibility = View.GONE
            findViewById<ImageView>(R.id.position_btn).visibility = View.GONE
        }


        val titleTv = findViewById<TitleTextView>(R.id.route_planning_card_title)
        titleTv?.apply {
            if (this is TitleTextView) {
                this.setZhMaxLines(2)
            }
        }

        findViewById<AsyncImageView>(R.id.route_planning_card_image).loadUrl(coverImage)

        // Placeholders in the title become symbols, for example "Ride{2}" becomes "Ride®".
        findViewById<TitleTextView>(R.id.route_planning_card_title).text = title
            .replace("{1}", "™")
            .replace("{2}", "®")
            .replace("{3}", "©")

        val ctx = findViewById<TextView>(R.id.textView).context
        if (LanguageUtils.isChinese()) findViewById<TitleTextView>(R.id.route_planning_card_title).setTypeface(
            FontHelper.zhTypeface(ctx)
        )
        else findViewById<TitleTextView>(R.id.route_planning_card_title).setTypeface(
            FontHelper.enTypeface(ctx)
        )
        if (LanguageUtils.isChinese()) findViewById<TextView>(R.id.route_planning_card_distance).setTypeface(
            FontHelper.zhNumberTypeface(ctx)
        )
        else findViewById<TextView>(R.id.route_planning_card_distance).setTypeface(
            FontHelper.enNumberTypeface(ctx)
        )
        // A missing destination falls back to a default LatLng.
        this.destination = poi ?: LatLng()
        this.facilityType = type
        this.serviceType = service
        this.poiId = poiId
        // Without the key the default counts as the real location; any value that does not contain
        // that text turns on the debug path.
        useRealLocation =
            debugSharedPreferences.getString("location_env", "实际位置")
                .contains("实际位置")

        // A missing service type is shown as ServiceType.ALL.
        mapSupportMapFragment.showPoi(this.destination, this.facilityType, service ?: ServiceType.ALL, true, motherBabyFlag)


        // This condition is the exact negation of the one in planRouteIfReady, so for a given
        // permission state only one of the two paths draws a route, and this one passes no start
        // location.
        if (!(PermissionUtils2.hasPermission("permission_gps_open")) || !(PermissionUtils2.hasPermission(
                "android.permission.ACCESS_FINE_LOCATION"
            )) || !useRealLocation
        ) {
            mapSupportMapFragment.showRoute(
                destination,
                findViewById<TextView>(R.id.route_planning_card_distance),
                type,
                service,
                poiId,
                motherBabyFlag
            )
        }

        // Reports the return through MapTcTools before closing the screen.
        findViewById<CardView>(R.id.back_btn).setOnClickListener {
            MapTcTools.planningReturn(poiId, title)
            finish()
        }

        // Moving the map needs both the GPS flag and fine-location permission, plus at least one
        // successful fix.
        findViewById<ImageView>(R.id.position_btn).setOnClickListener {
            if (PermissionUtils2.hasPermission(
                    "permission_gps_open"
                ) && PermissionUtils2.hasPermission("android.permission.ACCESS_FINE_LOCATION")
            ) {
                if (!gpsStatus) {
                    ToastUtil.show(R.string.map_weak_gps)
                } else {
                    //当 GPS 开启时将地图移动到当前位置
                    mapSupportMapFragment.moveToLocation(locationLatLng)
                }
            } else {
                //未开启 GPS 时提示
                if (GpsPermissionHelper.canUseLocation()) {
                    ToastUtil.show(R.string.map_no_gps)
                }
            }
        }

        // Offers the installed third-party map apps for the destination, or shows a hint when none
        // are found.
        findViewById<ConstraintLayout>(R.id.route_planning_start).setOnClickListener {
            val appList = MapTcTools.getMapApp(this@RoutePlanningActivity)
            if (appList.isNullOrEmpty()) {
                ToastUtil.show(getString(R.string.map_thrid_party_hint))
            } else {
                NaviBottomSheet(this@RoutePlanningActivity, poi ?: LatLng(), appList).show()
            }
        }
    }

    /**
     * TencentLocation重新写入各属性，
     * 通过updateMarkers去设置当前位置点。
     */
    override fun locationInfo(successful: Boolean, tencentLocation: TencentLocation) {
        // Both branches can call planRouteIfReady. After a failure, locationLatLng still holds the
        // last fix, so the failure branch plans only once a fix has arrived.
        if (successful) {
            Location(tencentLocation.provider).apply {
                // Any successful callback marks GPS as usable for the position button.
                gpsStatus = true
                latitude = tencentLocation.latitude
                longitude = tencentLocation.longitude
                accuracy = tencentLocation.accuracy
            }
            var latLng = LatLng(tencentLocation.latitude, tencentLocation.longitude)
            // 调试环境下使用固定的园区内位置
            val locationEnv = debugSharedPreferences.getString("location_env", "实际位置")
            // With location_env set to "室内", the marker jumps to the fixed point whatever the fix
            // says. That value does not contain "实际位置", so useRealLocation is false, and the route
            // has already been drawn in initView.
            if ("园区内" == locationEnv || "室内" == locationEnv) {
                latLng = LatLng(39.853324, 116.682401)
            }

            locationLatLng = latLng
            updateMarkers(latLng)
            // Runs after updateMarkers so that the overlay receives a marker that already exists
            // and has been moved.
            locationOverlay?.setMarker(positionMarker)
            planRouteIfReady()
        } else {
            if (gpsStatus) {
                planRouteIfReady()
            }
        }
    }

    fun applyLocationStyle() {
        mapSupportMapFragment.map.setMyLocationStyle(MyLocationStyle().apply {
            myLocationType(1)
            icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.transparent)))
            fillColor(Color.TRANSPARENT)
            strokeColor(Color.TRANSPARENT)
        })
    }

    /**
     * The old layer is removed first so that repeated calls do not stack layers.
     */
    fun addLayer() {
        customLayer?.remove()
        customLayer =
            mapSupportMapFragment.map.addCustomLayer(CustomLayerOptions().layerId(LocationTools.getLayoutId(this)))
    }

    fun setupMapBounds() {
        // The four corners span latitude 39.84116–39.865041 and longitude 116.671552–116.68897.
        // Panning is held to that box with FIT_WIDTH, and the camera opens at zoom 15 on
        // 39.855353, 116.683041, which lies inside it.
        mapSupportMapFragment.map.addOnMapLoadedCallback {
            addLayer()
            // 地图可移动范围的四个角点
            val latLngs = ArrayList<LatLng>()
            latLngs.add(LatLng(39.865041, 116.671552))
            latLngs.add(LatLng(39.865041, 116.68897))
            latLngs.add(LatLng(39.84116, 116.671552))
            latLngs.add(LatLng(39.84116, 116.68897))
            val maxBounds = LatLngBounds.builder().include(latLngs).build()
            mapSupportMapFragment.map.setRestrictBounds(maxBounds, RestrictBoundsFitMode.FIT_WIDTH)
            mapSupportMapFragment.map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        39.855353, 116.683041
                    ), 15f
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because initView looks up its views.
        setContentView(R.layout.activity_route_planning)

        initView()

        setTransparentImmersionBar(null)

        GpsPermissionHelper.requestGpsPermission(this, callback = {})
    }

    override fun onPause() {
        super.onPause()
        // Together with onResume, this means location callbacks arrive only while the screen is in
        // the foreground.
        LocationManager.endLocation(this)
    }

    override fun onRestart() {
        super.onRestart()
        GpsPermissionHelper.requestGpsPermission(this, callback = {})
    }

    override fun onResume() {
        super.onResume()
        LocationManager.startLocation(this, 3)
    }

    override fun onStop() {
        super.onStop()
        // Dropping the pending 301 breaks the pulse cycle. A 401 that is still queued runs
        // restartMarkerAnimation once, and that schedules nothing further.
        handler.removeMessages(301)
    }

    override fun onStart() {
        super.onStart()
        if (animationMarker != null) {
            handler.removeMessages(401)
            startMarkerAnimation()
        }
    }

    /**
     * scale方式绘制的点开始动画
     */
    fun startMarkerAnimation() {
        // Shrinks from full size to half over 1500 ms, queues 401 at 1500 ms to grow back, and
        // queues 301 at 3000 ms to repeat. Timeline: 0 ms shrink, 1500 ms grow, 3000 ms shrink
        // again.
        val animation = ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f)
        animation.setDuration(1500L)
        animationMarker?.startAnimation(animation)
        handler.sendEmptyMessageDelayed(401, 1500)
        handler.sendEmptyMessageDelayed(301, 3000)
    }

    /**
     * Draws the route from the current location at most once, on the first location callback,
     * successful or failed after a fix, that finds both permissions and real-location mode.
     */
    fun planRouteIfReady() {
        if (!routePending) {
            return
        }
        if (PermissionUtils2.hasPermission("permission_gps_open")
            && PermissionUtils2.hasPermission("android.permission.ACCESS_FINE_LOCATION")
            && useRealLocation
        ) {
            mapSupportMapFragment.showRoute(
                destination,
                findViewById<TextView>(R.id.route_planning_card_distance),
                facilityType,
                serviceType,
                poiId,
                motherBabyFlag,
                locationLatLng
            )
            // Clearing the flag turns later fixes into no-ops here, so the route is not redrawn on
            // every update.
            routePending = false
        }
    }

    /**
     * scale方式绘制的点重新开始动画
     */
    fun restartMarkerAnimation() {
        // Reverses the shrink, scaling from half size back to full over the same 1500 ms.
        val animation = ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f)
        animation.setDuration(1500L)
        animationMarker?.setAnimation(animation)
        animationMarker?.startAnimation()
    }
}
