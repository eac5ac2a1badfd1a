// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk): its map engine is a
// native library that cannot load on the JVM. This keeps map state (camera, overlays, listeners)
// in memory and draws nothing.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;

public class TencentMapContext {
    private final Context context;

    TencentMapContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
