// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk): its map engine is a
// native library that cannot load on the JVM. This keeps map state (camera, overlays, listeners)
// in memory and draws nothing.
package com.tencent.tencentmap.mapsdk.maps;

public interface UiSettings {
    boolean isRotateGesturesEnabled();

    void setRotateGesturesEnabled(boolean enabled);

    boolean isTiltGesturesEnabled();

    void setTiltGesturesEnabled(boolean enabled);

    boolean isIndoorLevelPickerEnabled();

    void setIndoorLevelPickerEnabled(boolean enabled);

    boolean isScaleViewEnabled();

    void setScaleViewEnabled(boolean enabled);

    void setLogoPositionWithMargin(int position, int top, int bottom, int left, int right);
}
