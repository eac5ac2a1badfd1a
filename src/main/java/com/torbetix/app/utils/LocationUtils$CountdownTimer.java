/*
 * Timeout for one location request. When the timer runs out, it ends the pending request in
 * LocationManager, clears the timer and callback fields of LocationUtils, hides the loading
 * overlay and runs the caller's callback. A timeout, unlike a delivered result, does not update
 * the shared last request time, so the next request is not skipped.
 */
package com.torbetix.app.utils;

import android.os.CountDownTimer;

import com.tencent.wltsdk.location.LocationCallback;
import com.tencent.wltsdk.location.LocationManager;

import kotlin.jvm.functions.Function0;

import shellsuperv.vmppro;

/**
 * Keeps the owning LocationUtils and a callback, so onFinish can act on both.
 */
public final class LocationUtils$CountdownTimer extends CountDownTimer {
    public final LocationUtils utils;
    public final Function0 callback;

    static {
        vmppro.init(3729);
        vmppro.init(3728);
    }

    public LocationUtils$CountdownTimer(LocationUtils utils, Function0 callback, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.utils = utils;
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    /**
     * No fix came in time: the request ends and the callback runs.
     */
    @Override
    public void onFinish() {
        LocationCallback locationCallback = LocationUtils.access$getCallback$p(this.utils);
        if (locationCallback != null) {
            LocationManager.INSTANCE.endLocation(locationCallback);
            LocationUtils.access$setCallback$p(this.utils, null);
        }
        LocationUtils.access$setTimer$p(this.utils, null);
        this.utils.stopLocation();
        if (this.callback != null) {
            this.callback.invoke();
        }
    }
}
