/*
 * Runs a one-shot location fix for a FragmentActivity, with an optional full-screen loading
 * overlay and a 1.5 s timeout. requestLocation hands a ResultHandler to the permission helper. On
 * success that handler stores the result callback and timer in this object, and whichever of
 * result or timeout comes first clears them and runs the caller's function. A static last request
 * time, shared by every instance, skips new fixes for one minute after a result.
 */
package com.torbetix.app.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.tencent.wltsdk.location.LocationCallback;
import com.tencent.wltsdk.location.LocationManager;
import com.torbetix.app.widget.LoadingView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.util.GpsPermissionHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import shellsuperv.vmppro;

/**
 * description:位置信息工具类
 */
public final class LocationUtils implements LifecycleObserver {

    /**
     * Set only when a result arrives, to the time its request started. It is 0 until then, which
     * turns off the one-minute skip.
     */
    public static long lastRequestTime;
    /**
     * Timer and callback are non-null only while a request is pending, and they are cleared on
     * result, timeout or release.
     */
    public CountDownTimer timer;
    public LocationCallback callback;
    public final FragmentActivity activity;

    static {
        vmppro.init(2970);
        vmppro.init(2969);
        vmppro.init(2968);
        vmppro.init(2967);
        vmppro.init(2966);
        vmppro.init(2965);
        vmppro.init(2964);
        vmppro.init(2963);
        vmppro.init(2962);
        vmppro.init(2961);
        vmppro.init(2960);
        vmppro.init(2959);
        vmppro.init(2958);
        vmppro.init(2957);
        vmppro.init(2956);
        vmppro.init(2955);
        new Companion(null);
    }

    public LocationUtils(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The loading overlay over the activity's content, added on first use.
     */
    public final LoadingView getLoadingView() {
        ViewGroup content = this.activity.findViewById(android.R.id.content);
        if (content == null) {
            return null;
        }
        // The class-name tag finds an overlay added earlier, so repeated calls reuse one view
        // instead of stacking new ones.
        View existing = content.findViewWithTag(LoadingView.class.getName());
        if (existing instanceof LoadingView) {
            return (LoadingView) existing;
        }
        LoadingView loadingView = new LoadingView(this.activity);
        loadingView.setTag(LoadingView.class.getName());
        // Starts hidden, and ResultHandler makes it visible only when the flag is set.
        loadingView.setVisibility(View.GONE);
        content.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return loadingView;
    }

    /**
     * Asks for the location service and permission, then for one fix; next runs when it is there,
 * failed, timed out or was skipped. With flag the loading overlay shows meanwhile.
     */
    public final void requestLocation(boolean flag, Function0<Unit> next) {
        GpsPermissionHelper.requestGpsPermission(this.activity, new LocationUtils$ResultHandler(this, next, flag));
    }

    // Default-argument variant: the mask selects which arguments take their defaults.
    public static void requestLocation(LocationUtils utils, boolean flag, Function0 next, int mask, Object marker) {
        // Example: mask 3 sets flag to true and next to null, while mask 2 keeps the given flag
        // but drops next.
        if ((mask & 1) != 0) {
            flag = true;
        }
        if ((mask & 2) != 0) {
            next = null;
        }
        utils.requestLocation(flag, next);
    }

    /**
     * Hides the loading overlay.
     */
    public final void stopLocation() {
        LoadingView loadingView = getLoadingView();
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    /**
     * Ends a location request still running and its timer.
     */
    public final void releaseLocation() {
        // Ends the request with LocationManager before dropping the reference, then cancels the
        // timer; both steps do nothing when idle.
        if (this.callback != null) {
            LocationManager.INSTANCE.endLocation(this.callback);
            this.callback = null;
        }
        stopCountdown(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        releaseLocation();
    }

    public final CountDownTimer startCountdown(Function0<Unit> timeoutHandler) {
        // One interval equal to the total: onFinish fires once after 1.5 s unless cancelled.
        return new LocationUtils$CountdownTimer(this, timeoutHandler, 1500L, 1500L);
    }

    public static final CountDownTimer createCountdownTimer(LocationUtils target, Function0 handler) {
        return target.startCountdown(handler);
    }

    public static final void stopCountdown(LocationUtils target) {
        // Cancelling before the field is cleared keeps onFinish from later ending a request that a
        // result has already closed.
        if (target.timer != null) {
            target.timer.cancel();
            target.timer = null;
        }
    }

    /**
     * Holds nothing and is created once in the static block.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * These static accessors let the nested handler, callback and timer classes read and write
     * this object's fields and the shared request time.
     */
    public static final FragmentActivity access$getActivity$p(LocationUtils $this) {
        return $this.activity;
    }

    public static final void access$setLastRequestTime$cp(long time) {
        lastRequestTime = time;
    }

    public static final void access$setCallback$p(LocationUtils $this, LocationCallback locationCallback) {
        $this.callback = locationCallback;
    }

    public static final LocationCallback access$getCallback$p(LocationUtils $this) {
        return $this.callback;
    }

    public static final void access$setTimer$p(LocationUtils $this, CountDownTimer countDownTimer) {
        $this.timer = countDownTimer;
    }

    public static final CountDownTimer access$getTimer$p(LocationUtils $this) {
        return $this.timer;
    }

    public static final long access$getLastRequestTime$cp() {
        return lastRequestTime;
    }
}
