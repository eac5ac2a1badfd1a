// Stand-in for the marker clustering utilities of the Tencent map SDK (vector utils), which come
// with its native map engine. Clustering is done here in plain Java, synchronously.
package com.tencent.tencentmap.mapsdk.vector.utils.clustering;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();
}
