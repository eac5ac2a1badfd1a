/*
 * Wraps one shared Tencent location manager so that many app callbacks share a single stream of
 * periodic updates. startLocation adds a LocationCallback to locationCallbackSet and, when needed,
 * asks the SDK to send updates to globalTencentLocationListener. That listener passes each result
 * to the callbacks, stores the last good fix in lastLocation, and then forwards the raw event to
 * listeners added through registerTencentLocationListener. endLocation stops SDK updates once the
 * last callback leaves, while startLocationOnce runs a separate one-shot request.
 */
package com.tencent.wltsdk.location

import android.Manifest
import android.app.Notification
import android.os.Looper
import com.torbetix.app.R
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.wltsdk.base.log.LogUtil
import com.tencent.wltsdk.base.system.BaseApplication

object LocationManager {

    private val reason = BaseApplication.Companion().getInstance().getString(R.string.permission_reason)
    /**
     * In seconds; createTencentRequest turns 5 into a 5000 ms interval.
     */
    private const val defaultInterval = 5
    private val locationManager: TencentLocationManager = TencentLocationManager.getInstance(BaseApplication.Companion().getInstance())

    /**
     * Being a set, adding the same callback twice keeps one entry, and insertion order is the
     * order in which callbacks hear of each fix.
     */
    private val locationCallbackSet = LinkedHashSet<LocationCallback>()
    private var lastLocation: TencentLocation? = null

    private fun createTencentRequest(interval: Int): TencentLocationRequest {
        return TencentLocationRequest.create().apply {
            setInterval((interval * 1000).toLong())
            setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA)
        }
    }

    private val globalTencentLocationListener = object : TencentLocationListener {
        override fun onLocationChanged(location: TencentLocation, error: Int, reason: String) {
            if (error == TencentLocation.ERROR_OK) {
                // Iterates over a copy, so a callback may call endLocation or startLocation from
                // inside locationInfo without breaking the loop.
                locationCallbackSet.toList().forEach {
                    it.locationInfo(true, location)
                }
                // Stored only after every callback has run, so getLastKnownLocation called inside
                // a callback still returns the previous fix.
                lastLocation = location
            } else {
                // On failure, callbacks get false with whatever location the SDK passed, and
                // lastLocation keeps its old value.
                locationCallbackSet.toList().forEach {
                    it.locationInfo(false, location)
                }
                LogUtil.e("LocationManager#onLocationChanged() => (error: $error, reason: $reason)")
            }
            // Every event, good or bad, reaches these listeners after the callbacks; the set is
            // iterated directly, so they must not register or unregister during this call.
            locationSourceSet.forEach {
                it.onLocationChanged(location, error, reason)
            }
        }

        override fun onStatusUpdate(name: String, status: Int, desc: String) {
            LogUtil.d("onStatusUpdate (name = $name, status = $status, desc = $desc)")
            locationSourceSet.forEach {
                it.onStatusUpdate(name, status, desc)
            }
        }
    }


    fun startLocation(
        callback: LocationCallback, interval: Int = defaultInterval
    ) {
        // A new SDK request is made when the set was empty or when a non-default interval is asked
        // for. For example, a first call with 5 requests 5000 ms, a second call with 5 only joins
        // the set, and a call with 10 requests 10000 ms.
        if (locationCallbackSet.isNotEmpty() && interval == defaultInterval) {
            // 如果请求间隔不变，就无脑往里面添加
            locationCallbackSet.add(callback)
        } else {
            locationCallbackSet.add(callback)
            val request = createTencentRequest(interval)
            val error = locationManager.requestLocationUpdates(request, globalTencentLocationListener)
            // A non-zero result is only logged, and the callback stays in the set.
            if (error != 0) {
                val msg = when (error) {
                    1 -> "设备缺少使用腾讯定位SDK需要的基本条件"
                    2 -> "配置的 Key 不正确"
                    3 -> "自动加载libtencentloc.so失败"
                    else -> "bug"
                }
                LogUtil.e("LocationManager#startLocation: error = $error, msg = $msg")
            }

        }

    }

    fun startLocationOnce(callback: LocationCallback) {
        val request = createTencentRequest(defaultInterval)
        locationManager.requestSingleFreshLocation(request, object : TencentLocationListener {
            override fun onLocationChanged(location: TencentLocation, error: Int, reason: String) {
                if (error == TencentLocation.ERROR_OK) {
                    // Unlike the shared listener, this path sets lastLocation before the callback
                    // runs, and neither the callback set nor the raw listeners are involved.
                    lastLocation = location
                    callback.locationInfo(true, location)
                } else {
                    callback.locationInfo(false, location)
                }
            }

            override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
            }

        }, Looper.getMainLooper())
    }

    fun endLocation(callback: LocationCallback) {
        locationCallbackSet.remove(callback)
        // SDK updates stop only when no callback is left; removing an unknown callback from an
        // already empty set calls removeUpdates again.
        if (locationCallbackSet.isEmpty()) {
            locationManager.removeUpdates(globalTencentLocationListener)
        }
    }

    fun getPermissionReason(): List<String> {
        // Gives one reason per permission, matching the three entries of getLocationPermissions by
        // position.
        return listOf(reason, reason, reason)
    }

    fun getLocationPermissions(): List<String> {
        return listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
    }

    fun enableForegroundLocation(id: Int, notification: Notification) {
        locationManager.enableForegroundLocation(id, notification)
    }

    fun disableForegroundLocation(removeNotification: Boolean) {
        locationManager.disableForegroundLocation(removeNotification)
    }

    /**
     * Null until the first successful fix from either request path.
     */
    fun getLastKnownLocation() = lastLocation

    /**
     * Declared after the listener object, which works because the listener reads this set only
     * when the SDK calls it.
     */
    private val locationSourceSet = LinkedHashSet<TencentLocationListener>()

    fun registerTencentLocationListener(listener: TencentLocationListener) {
        locationSourceSet.add(listener)
    }

    fun unRegisterTencentLocationListener(listener: TencentLocationListener) {
        locationSourceSet.remove(listener)
    }
}
