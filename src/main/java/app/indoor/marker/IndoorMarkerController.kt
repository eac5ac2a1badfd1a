/*
 * Runs the venue map: it sets up the camera, the bounds and the location dot, shows the current
 * tab's list items as clustered markers, shows POI name labels chosen by zoom level, and draws a
 * walking route with start and end markers. Item data goes from setTabAndItems or selectMarker
 * into refreshClusters and buildClusterItems, and the renderer callbacks call decorateMarker,
 * which picks each icon through getSelectedIcon or getMarkerIconFor. Those callbacks read shared
 * state: tabType, listItems, selectedIndex, selectedLatLng and the one-shot pendingCenter flag.
 * initMap must run first, because it installs the location source and the starting camera. Camera
 * events reach onZoomChanged only after refreshClusters has registered PoiClusterManager as the
 * map's camera listener.
 */
package app.indoor.marker

import android.content.Context
import android.graphics.Color
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tencent.map.geolocation.TencentLocation
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.LocationSource
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.Animation
import com.tencent.tencentmap.mapsdk.maps.model.AnimationListener
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayer
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayerOptions
import com.tencent.tencentmap.mapsdk.maps.model.EmergeAnimation
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle
import com.tencent.tencentmap.mapsdk.maps.model.Polyline
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions
import com.tencent.tencentmap.mapsdk.maps.model.RestrictBoundsFitMode
import com.tencent.tencentmap.mapsdk.maps.model.TranslateAnimation
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.Cluster
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterItem
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterManager
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.algo.NonHierarchicalDistanceBasedAlgorithm
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.view.DefaultClusterRenderer
import com.tencent.wltsdk.location.LocationCallback
import com.tencent.wltsdk.location.LocationManager
import com.torbetix.app.R
import com.torbetix.app.indoormap.model.IndoorHotSearchResponse
import com.torbetix.app.indoormap.model.IndoorLocationTools
import com.torbetix.app.indoormap.model.IndoorMapListResponse
import com.torbetix.app.indoormap.model.IndoorMapTabType
import com.torbetix.app.indoormap.model.IndoorPoiName
import com.torbetix.app.indoormap.widget.ColorTextView
import com.torbetix.app.map.MySupportMapFragment
import com.torbetix.app.map.model.GemStatus
import com.torbetix.app.map.model.LocationTools
import app.util.AppNative
import app.util.DensityUtils
import app.util.ListUtils
import app.util.ThemeHelper
import app.util.TypefaceHelper
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Implements LocationCallback so that LocationManager delivers fixes to locationInfo. It keeps
 * references to every map object it adds, so that later calls can restyle or remove them.
 */
class IndoorMarkerController(
    private val context: Context
) : LocationCallback {

    companion object {
        /**
         * Zoom used by initMap and moveToDefaultPosition, and also the starting value of
         * currentZoom.
         */
        const val CAMERA_DEFAULT_ZOOM = 19.5f
        const val CLUSTER_MIN_ITEMS = 1
        /**
         * Passed to setMaxDistanceAtZoom each time refreshClusters builds a new algorithm.
         */
        const val CLUSTER_DISTANCE = 60
        const val MIN_ZOOM_LEVEL = 17
        /**
         * Applied as the minimum zoom when indoorMode is true at map load. MIN_ZOOM_LEVEL is
         * applied otherwise.
         */
        const val MIN_ZOOM_LEVEL_OUTDOOR = 15
        /**
         * Minimum zoom that showRoute sets while a route is shown.
         */
        const val MIN_ZOOM_BRANCH = 15
    }

    /**
     * Created eagerly from the constructor's context. The map getter below reads the fragment's
     * map on each access, so map calls need that map to exist.
     */
    val mapFragment: MySupportMapFragment = MySupportMapFragment.newInstance(context)
    val map: TencentMap get() = mapFragment.map

    /**
     * Route objects are kept so that removeMarkers can take them off before the next route is
     * drawn.
     */
    private var startMarker: Marker? = null
    private var endMarker: Marker? = null
    private var destinationMarker: Marker? = null
    private var routeLine: Polyline? = null
    /**
     * Built by setMarkerAnimation when the end marker is added, and played on endMarker once the
     * route line has finished appearing.
     */
    private var markerAnimation: Animation? = null
    /**
     * Assigned only in the map-loaded callback, so it stays null until the map has loaded.
     */
    private var customLayer: CustomLayer? = null
    /**
     * Holds the last non-empty list given to setPoiMarkers. An empty or null call leaves the
     * earlier list in place.
     */
    private var poiNames: List<IndoorPoiName.Item>? = null

    /**
     * Read only inside the map-loaded callback, so it must be set before the map loads to affect
     * the minimum zoom.
     */
    private var indoorMode = false
    /**
     * Set by showRoute. A value of 1 makes getMarkerIcon pick the baby restroom icon.
     */
    private var motherBabyFlag = 0
    /**
     * Used by getMarkerIcon, as a string key into getServiceMarkerRes, for the route end marker in
     * the SERVICE tab.
     */
    private var serviceType = 0

    /**
     * Stays null until the map calls activate. While it is null, locationInfo drops every fix.
     */
    private var locationListener: LocationSource.OnLocationChangedListener? = null
    /**
     * POI name labels added by setPoiMarkers. The shown code only ever appends to this list.
     */
    private val allMarkers: MutableList<Marker> = mutableListOf()
    /**
     * Rebuilt from scratch on each onZoomChanged, then trimmed by updateMarkerVisibility so that
     * overlapping labels are left out.
     */
    private val visibleMarkers: MutableList<Marker> = mutableListOf()
    /**
     * Kept up to date by PoiClusterManager.onCameraChange and read by setPoiMarkers when it first
     * decides which labels to show.
     */
    private var currentZoom: Float = 0f

    private var tabType = IndoorMapTabType.RIDE
    private var listItems = listOf<IndoorMapListResponse.ListItem>()
    /**
     * The value -1 means nothing is selected. Otherwise it is an index into listItems and is
     * compared with ClusterPoi.index and with the index passed to decorateMarker.
     */
    private var selectedIndex: Int = -1
    private var selectedPoiId: String? = ""
    /**
     * decorateMarker appends rendered options here when the index is not yet covered by the list's
     * size.
     */
    private val markerOptionsList = mutableListOf<MarkerOptions>()
    /**
     * Mutated in place by selectMarker. The cluster renderer compares cluster items with it by
     * exact double equality to find the cluster that holds the selection.
     */
    private var selectedLatLng = LatLng(0.0, 0.0)
    /**
     * One-shot request to centre on the selection. The first render pass that draws the selected
     * item or cluster moves the camera and clears the flag.
     */
    private var pendingCenter = false
    /**
     * Created once by the first refreshClusters and reused after that. The renderer is replaced on
     * every refresh.
     */
    private var clusterManager: ClusterManager<ClusterPoi>? = null
    private var clusterRenderer: PoiClusterRenderer? = null

    /**
     * When true, getMarkerIconOrDefault and getDotIcon ignore the tab and return fixed default
     * drawables.
     */
    private var useDefaultIcon = false
    // Whether the route shown starts from the device location
    private var routeFromLocation = false

    private var indoorListener: IndoorMarkerListener? = null

    /**
     * onCameraIdle comes from PoiClusterManager when a camera move finishes. onMarkerClicked comes
     * from cluster item clicks and passes the marker that the renderer drew.
     */
    interface IndoorMarkerListener {
        fun onCameraIdle()
        fun onMarkerClicked(marker: Marker)
    }

    fun getIndoorListener(): IndoorMarkerListener? = indoorListener

    /**
     * Only one listener is held, and a new call replaces the earlier one.
     */
    fun setIndoorListener(indoorListener: IndoorMarkerListener) {
        this.indoorListener = indoorListener
    }

    fun initMap() {
        map.isIndoorEnabled = false
        map.isBuildingEnable = true
        // The custom layer and the minimum zoom are applied only after the map reports that it has
        // loaded.
        map.addOnMapLoadedCallback(object : TencentMap.OnMapLoadedCallback {
            override fun onMapLoaded() {
                customLayer = map.addCustomLayer(
                    CustomLayerOptions().layerId(LocationTools.getLayoutId(context))
                )
                // indoorMode true gives a minimum zoom of 15 (MIN_ZOOM_LEVEL_OUTDOOR), and false
                // gives 17 (MIN_ZOOM_LEVEL).
                if (indoorMode) {
                    map.minZoomLevel = MIN_ZOOM_LEVEL_OUTDOOR
                } else {
                    map.minZoomLevel = MIN_ZOOM_LEVEL
                }
            }
        })
        moveToDefaultPosition()
        // Set by hand because no camera listener is registered until refreshClusters runs, so this
        // initial move never reaches setCurrentZoom.
        currentZoom = CAMERA_DEFAULT_ZOOM
        map.uiSettings.setIndoorLevelPickerEnabled(false)
        map.uiSettings.isTiltGesturesEnabled = false
        map.uiSettings.isRotateGesturesEnabled = false
        map.uiSettings.setLogoPositionWithMargin(
            1, 0, DensityUtils.a(10), 0, DensityUtils.a(15)
        )
        // Turns off the base map's own POI labels, so the only labels shown are the ones added by
        // setPoiMarkers.
        map.isPoisEnabled = false
        restrictMapBounds()
        // Runs last, after the camera and bounds are in place.
        initLocation()
    }

    fun restrictMapBounds() {
        // The four corners span latitudes 39.841160 to 39.865041 and longitudes 116.671552 to
        // 116.688970. The builder reduces them to one box.
        val bounds = LatLngBounds.builder().include(listOf(
            LatLng(39.865041, 116.671552),
            LatLng(39.865041, 116.688970),
            LatLng(39.841160, 116.671552),
            LatLng(39.841160, 116.688970)
        )).build()
        map.setRestrictBounds(bounds, RestrictBoundsFitMode.FIT_WIDTH)
    }

    /**
     * Installs a LocationSource whose activate stores the map's listener and starts
     * LocationManager with this controller as the callback, so fixes come back through
     * locationInfo.
     */
    fun initLocation() {
        // Inflated once here and turned into a bitmap for the my-location style below.
        val myLocationMarker = LayoutInflater.from(context)
            .inflate(R.layout.view_map_marker_location, null)
        map.setLocationSource(object : LocationSource {
            override fun activate(listener: LocationSource.OnLocationChangedListener?) {
                setLocationListener(listener)
                LocationManager.startLocation(this@IndoorMarkerController)
            }

            override fun deactivate() {
            }
        })
        map.myLocationStyle = MyLocationStyle()
            .icon(BitmapDescriptorFactory.fromView(myLocationMarker))
            .myLocationType(1)
        map.isMyLocationEnabled = true
    }

    /**
     * Fixes are forwarded only after the map has called activate and supplied a listener. The
     * my-location dot is turned off while IndoorLocationTools.INSTANCE.inDoor() is true.
     */
    override fun locationInfo(success: Boolean, location: TencentLocation) {
        // Failed fixes are dropped, so the dot stays at its last position.
        if (!success) return
        locationListener?.let { listener ->
            val tarLocation = Location(location.provider).apply {
                latitude = location.latitude
                longitude = location.longitude
                accuracy = location.accuracy
                altitude = location.altitude
                bearing = location.bearing
            }
            listener.onLocationChanged(tarLocation)
            // Re-evaluated after each forwarded fix, so the dot can come back when the indoor
            // check turns false.
            map.isMyLocationEnabled = !IndoorLocationTools.INSTANCE.inDoor()
        }
    }

    /**
     * Passing null stops forwarding, because locationInfo only acts through a non-null listener.
     */
    fun setLocationListener(listener: LocationSource.OnLocationChangedListener?) {
        locationListener = listener
    }

    // ======================== Tab & Items ========================

    fun setTabAndItems(type: IndoorMapTabType, items: List<IndoorMapListResponse.ListItem>?) {
        // Resets the selection to -1 so that an old index cannot point into the new list. A null
        // list becomes empty, which clears all cluster markers on the refresh below.
        tabType = type
        listItems = items ?: emptyList()
        selectedIndex = -1
        refreshClusters()
    }

    fun getTabItems(): List<IndoorMapListResponse.ListItem> = this.listItems
    fun getSelectedIndex(): Int = this.selectedIndex
    /**
     * Does not redraw. The new index takes effect on the next refreshClusters.
     */
    fun setSelectedIndex(index: Int) { selectedIndex = index }
    fun setIndoorMode(indoor: Boolean) { indoorMode = indoor }
    fun setRouteFromLocation(fromLocation: Boolean) { routeFromLocation = fromLocation }
    fun isPendingCenter(): Boolean = pendingCenter
    fun setPendingCenter(pending: Boolean) { pendingCenter = pending }
    fun getPoiNames(): List<IndoorPoiName.Item>? = poiNames

    // ======================== Icon Resolution ========================

    fun getMarkerIcon(): Int = when (tabType) {
        // The normal icon for the current tab, used for the route end marker and as the fallback
        // in getMarkerIconFor. SERVICE depends on the serviceType field and RESTROOM on
        // motherBabyFlag, and showRoute sets both of them.
        IndoorMapTabType.RIDE -> R.drawable.indoor_marker_ride
        IndoorMapTabType.SHOW -> R.drawable.indoor_marker_show
        IndoorMapTabType.DINE -> R.drawable.indoor_marker_dining
        IndoorMapTabType.SHOP -> R.drawable.indoor_marker_shop
        IndoorMapTabType.HOTEL -> R.drawable.indoor_marker_hotel
        IndoorMapTabType.EVENT -> R.drawable.indoor_marker_event
        IndoorMapTabType.SERVICE -> getServiceMarkerRes(serviceType.toString(), false)
        IndoorMapTabType.RESTROOM -> if (motherBabyFlag == 1) R.drawable.marker_restroom_baby else R.drawable.marker_restroom_nomal
        IndoorMapTabType.VIP -> R.drawable.indoor_marker_vip
    }

    /**
     * Selected counterpart of getMarkerIcon. RESTROOM ignores motherBabyFlag here and always
     * returns the one selected restroom icon.
     */
    fun getMarkerIconSelected(): Int = when (tabType) {
        IndoorMapTabType.RIDE -> R.drawable.indoor_marker_ride_select
        IndoorMapTabType.SHOW -> R.drawable.indoor_marker_show_select
        IndoorMapTabType.DINE -> R.drawable.indoor_marker_dining_select
        IndoorMapTabType.SHOP -> R.drawable.indoor_marker_shop_select
        IndoorMapTabType.HOTEL -> R.drawable.indoor_marker_hotel_select
        IndoorMapTabType.EVENT -> R.drawable.indoor_marker_event_select
        IndoorMapTabType.SERVICE -> getServiceMarkerRes(serviceType.toString(), true)
        IndoorMapTabType.RESTROOM -> R.drawable.indoor_marker_restroom_select
        IndoorMapTabType.VIP -> R.drawable.indoor_marker_vip_select
    }

    /**
     * A flag of 1 gives the baby variant. Any other value, including 0, gives the normal one.
     */
    fun getRestroomIconRes(flag: Int, selected: Boolean): Int {
        return when (flag) {
            1 -> if (selected) R.drawable.marker_restroom_baby_selected else R.drawable.marker_restroom_baby
            else -> if (selected) R.drawable.marker_restroom_nomal_selected else R.drawable.marker_restroom_nomal
        }
    }

    /**
     * Matches the text keys "1" to "20" exactly. Any other string, such as "" or "21", gets the
     * generic service icon. For example, serviceType 7 becomes "7" and yields marker_service_7.
     */
    fun getServiceMarkerRes(type: String, selected: Boolean): Int = when (type) {
        "1" -> if (selected) R.drawable.marker_service_1_selected else R.drawable.marker_service_1
        "2" -> if (selected) R.drawable.marker_service_2_selected else R.drawable.marker_service_2
        "3" -> if (selected) R.drawable.marker_service_3_selected else R.drawable.marker_service_3
        "4" -> if (selected) R.drawable.marker_service_4_selected else R.drawable.marker_service_4
        "5" -> if (selected) R.drawable.marker_service_5_selected else R.drawable.marker_service_5
        "6" -> if (selected) R.drawable.marker_service_6_selected else R.drawable.marker_service_6
        "7" -> if (selected) R.drawable.marker_service_7_selected else R.drawable.marker_service_7
        "8" -> if (selected) R.drawable.marker_service_8_selected else R.drawable.marker_service_8
        "9" -> if (selected) R.drawable.marker_service_9_selected else R.drawable.marker_service_9
        "10" -> if (selected) R.drawable.marker_service_10_selected else R.drawable.marker_service_10
        "11" -> if (selected) R.drawable.marker_service_11_selected else R.drawable.marker_service_11
        "12" -> if (selected) R.drawable.marker_service_12_selected else R.drawable.marker_service_12
        "13" -> if (selected) R.drawable.marker_service_13_selected else R.drawable.marker_service_13
        "14" -> if (selected) R.drawable.marker_service_14_selected else R.drawable.marker_service_14
        "15" -> if (selected) R.drawable.marker_service_15_selected else R.drawable.marker_service_15
        "16" -> if (selected) R.drawable.marker_service_16_selected else R.drawable.marker_service_16
        "17" -> if (selected) R.drawable.marker_service_17_selected else R.drawable.marker_service_17
        "18" -> if (selected) R.drawable.marker_service_18_selected else R.drawable.marker_service_18
        "19" -> if (selected) R.drawable.marker_service_19_selected else R.drawable.marker_service_19
        "20" -> if (selected) R.drawable.marker_service_20_selected else R.drawable.marker_service_20
        else -> if (selected) R.drawable.marker_service_select else R.drawable.marker_service
    }

    /**
     * Colour of the centred dot that showRoute places at the destination. RIDE, SHOW, RESTROOM and
     * SERVICE share blue.
     */
    fun getDotIconRes(): Int = when (tabType) {
        IndoorMapTabType.RIDE -> R.drawable.dot_blue
        IndoorMapTabType.SHOW -> R.drawable.dot_blue
        IndoorMapTabType.DINE -> R.drawable.dot_orange
        IndoorMapTabType.SHOP -> R.drawable.dot_red
        IndoorMapTabType.HOTEL -> R.drawable.dot_green
        IndoorMapTabType.EVENT -> R.drawable.dot_pink
        IndoorMapTabType.RESTROOM -> R.drawable.dot_blue
        IndoorMapTabType.SERVICE -> R.drawable.dot_blue
        IndoorMapTabType.VIP -> R.drawable.dot_gold
    }

    /**
     * When useDefaultIcon is true, the argument is ignored.
     */
    fun getMarkerIconOrDefault(normal: Int): BitmapDescriptor {
        return if (useDefaultIcon) {
            BitmapDescriptorFactory.fromResource(R.drawable.indoor_marker_default)
        } else {
            BitmapDescriptorFactory.fromResource(normal)
        }
    }

    fun getDotIcon(normal: Int): BitmapDescriptor {
        return if (useDefaultIcon) {
            BitmapDescriptorFactory.fromResource(R.drawable.dot_blue)
        } else {
            BitmapDescriptorFactory.fromResource(normal)
        }
    }

    /**
     * Inflates a fresh view on each call and snapshots it into a bitmap, so later changes to the
     * view do not affect earlier icons. Selected icons use white text on the selected background,
     * and other icons use black.
     */
    fun createTimeIcon(minutes: Int?, selected: Boolean = false): BitmapDescriptor {
        val view = View.inflate(context, R.layout.indoor_marker_time, null)
        val marker_bg = view.findViewById<ImageView>(R.id.marker_bg)
        marker_bg.setImageResource(if (selected) R.drawable.marker_time_select else R.drawable.marker_time)
        val marker_time = view.findViewById<TextView>(R.id.marker_time)
        val marker_min = view.findViewById<TextView>(R.id.marker_min)
        val marker_wait = view.findViewById<TextView>(R.id.marker_wait)
        marker_time.text = minutes.toString()
        marker_time.typeface = TypefaceHelper.INSTANCE.a(view.context)
        marker_time.setTextColor(if (selected) Color.WHITE else Color.BLACK)
        marker_min.setTextColor(if (selected) Color.WHITE else Color.BLACK)
        marker_wait.setTextColor(if (selected) Color.WHITE else Color.BLACK)
        // A null wait time counts as -1 here, so the unit becomes the singular form. For example,
        // 0 and 1 give R.string.minute, and 5 gives R.string.minutes.
        val min = minutes ?: -1
        marker_min.text = view.context.getString(if (min.toString().toInt() <= 1) R.string.minute else R.string.minutes)
        return BitmapDescriptorFactory.fromView(view)
    }

    // ======================== Cluster ========================

    inner class PoiClusterManager(context: Context, map: TencentMap) : ClusterManager<ClusterPoi>(context, map) {
        /**
         * Keeps currentZoom in step while the camera is moving, before passing the event on to the
         * cluster base class.
         */
        override fun onCameraChange(cameraPosition: CameraPosition?) {
            super.onCameraChange(cameraPosition)
            cameraPosition?.let { setCurrentZoom(it.zoom) }
        }

        /**
         * When the camera settles, the listener is told first, and then the label visibility is
         * recomputed for the final zoom. A null position counts as zoom 0, which maps to level -1
         * and hides every label.
         */
        override fun onCameraChangeFinished(cameraPosition: CameraPosition?) {
            super.onCameraChangeFinished(cameraPosition)
            indoorListener?.onCameraIdle()
            onZoomChanged(cameraPosition?.zoom ?: 0f)
        }
    }

    inner class PoiClusterRenderer(
        private val context: Context,
        map: TencentMap,
        clusterManager: ClusterManager<ClusterPoi>?
    ) : DefaultClusterRenderer<ClusterPoi>(context, map, clusterManager) {
        /**
         * Single items keep the base styling and are then restyled by decorateMarker, using the
         * item's index into listItems.
         */
        override fun onBeforeClusterItemRendered(item: ClusterPoi, options: MarkerOptions?) {
            super.onBeforeClusterItemRendered(item, options)
            decorateMarker(options, item.index)
        }

        /**
         * Each cluster shows its item count. It switches to the selected background only when one
         * of its items sits exactly on selectedLatLng and a selection exists, and in that case a
         * pending centre request moves the camera to the cluster's position.
         */
        override fun onBeforeClusterRendered(mapCluster: Cluster<ClusterPoi>?, options: MarkerOptions?) {
            val view = View.inflate(context, R.layout.indoor_cluster_marker, null)
            val marker_bg = view.findViewById<TextView>(R.id.indoor_cluster_marker)
            marker_bg.text = mapCluster?.size.toString()
            marker_bg.typeface = TypefaceHelper.INSTANCE.a(context)
            var clusterIcon = createClusterIcon(tabType, view, false)
            mapCluster?.items?.forEach { clusterPoi ->
                if (clusterPoi.lat == selectedLatLng.latitude && clusterPoi.lng == selectedLatLng.longitude) {
                    options?.position?.let {
                        if (selectedIndex != -1) {
                            if (pendingCenter) {
                                moveCameraTo(it)
                                pendingCenter = false
                            }
                            // Reuses the same view, so this call overwrites the unselected
                            // background that was set above.
                            clusterIcon = createClusterIcon(tabType, view, true)
                        }
                    }
                }
            }
            // A z-index of 2 puts clusters above single items (1) and the POI labels (0).
            options?.icon(clusterIcon)?.zIndex(2f)?.anchor(0.5f, 0.9f)
        }
    }

    /**
     * Later calls cancel pending work, clear the items and re-cluster while the list is empty,
     * which removes the old markers, before the new renderer and items are attached.
     */
    fun refreshClusters() {
        if (clusterManager == null) {
            clusterManager = PoiClusterManager(context, map)
        } else {
            clusterManager?.cancel()
            clusterManager?.clearItems()
            clusterManager?.cluster()
        }
        // A new renderer is built on each refresh, and it reads tabType, selectedIndex and
        // pendingCenter when it draws.
        clusterRenderer = PoiClusterRenderer(context, map, clusterManager)
        clusterRenderer?.minClusterSize = CLUSTER_MIN_ITEMS
        val algorithm = NonHierarchicalDistanceBasedAlgorithm<ClusterPoi>(context)
        algorithm.setMaxDistanceAtZoom(CLUSTER_DISTANCE)
        clusterManager?.algorithm = algorithm
        // The renderer and algorithm are attached before the items are added and clustered, so
        // that the new styling applies to this pass.
        clusterRenderer?.let { clusterManager?.renderer = it }
        clusterManager?.addItems(buildClusterItems())
        // The VIP tab turns clustering off, so each VIP item is drawn as its own marker.
        when (tabType) {
            IndoorMapTabType.VIP -> clusterManager?.isClusterEnabled = false
            else -> clusterManager?.isClusterEnabled = true
        }

        // Replaces any camera or marker-click listener set earlier, so the cluster manager
        // receives all camera and click events from here on.
        map.setOnCameraChangeListener(clusterManager)
        clusterManager?.cluster()
        map.setOnMarkerClickListener(clusterManager)
        setClusterListeners()
    }

    fun buildClusterItems(): Collection<ClusterPoi> {
        return listItems.mapIndexedNotNull { index, item ->
            val lng = item.position?.longitude
            val lat = item.position?.latitude
            if (!lng.isNullOrEmpty() && !lat.isNullOrEmpty()) {
                ClusterPoi(lat.toDouble(), lng.toDouble(), index)
            } else null
        }
    }

    fun setClusterListeners() {
        clusterManager?.setOnClusterItemClickListener { clusterPoi ->
            val result = clusterRenderer?.getMarker(clusterPoi)
            result?.let { indoorListener?.onMarkerClicked(it) }
            false
        }
        // Fits the camera to all items of a clicked cluster. Clusters of fewer than two items do
        // not move the camera.
        clusterManager?.setOnClusterClickListener { cluster ->
            if (cluster == null) return@setOnClusterClickListener false
            val builder = LatLngBounds.builder()
            val items = cluster.items.toList()
            items.forEach { builder.include(it.position) }
            var spacing = 0.0

            if (items.size >= 2) {
                // Smallest on-screen distance between two items of the cluster
                for (i in 0..items.size - 2) {
                    for (j in i + 1 until items.size) {
                        val p1 = map.projection.toScreenLocation(items[i].position)
                        val p2 = map.projection.toScreenLocation(items[j].position)
                        val newSpacing = (p2.x - p1.x) * (p2.x - p1.x) + (p2.y - p1.y) * (p2.y - p1.y)
                        // A value of 0.0 means that no pair has been measured yet. For example,
                        // pairs that lie 40 and 30 pixels apart leave spacing at 30.
                        spacing = if (spacing == 0.0) {
                            sqrt(newSpacing.toDouble())
                        } else {
                            if (spacing > sqrt(newSpacing.toDouble())) sqrt(newSpacing.toDouble()) else spacing
                        }
                    }
                }
                for (i in items.indices) {
                    val latlng = items[i].position
                    latlng.latitude
                    latlng.longitude
                }
                val bounds = builder.build()
                // Padding is uneven, 70 on the left, 75 at the top, 250 on the right and 195 at
                // the bottom, in DensityUtils.a units, so the fitted cluster sits left of and
                // above the centre.
                val paddingLeft = DensityUtils.a(70)
                val paddingTop = DensityUtils.a(75)
                val paddingRight = DensityUtils.a(250)
                val paddingBottom = DensityUtils.a(195)
                map.animateCamera(
                    CameraUpdateFactory.newLatLngBoundsRect(bounds, paddingLeft, paddingTop, paddingRight, paddingBottom)
                )
            }
            false
        }
    }

    fun setPoiMarkers(list: List<IndoorPoiName.Item>?) {
        // A null or empty list returns at once and leaves the earlier labels and poiNames
        // unchanged.
        if (list == null || list.isEmpty()) return
        this.poiNames = list
        map.isIndoorEnabled = false
        for (i in list.indices) {
            val markerView = View.inflate(context, R.layout.item_indoor_text_marker, null)
            val item = list[i]
            val textView = markerView.findViewById<TextView>(R.id.indoor_text_marker)
            textView.text = item.formatTitle
            // The layout's root view must be a ColorTextView, or this cast throws.
            val textMarkerView = markerView as ColorTextView
            textMarkerView.setStrokeColor(Color.parseColor("#D13427"))
            // Only single-byte titles get the 125 width cap. Other titles keep the layout's width.
            if (isAsciiText(item.title)) {
                textView.maxWidth = DensityUtils.a(125)
                textMarkerView.setTextMaxWidth(DensityUtils.a(125))
            }
            // A missing or unparsable coordinate becomes 0.0. Only an out-of-range latitude is
            // skipped below, and NaN also fails that check.
            val lat = item.latitude?.toDoubleOrNull() ?: 0.0
            val lng = item.longitude?.toDoubleOrNull() ?: 0.0
            if (!(lat >= -90 && lat <= 90)) continue
            val position = LatLng(lat, lng)
            val icon = BitmapDescriptorFactory.fromView(markerView)
            // The tag drives onZoomChanged. A 5 (hotel) can show at every level from 1 to 3, and a
            // 3 shows only at level 3, that is at zoom 17.5 or more.
            val tag = if (item.material_type == "hotel") 5 else 3
            val optionsMarker = map.addMarker(MarkerOptions(position).icon(icon).anchor(0.5f, 0f).zIndex(0f).tag(tag))
            // Every label starts hidden. The onZoomChanged call at the end decides which ones to
            // show, using the current zoom.
            optionsMarker.isVisible = false
            allMarkers.add(optionsMarker)
        }
        onZoomChanged(currentZoom)
    }

    /**
     * Compares the encoded byte count with the character count, and they match only when every
     * character takes one byte. For example, "Gate 3" gives 6 bytes and 6 characters, so true,
     * while a CJK character takes 3 bytes in UTF-8, so false. Null or empty gives false.
     */
    fun isAsciiText(text: String?): Boolean {
        if (text == null || text.isEmpty()) return false
        val byteLength = text.toByteArray().size
        val strLength = text.length
        return byteLength == strLength
    }

    // ======================== Marker Rendering ========================

    fun showRoute(
        start: IndoorHotSearchResponse.Item?,
        end: IndoorHotSearchResponse.Item?,
        points: List<LatLng>,
        useDefaultIcon: Boolean,
        type: IndoorMapTabType,
        serviceType: Int,
        motherBabyFlag: Int?
    ) {
        // An empty point list returns before any state changes. The flags and tabType are set
        // before the end icon is chosen, because getMarkerIcon and getDotIconRes read them.
        if (points.isEmpty()) return
        this@IndoorMarkerController.motherBabyFlag = motherBabyFlag ?: 0
        this@IndoorMarkerController.serviceType = serviceType
        this@IndoorMarkerController.useDefaultIcon = useDefaultIcon
        tabType = type
        removeMarkers()
        // Clears the item list and the clusters, so the route is shown without category markers.
        setTabAndItems(type, null)
        val startLatlng = start?.latitude
        val startLongitude = start?.longitude
        // Uses the start item's coordinates when both are present, and otherwise the first route
        // point. The end marker and the destination dot do the same with the last point.
        startMarker = if (startLatlng != null && startLongitude != null) {
            addStartMarker(LatLng(startLatlng.toDouble(), startLongitude.toDouble()), createStartPointIcon())
        } else {
            addStartMarker(points[0], createStartPointIcon())
        }

        val endLatlng = end?.latitude
        val endLongitude = end?.longitude
        endMarker = if (endLatlng != null && endLongitude != null) {
            addEndMarker(LatLng(endLatlng.toDouble(), endLongitude.toDouble()), getMarkerIconOrDefault(getMarkerIcon()))
        } else {
            addEndMarker(points[points.size - 1], getMarkerIconOrDefault(getMarkerIcon()))
        }
        // Stays hidden until animateRoute's end callback shows it and plays markerAnimation.
        endMarker?.isVisible = false

        // Sits at the same position as the end marker, but it is visible from the start and
        // centred on the point.
        destinationMarker = if (endLatlng != null && endLongitude != null) {
            addCenterMarker(LatLng(endLatlng.toDouble(), endLongitude.toDouble()), getDotIcon(getDotIconRes()))
        } else {
            addCenterMarker(points[points.size - 1], getDotIcon(getDotIconRes()))
        }

        // Border and fill colours switch with dark mode.
        val options = PolylineOptions().addAll(points)
            .lineCap(true)
            .borderColor(ContextCompat.getColor(context, if (ThemeHelper.instance.isDarkMode(context)) R.color.color_009ECC else R.color.color_0078FF))
            .color(ContextCompat.getColor(context, if (ThemeHelper.instance.isDarkMode(context)) R.color.color_00BDF0 else R.color.color_0368D9))
            .width(25f).level(1)
        routeLine = map.addPolyline(options)
        animateRoute()
        // Lowers the minimum zoom to 15 so that a long route can fit on screen.
        map.minZoomLevel = MIN_ZOOM_BRANCH
        map.moveCamera(
            CameraUpdateFactory.newLatLngBoundsRect(
                LatLngBounds.Builder().include(points).build(),
                DensityUtils.a(100), DensityUtils.a(100),
                DensityUtils.a(200), DensityUtils.a(150)
            )
        )
    }

    /**
     * The line emerges from its first point over 400 ms. When that finishes, the hidden end marker
     * appears and plays its hop animation. With no routeLine, nothing happens.
     */
    fun animateRoute() {
        routeLine?.let { polyline ->
            val animation = EmergeAnimation(polyline.points[0])
            animation.duration = 400L
            animation.interpolator = DecelerateInterpolator()
            animation.setAnimationListener(object : AnimationListener {
                override fun onAnimationStart() {}
                override fun onAnimationEnd() {
                    endMarker?.let {
                        it.isVisible = true
                        it.setAnimation(markerAnimation)
                        it.startAnimation()
                    }
                }
            })
            polyline.startAnimation(animation)
        }
    }

    /**
     * An anchor at 0.9 of the height places the icon's lower part on the point.
     */
    fun addStartMarker(position: LatLng, icon: BitmapDescriptor): Marker {
        return map.addMarker(MarkerOptions(position).icon(icon).zIndex(0f).anchor(0.5f, 0.9f))
    }

    /**
     * Builds markerAnimation for this position before the marker exists. The anchor at the bottom
     * centre puts the pin tip on the point.
     */
    fun addEndMarker(position: LatLng, icon: BitmapDescriptor): Marker {
        setMarkerAnimation(position)
        return map.addMarker(MarkerOptions(position).icon(icon).zIndex(0f).anchor(0.5f, 1f))
    }

    fun addCenterMarker(position: LatLng, icon: BitmapDescriptor): Marker {
        return map.addMarker(MarkerOptions(position).icon(icon).zIndex(0f).anchor(0.5f, 0.5f))
    }

    /**
     * Keeps the current zoom and changes only the centre.
     */
    fun moveCameraTo(position: LatLng) {
        map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(position.latitude, position.longitude)))
    }

    /**
     * Centres and sets zoom 18 in a single step.
     */
    fun moveCameraToCoords(lat: Double, lng: Double) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), 18.toFloat()))
    }

    fun animateCameraTo(position: LatLng) {
        map.animateCamera(CameraUpdateFactory.newLatLng(LatLng(position.latitude, position.longitude)))
    }

    fun moveToDefaultPosition() {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(39.858544, 116.683678), CAMERA_DEFAULT_ZOOM))
    }

    /**
     * The target lies 0.00001 degrees of latitude north, roughly one metre. Because
     * SoftOvershootInterpolator rises to 0.5 and falls back to 0, the marker moves half-way there
     * and then returns, which makes a small hop.
     */
    fun setMarkerAnimation(position: LatLng) {
        markerAnimation = TranslateAnimation(LatLng(position.latitude + 0.00001, position.longitude))
        markerAnimation?.interpolator = SoftOvershootInterpolator()
        markerAnimation?.duration = 400L
    }

    /**
     * Removes only the route objects. POI labels and cluster markers stay, and the fields keep
     * their references to the removed objects.
     */
    fun removeMarkers() {
        startMarker?.remove()
        endMarker?.remove()
        destinationMarker?.remove()
        routeLine?.remove()
    }

    /**
     * Zoom bands give a level: 15 up to 16 gives 1, 16 up to 17.5 gives 2, and 17.5 or more gives
     * 3. Below 15 the level is -1 and every label is hidden. For example, at 16.8 the level is 2,
     * so tag 5 labels are kept and tag 3 labels are dropped.
     */
    fun onZoomChanged(zoom: Float) {
        val targetLevel = when {
            zoom >= 15f && zoom < 16f -> 1
            zoom >= 16f && zoom < 17.5f -> 2
            zoom >= 17.5f -> 3
            else -> -1
        }
        visibleMarkers.clear()
        for (marker in allMarkers) {
            val tag = marker.tag
            if (tag is Int && targetLevel > 0) {
                // Tag 4 is shown directly at levels 1 and 2. Other kept tags are made visible
                // later by updateMarkerVisibility.
                if (tag == 4) {
                    if (targetLevel == 1 || targetLevel == 2) {
                        marker.isVisible = true
                        visibleMarkers.add(marker)
                    }
                } else if (tag == 5) {
                    visibleMarkers.add(marker)
                } else if (marker.tag == targetLevel) {
                    visibleMarkers.add(marker)
                }
            }
        }
        updateMarkerVisibility()
    }

    /**
     * Greedy de-clutter in allMarkers order: each kept marker removes later markers that overlap
     * it, so earlier labels win. The loops walk allMarkers rather than visibleMarkers, so removing
     * items inside them is allowed. Each pair costs two screen projections, so the work grows with
     * the square of the label count.
     */
    fun updateMarkerVisibility() {
        // The outer loop visits every marker, so the last one is also hidden when it is not kept.
        for (i in 0 until allMarkers.size) {
            val m = allMarkers[i]
            if (!visibleMarkers.contains(m)) { m.isVisible = false; continue }
            for (j in i + 1 until allMarkers.size) {
                val other = allMarkers[j]
                if (!visibleMarkers.contains(other)) { other.isVisible = false; continue }
                if (markersOverlap(m, other)) visibleMarkers.remove(other)
            }
        }
        // Only the survivors are shown. Markers dropped for overlap were already hidden in the
        // inner loop.
        for (k in visibleMarkers.indices) visibleMarkers[k].isVisible = true
    }

    /**
     * Tests two rectangles centred on each projected point, using integer half-sizes. A strict
     * comparison means that touching edges do not count. For example, two 100-pixel-wide markers
     * whose centres are 90 pixels apart on one row overlap, because 50 > 40.
     */
    fun markersOverlap(m1: Marker, m2: Marker): Boolean {
        val pos1 = m1.position
        val p1 = map.projection.toScreenLocation(pos1)
        val w1 = m1.getWidth(context); val h1 = m1.getHeight(context)
        val halfW1 = w1 / 2; val halfH1 = h1 / 2
        val pos2 = m2.position
        val p2 = map.projection.toScreenLocation(pos2)
        val w2 = m2.getWidth(context); val h2 = m2.getHeight(context)
        val halfW2 = w2 / 2; val halfH2 = h2 / 2
        return p1.x + halfW1 > p2.x - halfW2 && p2.x + halfW2 > p1.x - halfW1 &&
            p1.y + halfH1 > p2.y - halfH2 && p2.y + halfH2 > p1.y - halfH1
    }

    /**
     * The selected index gets the selected icon and may also serve a pending centre request. Each
     * marker's tag holds its list index, and the z-index of 1 keeps items below clusters.
     */
    fun decorateMarker(options: MarkerOptions?, index: Int) {
        val bitmap: BitmapDescriptor
        if (index == selectedIndex) {
            bitmap = getSelectedIcon(index)
            val item = listItems[selectedIndex]
            val position = item.position
            val latitude = position?.latitude?.toDouble() ?: 0.0
            // An out-of-range latitude skips the move and leaves pendingCenter set, so a later
            // render pass can still centre.
            if (pendingCenter && latitude <= 90 && latitude >= -90) {
                val longitude = position?.longitude?.toDouble() ?: 0.0
                val latlng = LatLng(latitude, longitude)
                moveCameraTo(latlng)
                pendingCenter = false
            }
        } else {
            bitmap = getMarkerIconFor(index)
        }
        options?.icon(bitmap)?.tag(index)
            ?.infoWindowOffset(DensityUtils.a(100), DensityUtils.a(100))
            ?.zIndex(1f)?.anchor(0.5f, 1f)
        if (options != null && index >= this.markerOptionsList.size) this.markerOptionsList.add(options)
    }

    /**
     * Checks in order: a RIDE item with a non-negative wait time and a running status, shown only
     * while gems are not hidden, gets the time bubble. SERVICE uses the item's own type, and
     * RESTROOM uses the item's own flag. Anything else, including an index outside the list, falls
     * back to the tab's selected icon.
     */
    fun getSelectedIcon(index: Int): BitmapDescriptor {
        if (listItems.isNotEmpty() && index < listItems.size) {
            if (tabType == IndoorMapTabType.RIDE && !AppNative.isGemHidden()) {
                // Here a null waiting time counts as -1, as in getMarkerIconFor, so it does not
                // pass the check.
                if ((listItems[index].waiting_time ?: -1) >= 0 && listItems[index].gems_status == GemStatus.Running.status) {
                    return createTimeIcon(listItems[index].waiting_time, true)
                }
            }
            if (tabType == IndoorMapTabType.SERVICE && ListUtils.isNotEmpty(listItems)) {
                val type = listItems[index].type
                return BitmapDescriptorFactory.fromResource(getServiceMarkerRes(type ?: "", true))
            }
            if (tabType == IndoorMapTabType.RESTROOM && ListUtils.isNotEmpty(listItems) && index < listItems.size) {
                val flag = listItems[index].is_mother_baby ?: 0
                return BitmapDescriptorFactory.fromResource(getRestroomIconRes(flag, true))
            }
        }
        return BitmapDescriptorFactory.fromResource(getMarkerIconSelected())
    }

    /**
     * Unselected counterpart of getSelectedIcon. SERVICE here uses each item's type, not the
     * serviceType field that getMarkerIcon reads.
     */
    fun getMarkerIconFor(index: Int): BitmapDescriptor {
        if (listItems.isNotEmpty() && index < listItems.size) {
            if (tabType == IndoorMapTabType.RIDE && !AppNative.isGemHidden()) {
                if ((listItems[index].waiting_time ?: -1) >= 0 && listItems[index].gems_status == GemStatus.Running.status) {
                    return createTimeIcon(listItems[index].waiting_time)
                }
            }
            if (tabType == IndoorMapTabType.SERVICE && ListUtils.isNotEmpty(listItems) && index < listItems.size) {
                val type = listItems[index].type
                return BitmapDescriptorFactory.fromResource(getServiceMarkerRes(type ?: "", false))
            }
            if (tabType == IndoorMapTabType.RESTROOM && ListUtils.isNotEmpty(listItems) && index < listItems.size) {
                val flag = listItems[index].is_mother_baby ?: 0
                return BitmapDescriptorFactory.fromResource(getRestroomIconRes(flag, false))
            }
        }
        return BitmapDescriptorFactory.fromResource(getMarkerIcon())
    }

    /**
     * Inflates a new view on each call.
     */
    fun createStartPointIcon(): BitmapDescriptor {
        val view = View.inflate(context, R.layout.marker_indoor_start_point, null)
        return BitmapDescriptorFactory.fromView(view)
    }

    /**
     * Chooses the background by tab: SHOP is red, DINE orange and EVENT pink, and every other tab
     * blue. Only the selected branch sets white text.
     */
    private fun createClusterIcon(type: IndoorMapTabType, view: View, selected: Boolean): BitmapDescriptor {
        val clusterLayBgTop = view.findViewById<ImageView?>(R.id.indoor_cluster_marker_bg)
        val clusterTitleTop = view.findViewById<TextView>(R.id.indoor_cluster_marker)
        when (type) {
            IndoorMapTabType.SHOP -> {
                if (selected) {
                    clusterLayBgTop.setImageResource(R.drawable.indoor_marker_gather_red_select)
                    clusterTitleTop.setTextColor(Color.parseColor("#FFFFFF"))
                } else {
                    clusterLayBgTop.setImageResource(R.drawable.indoor_marker_gather_red)
                }
            }
            IndoorMapTabType.DINE -> {
                if (selected) {
                    clusterLayBgTop.setImageResource(R.drawable.indoor_marker_gather_orange_select)
                    clusterTitleTop.setTextColor(Color.parseColor("#FFFFFF"))
                } else {
                    clusterLayBgTop.setImageResource(R.drawable.indoor_marker_gather_orange)
                }
            }
            IndoorMapTabType.EVENT -> {
                if (selected) {
                    clusterTitleTop.setTextColor(Color.parseColor("#FFFFFF"))
                    clusterLayBgTop.setImageResource(R.drawable.indoor_marker_gather_pink_select)
                } else {
                    clusterLayBgTop.setImageResource(R.drawable.indoor_marker_gather_pink)
                }
            }
            else -> {
                if (selected) {
                    clusterLayBgTop.setImageResource(R.drawable.indoor_marker_gather_blue_select)
                    clusterTitleTop.setTextColor(Color.parseColor("#FFFFFF"))
                } else {
                    clusterLayBgTop.setImageResource(R.drawable.indoor_marker_gather_blue)
                }
            }
        }
        return BitmapDescriptorFactory.fromView(view)
    }

    /**
     * Toggles the selection. With selectedIndex 2, passing 2 clears it to -1, and passing 3
     * selects 3. The whole map is then redrawn so every icon matches. When the selection is
     * cleared, selectedLatLng and selectedPoiId keep their old values.
     */
    fun selectMarker(marker: Marker?, index: Int, center: Boolean = false) {
        selectedIndex = if (index == selectedIndex) -1 else index
        if (selectedIndex != -1 && selectedIndex < listItems.size) {
            val lat = listItems[index].position?.latitude
            val lng = listItems[index].position?.longitude
            // A missing coordinate is stored as 0.0 instead of leaving the earlier value in place.
            if (!lat.isNullOrEmpty()) selectedLatLng.latitude = lat.toDouble() else selectedLatLng.latitude = 0.0
            if (!lng.isNullOrEmpty()) selectedLatLng.longitude = lng.toDouble() else selectedLatLng.longitude = 0.0
            selectedPoiId = listItems[index].position?.poi_id
        }
        // Set even when clearing the selection. The renderer honours it only while an item is
        // selected.
        pendingCenter = center
        refreshClusters()
    }

    /**
     * The first item with a matching poi_id wins. If nothing matches, selectedIndex stays
     * unchanged. Items without a position compare against a placeholder Poi. Nothing is redrawn
     * until the next refreshClusters.
     */
    fun selectPoiById(poiId: String) {
        for (i in listItems.indices) {
            val poi = listItems[i].position ?: IndoorMapListResponse.Poi("0", "0", "0", "0", "", "")
            if (poiId == poi.poi_id) { selectedIndex = i; break }
        }
    }

    fun getCurrentZoom(): Float = currentZoom

    fun setCurrentZoom(zoom: Float) { currentZoom = zoom }

    /**
     * Returns the same instance that selectMarker mutates, not a copy.
     */
    fun getSelectedLatLng(): LatLng = selectedLatLng

    fun getSelectedPoiIdValue(): String? = selectedPoiId

    fun setSelectedPoiId(poiId: String?) { selectedPoiId = poiId }

    /**
     * Stops the updates for this callback. The stored map listener is kept.
     */
    fun stopLocation() {
        LocationManager.endLocation(this)
    }

    /**
     * Overrides the interpolation completely: the output goes 0 → 0.5 → 0. For example, t = 0.25
     * gives 0.375, t = 0.5 gives 0.5, t = 0.75 gives about 0.067 and t = 1 gives 0.
     */
    class SoftOvershootInterpolator : OvershootInterpolator() {
        override fun getInterpolation(t: Float): Float {
            // The first half is a parabola that rises from 0 at t = 0 to 0.5 at t = 0.5.
            if (t <= 0.5) {
                return (0.5 - 2 * (0.5 - t).pow(2)).toFloat()
            } else {
                // The second half falls from 0.5 back to 0, because (t - 0.5)(1.5 - t) reaches
                // 0.25 at t = 1.
                return (0.5 - sqrt((t - 0.5) * (1.5 - t))).toFloat()
            }
        }
    }

    /**
     * index points back into listItems and is how decorateMarker and the renderer find the item's
     * data.
     */
    class ClusterPoi(val lat: Double, val lng: Double, val index: Int) : ClusterItem {
        override fun getPosition(): LatLng {
            // Maps an out-of-range latitude to (0, 0), so the point is never built with an invalid
            // latitude.
            return if (lat >= -90 && lat <= 90) LatLng(lat, lng) else LatLng(0.0, 0.0)
        }
    }
}
