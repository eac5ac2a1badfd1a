/*
 * Continuation given to GpsPermissionHelper, whose Boolean result decides whether a fix is
 * requested. On success it registers LocationUtils for lifecycle events, skips requests that come
 * too soon after a recent result and can show the overlay. It then stores a result callback and a
 * 1.5 s timeout timer in LocationUtils before starting the request, and whichever of the two fires
 * first ends the request.
 */
package com.torbetix.app.utils;

import android.os.CountDownTimer;
import android.view.View;

import com.tencent.wltsdk.location.LocationManager;
import com.torbetix.app.widget.LoadingView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class LocationUtils$ResultHandler extends Lambda implements Function1 {
    public final LocationUtils utils;
    public final Function0 callback;
    public final boolean flag;

    static {
        vmppro.init(3231);
        vmppro.init(3230);
    }

    public LocationUtils$ResultHandler(LocationUtils utils, Function0 callback, boolean flag) {
        super(1);

        this.utils = utils;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public Object invoke(Object param) {
        // Unboxes the permission helper's Boolean and returns Unit to meet the Function1 contract.
        handleResult(((Boolean) param).booleanValue());
        return Unit.INSTANCE;
    }

    /**
     * Without the service or the permission, or with a fix less than a minute old, the callback
     * runs at once; else one fix is asked for, with the timeout timer running.
     */
    public final void handleResult(boolean success) {
        if (!success) {
            if (this.callback != null) {
                this.callback.invoke();
            }
            return;
        }
        LocationUtils.access$getActivity$p(this.utils).getLifecycle().addObserver(this.utils);
        long now = System.currentTimeMillis();
        long last = LocationUtils.access$getLastRequestTime$cp();
        // Zero means no result has been recorded yet. Example: with last 100000 and now 130000 the
        // gap is 30000 ms, under 60000, so the callback runs without a new fix; with now 170000 a
        // new request starts.
        if (last != 0L && now - last < 60000) {
            if (this.callback != null) {
                this.callback.invoke();
            }
            return;
        }
        if (this.flag) {
            LoadingView loadingView = this.utils.getLoadingView();
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.showLoading();
            }
        }
        LocationUtils$ResultHandler$LocationInfoCallback locationCallback = new LocationUtils$ResultHandler$LocationInfoCallback(this, now);
        // The callback and timer are stored before the request starts, so a result that arrives
        // quickly can still find and cancel the timer.
        LocationUtils.access$setCallback$p(this.utils, locationCallback);
        CountDownTimer timer = LocationUtils.createCountdownTimer(this.utils, this.callback);
        LocationUtils.access$setTimer$p(this.utils, timer);
        LocationManager.INSTANCE.startLocationOnce(locationCallback);
        timer.start();
    }
}
