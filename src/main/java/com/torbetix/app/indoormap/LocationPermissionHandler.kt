package com.torbetix.app.indoormap

import com.tencent.wltsdk.location.LocationManager

/**
 * Requests a single location update when called with true.
 */
class LocationPermissionHandler : (Boolean) -> Unit {

    override fun invoke(isGranted: Boolean) {
        // A denied permission requests nothing.
        if (!isGranted) {
            return
        }
        // Requests one location fix; the result is discarded.
        LocationManager.startLocationOnce(LocationCallbackNoOp())
    }

    companion object {
        val INSTANCE = LocationPermissionHandler()
    }
}
