package app.util

import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.wltsdk.location.LocationManager

/**
 * Map coordinates from the values the server sends (numbers or numeric strings) and from the
 * last location fix.
 */
object LocationHelper {

    /** The point of latitude and longitude; a missing or unreadable value counts as 0. */
    @JvmStatic
    fun toLatLng(latitude: String?, longitude: String?): LatLng =
        LatLng(latitude?.toDoubleOrNull() ?: 0.0, longitude?.toDoubleOrNull() ?: 0.0)

    @JvmStatic
    @JvmName("toLatLngOf")
    fun toLatLng(latitude: Double?, longitude: Double?): LatLng = LatLng(latitude ?: 0.0, longitude ?: 0.0)

    /** The last location fix, null before the first one. */
    fun getCurrentLatLng(): LatLng? =
        LocationManager.getLastKnownLocation()?.let { LatLng(it.latitude, it.longitude) }
}
