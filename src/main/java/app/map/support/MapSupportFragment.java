package app.map.support;

import android.content.Context;
import android.widget.TextView;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.torbetix.app.map.MySupportMapFragment;
import com.torbetix.app.map.model.FacilityType;
import com.torbetix.app.map.model.MapListResponse;
import com.torbetix.app.map.model.MapPointResponse;
import com.torbetix.app.map.model.ServiceType;
import com.torbetix.app.map.widget.ClusterBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.map.event.MarkerClickEvent;

/**
 * The map of the map tab: the map fragment to place in the layout, one marker per item of the
 * current tab (index = position in the list, which the bottom cards share), the selected marker,
 * the park's points and the poi -> material mapping, and the route line to a destination.
 * A marker tap posts a MarkerClickEvent with the marker's index.
 */
public final class MapSupportFragment {
    public final MySupportMapFragment supportMapFragment;
    public final ClusterManager clusterManager = new ClusterManager();
    private final List<Marker> markers = new ArrayList<>();
    private final List<LatLng> positions = new ArrayList<>();
    private final Map<String, String> poiRefs = new HashMap<>();
    private MapPointResponse mapPoints;
    private FacilityType facilityType = FacilityType.RIDE;
    private int selectedIndex = -1;
    private Polyline routeLine;
    private Marker destination;

    public MapSupportFragment(Context context) {
        this.supportMapFragment = MySupportMapFragment.newInstance(context);
        getMap().setOnMarkerClickListener(marker -> {
            int index = markers.indexOf(marker);
            if (index < 0) return false;
            EventBus.getDefault().post(new MarkerClickEvent(new ClusterBean(marker.getPosition(), index)));
            return true;
        });
    }

    public TencentMap getMap() {
        return supportMapFragment.getMap();
    }

    public TencentMap getTencentMap() {
        return getMap();
    }

    /** One marker per item with a position; a null list clears the tab's markers. */
    public void setData(FacilityType type, List<MapListResponse.ListItem> items) {
        this.facilityType = type;
        positions.clear();
        if (items != null) {
            for (MapListResponse.ListItem item : items) {
                positions.add(toLatLng(item.getPoi() != null ? item.getPoi() : item.getPosition()));
            }
        }
        selectedIndex = -1;
        refreshMarkers();
    }

    /** The camera's zoom, or the minimum zoom before the camera has a position. */
    public float getZoomLevel() {
        return getMap().getCameraPosition() != null ? getMap().getCameraPosition().zoom : getMap().getMinZoomLevel();
    }

    public void setMapPoints(MapPointResponse points) {
        this.mapPoints = points;
    }

    public MapPointResponse getMapPoints() {
        return mapPoints;
    }

    public void updatePoiRef(Map<String, String> refs) {
        poiRefs.clear();
        if (refs != null) poiRefs.putAll(refs);
    }

    /** The material id that a poi of the map stands for, or null. */
    public String materialOf(String poiId) {
        return poiRefs.get(poiId);
    }

    public void refreshMarkers() {
        clearMarkers();
        for (int i = 0; i < positions.size(); i++) {
            LatLng p = positions.get(i);
            Marker marker = getMap().addMarker(new MarkerOptions(p).tag(i));
            markers.add(marker);
        }
        highlightMarker(selectedIndex);
    }

    public void clearMarkers() {
        for (Marker m : markers) {
            m.remove();
        }
        markers.clear();
    }

    /** Selects the marker; selecting the selected one again deselects it. */
    public void selectMarker(int index) {
        selectMarker(index, false);
    }

    /** Selects the marker and, when moveCamera, centres the map on it. */
    public void selectMarker(int index, boolean moveCamera) {
        selectedIndex = index == selectedIndex && !moveCamera ? -1 : index;
        highlightMarker(selectedIndex);
        if (moveCamera && selectedIndex >= 0 && selectedIndex < positions.size()) {
            moveToLocation(positions.get(selectedIndex));
        }
    }

    public void selectItem(int index, boolean moveCamera) {
        selectMarker(index, moveCamera);
    }

    public void setCurrentMarker(int index) {
        selectedIndex = index;
    }

    /** The selected marker is drawn above the others. */
    public void highlightMarker(int index) {
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).setZIndex(i == index ? 2 : 1);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setCurrentIndex(int index) {
        selectedIndex = index;
    }

    public void deselectAll() {
        selectedIndex = -1;
        highlightMarker(-1);
    }

    /** Back to the tab's markers without selection or route. */
    public void reset() {
        deselectAll();
        if (routeLine != null) {
            routeLine.remove();
            routeLine = null;
        }
        if (destination != null) {
            destination.remove();
            destination = null;
        }
        refreshMarkers();
    }

    public void moveToLocation(LatLng latLng) {
        if (latLng != null) getMap().moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    /**
     * Draws the line from the user's position (the map's my-location, else the map centre) to the
     * destination and shows its straight-line length in distanceView.
     */
    public void showRoute(LatLng poi, TextView distanceView, FacilityType type, ServiceType serviceType,
                          String mobile, Integer overdue) {
        showRoute(poi, distanceView, type, serviceType, mobile, overdue, null);
    }

    /** As above, from the given start (the user's fix) when it is not null. */
    public void showRoute(LatLng poi, TextView distanceView, FacilityType type, ServiceType serviceType,
                          String poiId, Integer motherBaby, LatLng start) {
        if (routeLine != null) routeLine.remove();
        LatLng from = start != null ? start
                : getMap().getCameraPosition() != null ? getMap().getCameraPosition().target : poi;
        routeLine = getMap().addPolyline(new PolylineOptions().addAll(Arrays.asList(from, poi)));
        if (distanceView != null) {
            double metres = distance(from, poi);
            distanceView.setText(metres >= 1000 ? String.format(Locale.ROOT, "%.1fkm", metres / 1000)
                    : String.format(Locale.ROOT, "%dm", Math.round(metres)));
        }
        moveToLocation(poi);
    }

    /** Marks the destination of a route (one marker, replaced on each call). */
    public void showPoi(LatLng poi, FacilityType type, ServiceType serviceType, boolean moveCamera, Integer motherBaby) {
        if (destination != null) destination.remove();
        destination = getMap().addMarker(new MarkerOptions(poi).tag(type));
        if (moveCamera) moveToLocation(poi);
    }

    public FacilityType getFacilityType() {
        return facilityType;
    }

    private static LatLng toLatLng(MapListResponse.Poi poi) {
        if (poi == null) return new LatLng(0.0, 0.0);
        return new LatLng(parse(poi.getLatitude()), parse(poi.getLongitude()));
    }

    private static double parse(String s) {
        try {
            return s == null ? 0.0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /** Great-circle distance in metres. */
    static double distance(LatLng a, LatLng b) {
        double r = 6371000.0;
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    /** Marker grouping: markers are drawn one by one; cluster() lays them out again. */
    public final class ClusterManager {
        private boolean enabled = true;

        public void setClusterEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isClusterEnabled() {
            return enabled;
        }

        public void cluster() {
            refreshMarkers();
        }
    }
}
