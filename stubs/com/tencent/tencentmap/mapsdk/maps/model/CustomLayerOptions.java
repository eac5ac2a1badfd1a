// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk): its map engine is a
// native library that cannot load on the JVM. This keeps map state (camera, overlays, listeners)
// in memory and draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

public class CustomLayerOptions {
    private String layerId;

    public CustomLayerOptions layerId(String layerId) {
        this.layerId = layerId;
        return this;
    }

    public String getLayerId() {
        return layerId;
    }
}
