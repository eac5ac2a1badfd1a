/*
 * Location callback that ignores every result, for callers needing no outcome.
 */
package com.torbetix.app.indoormap

import com.tencent.map.geolocation.TencentLocation
import com.tencent.wltsdk.location.LocationCallback

class LocationCallbackNoOp : LocationCallback {
    override fun locationInfo(success: Boolean, location: TencentLocation) {
        // No-op
    }
}
