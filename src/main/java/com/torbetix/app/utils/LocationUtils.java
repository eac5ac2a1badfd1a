package com.torbetix.app.utils;

import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.tencent.wltsdk.location.LocationCallback;
import com.torbetix.app.widget.LoadingView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import shellsuperv.vmppro;

/**
 * description:位置信息工具类
 */
public final class LocationUtils implements LifecycleObserver {

    /**
     * Static, so the time of the last request is shared by every instance.
     */
    public static long lastRequestTime;
    public CountDownTimer timer;
    public LocationCallback callback;
    public final FragmentActivity activity;

    static {
        // Natively backed classes register their native code once, in the static initializer,
        // before any instance method runs.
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

    public final native LoadingView getLoadingView();

    /**
     * The flag and the completion callback are handed to native code; the work happens there.
     */
    public final native void requestLocation(boolean flag, Function0<Unit> next);

    // Default-argument variant: the mask selects which arguments take their defaults.
    public static native void requestLocation(LocationUtils utils, boolean flag, Function0 next, int mask, Object marker);

    public final native void stopLocation();

    public final native void releaseLocation();

    /**
     * Runs on the owning lifecycle's ON_DESTROY, provided this object is registered with that
     * lifecycle as an observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final native void onDestroy();

    /**
     * Gives a timer that calls the timeout handler when the countdown runs out.
     */
    public final native CountDownTimer startCountdown(Function0<Unit> timeoutHandler);

    public static final native CountDownTimer createCountdownTimer(LocationUtils target, Function0 handler);

    public static final native void stopCountdown(LocationUtils target);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static access$ helpers let the nested callback classes read and write private state such as
     * the activity, callback, timer and last request time.
     */
    public static final native FragmentActivity access$getActivity$p(LocationUtils $this);

    public static final native void access$setLastRequestTime$cp(long time);

    public static final native void access$setCallback$p(LocationUtils $this, LocationCallback locationCallback);

    public static final native LocationCallback access$getCallback$p(LocationUtils $this);

    public static final native void access$setTimer$p(LocationUtils $this, CountDownTimer countDownTimer);

    public static final native CountDownTimer access$getTimer$p(LocationUtils $this);

    public static final native long access$getLastRequestTime$cp();
}
