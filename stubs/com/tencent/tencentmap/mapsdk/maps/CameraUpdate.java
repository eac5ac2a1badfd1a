// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk): its map engine is a
// native library that cannot load on the JVM. This keeps map state (camera, overlays, listeners)
// in memory and draws nothing.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;
    final LatLngBounds bounds;
    final int[] padding;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int[] padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
