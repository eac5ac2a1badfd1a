// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk): its map engine is a
// native library that cannot load on the JVM. This keeps map state (camera, overlays, listeners)
// in memory and draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.view.animation.Interpolator;

public interface Animation {
    void setDuration(long duration);

    long getDuration();

    void setInterpolator(Interpolator interpolator);

    Interpolator getInterpolator();

    void setAnimationListener(AnimationListener listener);

    AnimationListener getAnimationListener();
}
