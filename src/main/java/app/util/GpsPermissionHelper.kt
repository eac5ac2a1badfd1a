package app.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.tencent.wltsdk.base.system.BaseApplication
import com.torbetix.app.utils.permission.PermissionActivity

/**
 * Location gate: the location service must be switched on and the location permission granted
 * before the callback gets true.
 */
object GpsPermissionHelper {

    private val locationPermissions =
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun appContext(): Context = BaseApplication.instance.applicationContext

    /** True when the device's location service (GPS or network provider) is switched on. */
    @JvmStatic
    fun canUseLocation(): Boolean {
        val manager = appContext().getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    private fun hasLocationPermission(context: Context): Boolean = locationPermissions.any {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * With the location service off the callback gets false (and with [openSettings] the
     * location settings screen is opened); otherwise the permission is checked or asked for.
     */
    @JvmStatic
    fun requestGpsPermission(context: Context?, callback: (Boolean) -> Unit) =
        requestGpsPermission(context, false, false, null, callback)

    @JvmStatic
    fun requestGpsPermission(
        context: Context?,
        askPermission: Boolean,
        openSettings: Boolean,
        desc: String?,
        callback: (Boolean) -> Unit
    ) {
        if (!canUseLocation()) {
            if (openSettings && context != null) {
                context.startActivity(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            callback(false)
            return
        }
        requestPermission(context, askPermission, openSettings, desc, callback)
    }

    /** Java form of the default-argument call: bits 2, 4 and 8 of [mask] take the defaults. */
    @JvmStatic
    @JvmName("requestGpsPermission\$default")
    fun requestGpsPermissionDefault(
        context: Context?, askPermission: Boolean, openSettings: Boolean, desc: String?,
        callback: (Boolean) -> Unit, mask: Int, marker: Any?
    ) = requestGpsPermission(
        context,
        if (mask and 2 != 0) false else askPermission,
        if (mask and 4 != 0) false else openSettings,
        if (mask and 8 != 0) null else desc,
        callback
    )

    /** Gives true at once when a location permission is held, else asks for it. */
    @JvmStatic
    fun requestPermission(
        context: Context?,
        askPermission: Boolean,
        openSettings: Boolean,
        desc: String?,
        callback: (Boolean) -> Unit
    ) {
        val ctx = context ?: appContext()
        if (hasLocationPermission(ctx)) {
            callback(true)
            return
        }
        PermissionActivity.start(ctx, locationPermissions, locationPermissions.map { desc ?: "" }) { granted, _ ->
            callback(granted.any { it in locationPermissions })
        }
    }
}
