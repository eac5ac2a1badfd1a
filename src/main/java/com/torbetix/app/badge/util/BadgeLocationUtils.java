/*
 * Runs a single location request for the badge screen after asking for location permission, and
 * reports back through a no-argument callback once the attempt is over. checkPermissionAndLocate
 * asks the permission helper first. On a grant it registers this object as an observer of the
 * activity lifecycle, checks the GPS switch and the fine-location permission, and then either
 * skips the request or starts one guarded by a 1.5 second timer. The static lastLocationTime is
 * shared by every instance and limits requests to one per minute. The callback is passed to each
 * branch, and onDestroy ends any pending request and cancels its timer.
 */
package com.torbetix.app.badge.util;

import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.wltsdk.location.LocationCallback;
import com.tencent.wltsdk.location.LocationManager;
import com.torbetix.app.utils.Timber;

import app.util.GpsPermissionHelper;
import com.torbetix.app.utils.permission.PermissionUtils2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds one callback and one timer at a time; a later call replaces both fields, and onDestroy
 * only reaches the latest pair.
 */
public final class BadgeLocationUtils implements LifecycleObserver {
    public final FragmentActivity activity;
    public CountDownTimer timeoutTimer;
    public LocationCallback locationCallback;
    /**
     * Static, so every instance shares it; 0 means no request has called back yet, and it stores
     * the start time of the request rather than the time the fix arrived.
     */
    public static long lastLocationTime;

    static {
        new Companion(null);
    }

    public BadgeLocationUtils(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs only after the observer is registered on a grant; the null checks cover a destroy that
     * comes before any request was started.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        if (this.locationCallback != null) {
            LocationManager locationManager2 = LocationManager.INSTANCE;
            LocationCallback locationCallback = this.locationCallback;
            locationManager2.endLocation(locationCallback);
        }
        CountDownTimer countDownTimer = this.timeoutTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * onResult may be null and carries neither a location nor a success flag; it only tells the
     * caller the attempt is finished.
     */
    public final void checkPermissionAndLocate(Function0<Unit> onResult) {
        GpsPermissionHelper.requestPermission(this.activity, false, false, null, new Function1<Boolean, Unit>() {

            @Override
            public Unit invoke(Boolean granted) {
                this.onPermissionResult(granted);
                return Unit.INSTANCE;
            }

            public final void onPermissionResult(boolean granted) {
                if (!granted) {
                    if (onResult != null) {
                        onResult.invoke();
                    }
                    return;
                }
                BadgeLocationUtils.this.activity.getLifecycle().addObserver(BadgeLocationUtils.this);
                // Both the GPS switch and fine location are needed; a grant of coarse location
                // alone falls through to the else branch and reports at once.
                boolean gpsOpen = PermissionUtils2.hasPermission("permission_gps_open");
                boolean fineLocationGranted = PermissionUtils2.hasPermission("android.permission.ACCESS_FINE_LOCATION");
                if (gpsOpen && fineLocationGranted) {
                    long startTime = System.currentTimeMillis();
                    // a location was obtained less than a minute ago
                    if (startTime - BadgeLocationUtils.lastLocationTime < 60000 && BadgeLocationUtils.lastLocationTime != 0L) {
                        if (onResult != null) {
                            onResult.invoke();
                        }
                        return;
                    }
                    BadgeLocationUtils badgeLocationUtils = BadgeLocationUtils.this;
                    // Cancels the timeout so it cannot report a second time, and records
                    // lastLocationTime whatever the success flag says; neither the flag nor the
                    // location is used here.
                    badgeLocationUtils.locationCallback = new LocationCallback() {

                        @Override
                        public void locationInfo(boolean success, TencentLocation tencentLocation) {
                            Timber.INSTANCE.a("\u5b9a\u4f4d\u65f6\u95f4\uff1a" + (System.currentTimeMillis() - startTime));
                            CountDownTimer countDownTimer = badgeLocationUtils.timeoutTimer;
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            if (onResult != null) {
                                onResult.invoke();
                            }
                            lastLocationTime = startTime;
                        }
                    };
                    // The timer is assigned before the request starts because the callback reads
                    // timeoutTimer, so a fix that arrives straight away can still cancel it; the
                    // timer is started only after the request.
                    badgeLocationUtils.timeoutTimer = badgeLocationUtils.createTimeoutTimer(onResult);
                    LocationCallback locationCallback = badgeLocationUtils.locationCallback;
                    if (locationCallback != null) {
                        LocationManager.INSTANCE.startLocationOnce(locationCallback);
                    }
                    CountDownTimer countDownTimer = badgeLocationUtils.timeoutTimer;
                    if (countDownTimer != null) {
                        countDownTimer.start();
                    }
                } else {
                    if (onResult != null) {
                        onResult.invoke();
                    }
                }
            }
        });
    }

    // stops the location request and reports back if no location arrives within 1.5 seconds
    public final CountDownTimer createTimeoutTimer(Function0<Unit> onTimeout) {
        // Interval and total are both 1500 ms and onTick is empty, so only onFinish has an effect.
        return new CountDownTimer(1500L, 1500L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Reads the field when the timer fires, so it ends whatever request is current at
                // that moment and then reports the attempt as over.
                if (BadgeLocationUtils.this.locationCallback != null) {
                    LocationManager locationManager2 = LocationManager.INSTANCE;
                    LocationCallback locationCallback = BadgeLocationUtils.this.locationCallback;
                    locationManager2.endLocation(locationCallback);
                }
                if (onTimeout != null) {
                    onTimeout.invoke();
                }
            }
        };
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
