/*
 * Tests whether a position lies inside the indoor area's polygon, rebuilding the fence from the
 * indoor border on each call. The no-argument form reads the device's last known location and uses
 * the fence's debug-location check. The two-argument form tests the given coordinates with the
 * plain fence check. INSTANCE is a shared instance that holds no state.
 */
package com.torbetix.app.indoormap.model;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.wltsdk.location.LocationManager;

import app.util.Point2;
import app.util.PolygonFence;

public final class IndoorLocationTools {

    public final boolean inDoor() {
        TencentLocation currentPos = LocationManager.INSTANCE.getLastKnownLocation();
        // With no known location, latitude 0.0 and longitude 0.0 are tested instead, and that
        // point alone decides the result.
        double currentLat = (currentPos == null ? 0.0 : currentPos.getLatitude());
        double currentLng = (currentPos == null ? 0.0 : currentPos.getLongitude());
        PolygonFence.PolygonBuilder builder = new PolygonFence.PolygonBuilder();
        builder.loadIndoorBorder();
        PolygonFence indoor = builder.build();
        return indoor.isInsideWithDebugLocation(new Point2(currentLat, currentLng));
    }

    public final boolean inDoor(double lat, double lng) {
        PolygonFence.PolygonBuilder build = new PolygonFence.PolygonBuilder().loadIndoorBorder();
        PolygonFence polygonUtils = build.build();
        return polygonUtils.isInsideFence(new Point2(lat, lng));
    }

    public static final IndoorLocationTools INSTANCE = new IndoorLocationTools();
}
