// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk): its map engine is a
// native library that cannot load on the JVM. This keeps map state (camera, overlays, listeners)
// in memory and draws nothing.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayer;
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.GroundOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.GroundOverlayOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.maps.model.RestrictBoundsFitMode;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

/**
 * Only some of the SDK's TencentMap methods are declared here. Calls to others, such as addCircle
 * or addPolygon, do not compile against this stub.
 */
public interface TencentMap {
    TencentMapContext getMapContext();

    CameraPosition getCameraPosition();

    void moveCamera(CameraUpdate update);

    void animateCamera(CameraUpdate update);

    int getMinZoomLevel();

    void setMinZoomLevel(int level);

    Marker addMarker(MarkerOptions options);

    Polyline addPolyline(PolylineOptions options);

    GroundOverlay addGroundOverlay(GroundOverlayOptions options);

    CustomLayer addCustomLayer(CustomLayerOptions options);

    void clearAllOverlays();

    void setMapStyle(int style);

    UiSettings getUiSettings();

    Projection getProjection();

    void setOnCameraChangeListener(OnCameraChangeListener listener);

    void setOnMapClickListener(OnMapClickListener listener);

    void setOnMarkerClickListener(OnMarkerClickListener listener);

    void addOnMapLoadedCallback(OnMapLoadedCallback callback);

    void addTencentMapGestureListener(TencentMapGestureListener listener);

    boolean isDestroyed();

    boolean isBuildingEnable();

    void setBuildingEnable(boolean enable);

    boolean isPoisEnabled();

    void setPoisEnabled(boolean enable);

    boolean isIndoorEnabled();

    void setIndoorEnabled(boolean enable);

    boolean isMyLocationEnabled();

    void setMyLocationEnabled(boolean enable);

    MyLocationStyle getMyLocationStyle();

    void setMyLocationStyle(MyLocationStyle style);

    void setLocationSource(LocationSource source);

    void setRestrictBounds(LatLngBounds bounds, RestrictBoundsFitMode mode);

    interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinished(CameraPosition position);
    }

    interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
