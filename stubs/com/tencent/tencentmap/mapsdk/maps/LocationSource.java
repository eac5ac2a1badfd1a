// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk): its map engine is a
// native library that cannot load on the JVM. This keeps map state (camera, overlays, listeners)
// in memory and draws nothing.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
