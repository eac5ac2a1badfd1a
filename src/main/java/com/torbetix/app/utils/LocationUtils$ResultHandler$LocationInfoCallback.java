/*
 * Receives the result of one location request and closes it: it cancels the timeout timer, hides
 * the overlay, clears the stored callback, records the request start time as the shared last
 * request time and then runs the caller's callback.
 */
package com.torbetix.app.utils;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.wltsdk.location.LocationCallback;

import shellsuperv.vmppro;

public final class LocationUtils$ResultHandler$LocationInfoCallback implements LocationCallback {
    public final LocationUtils$ResultHandler handler;
    /**
     * The request start time becomes the shared last request time once a result arrives.
     */
    public final long requestTime;

    static {
        vmppro.init(4598);
    }

    public LocationUtils$ResultHandler$LocationInfoCallback(LocationUtils$ResultHandler handler, long requestTime) {
        this.handler = handler;
        this.requestTime = requestTime;
    }

    @Override
    public void locationInfo(boolean exists, TencentLocation tencentLocation) {
        LocationUtils utils = this.handler.utils;
        LocationUtils.stopCountdown(utils);
        utils.stopLocation();
        LocationUtils.access$setCallback$p(utils, null);
        LocationUtils.access$setLastRequestTime$cp(this.requestTime);
        if (this.handler.callback != null) {
            this.handler.callback.invoke();
        }
    }
}
