/*
 * Decides where a coordinate lies by testing it against polygon fences (waiting area, city avenue,
 * indoor area, park) and exposes the results as booleans, a LocationType index or a status label.
 * Every check builds a fresh PolygonFence through a PolygonBuilder load call, and a null location
 * is tested as the point (0.0, 0.0). The callback form of inPark first tries a park border cached
 * as JSON in NativePrefs. Only when that cache yields nothing does it fetch borders from the API,
 * store them, and then run the synchronous check.
 */
package com.torbetix.app.map.model

import android.Manifest
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.wltsdk.base.json.getGson
import com.tencent.wltsdk.location.LocationManager
import com.torbetix.app.indoormap.model.IndoorBoarderResponse
import com.torbetix.app.map.widget.RoutePlanningActivity
import app.login2.ResponseCallback
import app.map.compass.StateCallback
import app.network.ApiClient
import app.nativestore.NativePrefs
import com.torbetix.app.utils.permission.PermissionUtils2
import app.util.PolygonFence
import app.util.Point2
import app.util.ThemeHelper
import retrofit2.Call
import retrofit2.Response

object LocationTools {
    /**
     * Returns the night layer id when ThemeHelper reports dark mode, otherwise the day id.
     */
    fun getLayoutId(context: Context): String {
        return if (ThemeHelper.instance.isDarkMode(context)) LAYER_ID_NIGHT else LAYER_ID
    }
    const val LAYER_ID = "61e94cfe8623"
    const val LAYER_ID_NIGHT = "61e951693464"
    fun inPark(): Boolean {

        // With no last known fix, the check below falls back to latitude 0.0 and longitude 0.0.
        val lastKnownLocation = LocationManager.getLastKnownLocation()
        val polygon = PolygonFence.PolygonBuilder().apply { loadBorder() }.build()
        return polygon.isInsideWithDebugLocation(
            Point2(
                lastKnownLocation?.latitude ?: 0.0,  lastKnownLocation?.longitude ?: 0.0))
    }
    fun isInDoor(): Boolean {

        return false
    }
    fun getIsInParkStr(): String {
        // Both the custom "permission_gps_open" flag and fine-location permission must be held; if
        // either is missing the no-permission label is returned without any fence check.
        return if (PermissionUtils2.hasPermission("permission_gps_open") && PermissionUtils2.hasPermission(
                Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            if (inPark()) {
                // The inside-park label is split into indoor and outdoor variants by isInDoor.
                if (isInDoor()) "园区内（室内）" else "园区内（室外）"
            } else {
                "园区外"
            }
        } else {
            "无权限"
        }
    }
    /**
     * Fences are tested in a fixed order and the first match wins, so a point inside both the
     * waiting area and the park returns WAITING, never IN_PARK; reordering these blocks changes
     * results for overlapping areas.
     */
    fun getLocationType(lng: LatLng?): Int{


        val polygonBuilder = PolygonFence.PolygonBuilder().apply { loadWaitingBorder() }
        val polygon = polygonBuilder.build()
        if (polygon.isInsideWithDebugLocation(
                Point2(
                    lng?.latitude ?: 0.0,  lng?.longitude ?: 0.0)
            )
        ) return LocationType.WAITING.index
        val polygonBuilderCityAvenue = PolygonFence.PolygonBuilder().apply { loadCityAvenueBorder() }
        val polygonCityAvenue = polygonBuilderCityAvenue.build()
        if (polygonCityAvenue.isInsideWithDebugLocation(
            Point2(
                lng?.latitude ?: 0.0,  lng?.longitude ?: 0.0))
        ) return LocationType.CITY_AVENUE.index
        val polygonBuilderInDoor = PolygonFence.PolygonBuilder().apply { loadIndoorBorder() }
        val polygonInDoor = polygonBuilderInDoor.build()
        if (polygonInDoor.isInsideWithDebugLocation(
                Point2(
                    lng?.latitude ?: 0.0,  lng?.longitude ?: 0.0))
        ) return LocationType.IN_DOOR.index
        val polygonBuilderInPark = PolygonFence.PolygonBuilder().apply { loadBorder() }
        val polygonInPark = polygonBuilderInPark.build()
        if (polygonInPark.isInsideWithDebugLocation(
                Point2(
                    lng?.latitude ?: 0.0,  lng?.longitude ?: 0.0))
        ) return LocationType.IN_PARK.index

        // Reached only when no fence contains the point, including a null location that is tested
        // as (0.0, 0.0).
        return LocationType.OUT_PARK.index

    }
    /**
     * Single-fence variant of the CITY_AVENUE test in getLocationType, with the same null
     * fallback.
     */
    fun inCityAvenue(lng: LatLng?): Boolean {
        val polygonBuilder = PolygonFence.PolygonBuilder().apply { loadCityAvenueBorder() }
        val polygon = polygonBuilder.build()
        return polygon.isInsideWithDebugLocation(
            Point2(
                lng?.latitude ?: 0.0,  lng?.longitude ?: 0.0))
    }
    /**
     * Single-fence variant of the WAITING test in getLocationType.
     */
    fun inWaiting(lng: LatLng?): Boolean {
        val polygonBuilder = PolygonFence.PolygonBuilder().apply { loadWaitingBorder() }
        val polygon = polygonBuilder.build()
        return polygon.isInsideWithDebugLocation(
            Point2(
                lng?.latitude ?: 0.0,  lng?.longitude ?: 0.0))
    }


    /**
     * Forwards every argument unchanged to RoutePlanningActivity.launch; type, toPoiId and integer
     * default to null, "" and 0.
     */
    fun startIntent(  context: Context?,
                      coverImage: String,
                      title: String,
                      poi: LatLng,
                      facility_type: FacilityType,
                      type: ServiceType? = null,
                      toPoiId: String = "",
                      integer: Int? = 0) {

        RoutePlanningActivity.launch(context,coverImage,title, poi,facility_type,type,toPoiId,integer)
    }
    /**
     * Subclassing TypeToken captures the generic List<List<Double>> type, so Gson can parse the
     * cached border as a list of coordinate pairs.
     */
    class ParkBorderType : TypeToken<List<List<Double>>>()
    /**
     * Asynchronous park check that reports exactly one result through callback on every path:
     * cached, fetched, failed or offline.
     */
    fun inPark(callback: StateCallback) {
        var borderPoint: List<List<Double>>? = null
        try {
            // The border is read from NativePrefs as JSON under store "border", key "border".
            val value: String =
                NativePrefs.a("border", "border", "")
            borderPoint= Gson().fromJson(
                value,
                ParkBorderType().type
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (borderPoint == null || borderPoint.isEmpty()) {
            ApiClient.getApi().indoorBoarder.enqueue(object :
                ResponseCallback<IndoorBoarderResponse>() {
                override fun onSuccessCallback(
                    call: Call<IndoorBoarderResponse>,
                    response: Response<IndoorBoarderResponse>
                ) {
                    super.onSuccessCallback(call, response)
                    val data = response.body()?.data?.parkBorder
                    // An empty or missing park border from the server reports false and leaves the
                    // cache untouched.
                    if (data == null || data.isEmpty()) {
                        callback.onStateChanged(false)
                    } else {
                        // The border is saved before inPark() runs, so the synchronous check sees
                        // the freshly fetched data.
                        NativePrefs.b(
                            "border", "border",
                            getGson().toJson(data))
                        callback.onStateChanged(inPark())
                    }
                    // The city avenue and waiting borders are cached only after the callback has
                    // fired, and only when non-empty; otherwise any earlier cached values stay in
                    // place.
                    val cityAvenueBorder = response.body()?.data?.cityAvenueBorder
                    if (cityAvenueBorder != null && cityAvenueBorder.isNotEmpty()) {
                        NativePrefs.b("cityAvenueBorder", "cityAvenueBorder",
                            getGson().toJson(cityAvenueBorder))
                    }
                    val waitingBorder = response.body()?.data?.waitingBorder
                    if (waitingBorder != null && waitingBorder.isNotEmpty()) {
                        NativePrefs.b("waitingBorder", "waitingBorder",
                            getGson().toJson(waitingBorder))
                    }
                }

                override fun onFailureCallback(call: Call<IndoorBoarderResponse>, response: Response<IndoorBoarderResponse>?) {
                    super.onFailureCallback(call, response)
                    // A failed request reports "not in park" rather than leaving the caller
                    // waiting.
                    callback.onStateChanged(false)
                }

                override fun onHandledNoNetWorkCallback(call: Call<IndoorBoarderResponse>, t: Throwable) {
                    super.onHandledNoNetWorkCallback(call, t)
                    callback.onStateChanged(false)
                }
            })
        } else {
            // A usable cached border skips the network and answers through the synchronous check.
            callback.onStateChanged(this.inPark())
        }
    }


}
