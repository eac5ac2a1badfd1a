/*
 * Holds a map coordinate plus a list index as a ClusterItem, so the Tencent map clustering
 * utilities can group points by getPosition while callers map each point back to its list entry.
 */
package com.torbetix.app.map.widget;

import androidx.annotation.Keep;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterItem;

@Keep
public final class ClusterBean implements ClusterItem {
    public final LatLng latLng;
    public final int position;

    public ClusterBean(LatLng latLng, int position) {
        this.latLng = latLng;
        this.position = position;
    }

    public final LatLng getLatLng() {
        return this.latLng;
    }

    /**
     * Returns the list index, not a coordinate; getPosition is the one that returns the LatLng.
     */
    public final int getPositionIndex() {
        return this.position;
    }

    @Override
    public LatLng getPosition() {
        return this.latLng;
    }
}
