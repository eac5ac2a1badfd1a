/*
 * Shows one tour route on a map. start packs the scenic id, types, ids and the wanted route id
 * into the intent. onCreate places the map fragment and asks MapViewModel for the scenic
 * facilities of that id. The reply is parsed with Gson, one route is picked from its content list,
 * and showRoute draws it on the fragment's map. A missing id, an empty reply or no route shows the
 * no-data toast, and a failed call shows the network-error toast.
 */
package com.torbetix.app.map

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.map.switchmap.MapViewModel
import app.util.ToastUtil
import com.google.gson.Gson
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions
import com.torbetix.app.R
import com.torbetix.app.base.BaseActivity
import com.torbetix.app.map.model.MapTourRouteResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Tour route of a map item whose map_type is "2": the route that map_data names, drawn on the map
 * from the scenic service's extension info (MapTourRouteResponse), with its name.
 */
class MapRouteActivity : BaseActivity() {

    companion object {
        fun start(context: Context?, scenicId: String?, types: String?, ids: String?, tourroute: String?) {
            // A null context starts nothing.
            context ?: return
            val intent = Intent(context, MapRouteActivity::class.java)
                .putExtra("scenicId", scenicId)
                .putExtra("types", types)
                .putExtra("ids", ids)
                .putExtra("tourroute", tourroute)
            // Starting an activity from a context that is not an Activity, such as the
            // application, needs a new task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Same as start, but the context and scenic id cannot be null.
         */
        fun startTourRoute(context: Context, scenicId: String, types: String?, ids: String?, tourroute: String?) {
            start(context, scenicId, types, ids, tourroute)
        }
    }

    private lateinit var mapFragment: MySupportMapFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map_route)
        // mapFragment is set here, before the request is sent, because showRoute draws on its map
        // when the reply arrives.
        mapFragment = MySupportMapFragment.newInstance(this)
        supportFragmentManager.beginTransaction().replace(R.id.map_route_container, mapFragment).commit()
        findViewById<ImageView>(R.id.map_route_back).setOnClickListener { finish() }
        // A missing extra is treated as empty, which the check below rejects.
        val scenicId = intent.getStringExtra("scenicId") ?: ""
        // Without a scenic id there is no route to ask for.
        if (scenicId.isEmpty()) {
            ToastUtil.show(R.string.no_data)
            return
        }
        // The gate service's app id and request signature are settings, like the app's other keys.
        ViewModelProvider(this)[MapViewModel::class.java].fetchScenicFacilities(
            scenicId,
            intent.getStringExtra("ids") ?: "",
            intent.getStringExtra("types") ?: "",
            System.getProperty("app.scenic.appid", ""),
            System.getProperty("app.scenic.sign", "")
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val body = response.body()?.string()
                // Picks the route whose id, as text, equals the tourroute extra, otherwise the
                // first route. For example, routes 7 and 9 with tourroute "9" give route 9, and
                // with "5" give route 7. A null or empty body, or an empty list, gives null.
                val route = if (body.isNullOrEmpty()) null else
                    Gson().fromJson(body, MapTourRouteResponse::class.java)?.data?.tourroute?.ContentList
                        ?.let { list -> list.find { it.id?.toString() == intent.getStringExtra("tourroute") } ?: list.firstOrNull() }
                if (route == null) ToastUtil.show(R.string.no_data) else showRoute(route)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                ToastUtil.show(R.string.loading_view_network_error)
            }
        })
    }

    /** Draws each segment of the route and names it; a point is [lng, lat] or [lat, lng]. */
    private fun showRoute(route: MapTourRouteResponse.TourRouteContent) {
        // The reply can arrive after the screen has begun closing, and then nothing is drawn.
        if (isFinishing) return
        findViewById<TextView>(R.id.map_route_title).text = route.name ?: ""
        val points = arrayListOf<LatLng>()
        route.route?.forEach { segment ->
            val line = segment.mapNotNull { p ->
                val a = p.getOrNull(0)?.toDoubleOrNull()
                val b = p.getOrNull(1)?.toDoubleOrNull()
                // A first value larger than 90 in size cannot be a latitude, so the pair is read
                // as [lng, lat]: [121.47, 31.23] becomes LatLng(31.23, 121.47). A pair with a
                // missing or non-numeric value is dropped.
                if (a == null || b == null) null else if (Math.abs(a) > 90) LatLng(b, a) else LatLng(a, b)
            }
            // A polyline needs at least two points, so a one-point segment is not drawn but still
            // counts for the camera.
            if (line.size > 1) {
                mapFragment.map.addPolyline(
                    PolylineOptions().addAll(line).width(12f)
                        .color(ContextCompat.getColor(this, R.color.color_theme))
                )
            }
            points.addAll(line)
        }
        // Centres on the first usable point of the route and leaves the zoom as it is.
        if (points.isNotEmpty()) mapFragment.map.moveCamera(CameraUpdateFactory.newLatLng(points[0]))
    }
}
