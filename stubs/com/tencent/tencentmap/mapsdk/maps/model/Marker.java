// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk): its map engine is a
// native library that cannot load on the JVM. This keeps map state (camera, overlays, listeners)
// in memory and draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.interfaces.Rotatable;

public interface Marker extends Rotatable {
    String getId();

    void remove();

    LatLng getPosition();

    void setPosition(LatLng position);

    boolean isVisible();

    void setVisible(boolean visible);

    void setIcon(BitmapDescriptor icon);

    void setZIndex(int zIndex);

    Object getTag();

    void setTag(Object tag);

    void setLevel(int level);

    void setAnimation(Animation animation);

    /** Runs the animation set by setAnimation; false when there is none. */
    boolean startAnimation();

    void startAnimation(Animation animation);

    /** Width in pixels of the marker's icon; 0 without one. */
    int getWidth(android.content.Context context);

    /** Height in pixels of the marker's icon; 0 without one. */
    int getHeight(android.content.Context context);
}
