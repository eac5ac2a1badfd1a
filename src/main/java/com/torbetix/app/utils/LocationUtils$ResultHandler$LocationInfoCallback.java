package com.torbetix.app.utils;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.wltsdk.location.LocationCallback;

import shellsuperv.vmppro;

/**
 * Gets location results from the SDK and passes them back through the owning ResultHandler.
 */
public final class LocationUtils$ResultHandler$LocationInfoCallback implements LocationCallback {
    public final LocationUtils$ResultHandler handler;
    /**
     * The request start time is kept so native code can compare it against the shared last request
     * time.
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
    public native void locationInfo(boolean exists, TencentLocation tencentLocation);
}
