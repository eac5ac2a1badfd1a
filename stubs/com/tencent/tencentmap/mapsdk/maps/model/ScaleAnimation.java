// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk): its map engine is a
// native library that cannot load on the JVM. This keeps map state (camera, overlays, listeners)
// in memory and draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

public class ScaleAnimation extends BaseAnimation {
    public float mFromX;
    public float mToX;
    public float mFromY;
    public float mToY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.mFromX = fromX;
        this.mToX = toX;
        this.mFromY = fromY;
        this.mToY = toY;
    }
}
