// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk): its map engine is a
// native library that cannot load on the JVM. This keeps map state (camera, overlays, listeners)
// in memory and draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Interpolator;

public abstract class BaseAnimation implements Animation {
    private long duration;
    private Interpolator interpolator;
    private AnimationListener listener;

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public Interpolator getInterpolator() {
        return interpolator;
    }

    @Override
    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public AnimationListener getAnimationListener() {
        return listener;
    }

    /**
     * Nothing is drawn: the listener hears the start at once and the end after the duration, when
     * endAction (the animation's final state, may be null) is applied.
     */
    public static void run(Animation animation, Runnable endAction) {
        AnimationListener listener = animation.getAnimationListener();
        if (listener != null) {
            listener.onAnimationStart();
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (endAction != null) {
                endAction.run();
            }
            AnimationListener current = animation.getAnimationListener();
            if (current != null) {
                current.onAnimationEnd();
            }
        }, Math.max(0, animation.getDuration()));
    }
}
