// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk): its map engine is a
// native library that cannot load on the JVM. This keeps map state (camera, overlays, listeners)
// in memory and draws nothing.
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tencentmap.mapsdk.maps.model.Animation;
import com.tencent.tencentmap.mapsdk.maps.model.BaseAnimation;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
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
import com.tencent.tencentmap.mapsdk.maps.model.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

/** The in-memory map behind MapView.getMap(). */
final class TencentMapImpl implements TencentMap, UiSettings, Projection {
    private static final float MAX_ZOOM = 20f;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TencentMapContext mapContext;
    private final List<Object> overlays = new ArrayList<>();
    private final List<OnMapLoadedCallback> loadedCallbacks = new ArrayList<>();
    private final List<TencentMapGestureListener> gestureListeners = new ArrayList<>();
    private int minZoomLevel = 3;
    private LatLng target = new LatLng(0, 0);
    private float zoom = minZoomLevel;
    private int nextId;
    private boolean loaded;
    private boolean destroyed;
    private boolean buildingEnable = true;
    private boolean poisEnabled = true;
    private boolean indoorEnabled;
    private boolean myLocationEnabled;
    private boolean rotateGestures = true;
    private boolean tiltGestures = true;
    private boolean indoorLevelPicker = true;
    private boolean scaleView;
    private int mapStyle;
    private MyLocationStyle myLocationStyle;
    private LocationSource locationSource;
    private LatLngBounds restrictBounds;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    TencentMapImpl(MapView view) {
        this.view = view;
        this.mapContext = new TencentMapContext(view.getContext());
    }

    void onStarted() {
        if (loaded || destroyed) return;
        loaded = true;
        handler.post(() -> {
            for (OnMapLoadedCallback callback : new ArrayList<>(loadedCallbacks)) {
                callback.onMapLoaded();
            }
        });
    }

    void destroy() {
        destroyed = true;
        overlays.clear();
        if (locationSource != null) {
            locationSource.deactivate();
        }
    }

    private String newId(String kind) {
        return kind + (nextId++);
    }

    // ---- camera ----

    @Override
    public TencentMapContext getMapContext() {
        return mapContext;
    }

    @Override
    public CameraPosition getCameraPosition() {
        // Tilt and bearing are always 0, because the camera here never rotates or tilts, whatever
        // the gesture flags say. The SDK reports the live values.
        return new CameraPosition(new LatLng(target.latitude, target.longitude), zoom, 0f, 0f);
    }

    @Override
    public void moveCamera(CameraUpdate update) {
        CameraPosition before = getCameraPosition();
        if (update.bounds != null) {
            fitBounds(update.bounds, update.padding);
        }
        if (update.target != null) {
            target = new LatLng(update.target.latitude, update.target.longitude);
        }
        if (update.zoom != null) {
            zoom = Math.max(minZoomLevel, Math.min(MAX_ZOOM, update.zoom));
        }
        // a camera that stays where it is does not move, so it reports no change
        boolean moved = before.target.latitude != target.latitude || before.target.longitude != target.longitude || before.zoom != zoom;
        if (cameraChangeListener != null && moved) {
            OnCameraChangeListener listener = cameraChangeListener;
            CameraPosition position = getCameraPosition();
            // Each actual move posts onCameraChange and onCameraChangeFinished once, back to back,
            // with the final position. The SDK also reports intermediate positions through
            // onCameraChange while the camera is moving.
            handler.post(() -> {
                listener.onCameraChange(position);
                listener.onCameraChangeFinished(position);
            });
        }
    }

    @Override
    public void animateCamera(CameraUpdate update) {
        // The camera jumps at once and listeners fire as in moveCamera, with no movement over time
        // as the SDK animates it.
        moveCamera(update);
    }

    /** Centres the bounds and takes the largest zoom at which they fit inside the padded view. */
    private void fitBounds(LatLngBounds bounds, int[] padding) {
        target = bounds.getCenter();
        int width = Math.max(1, view.getWidth() - padding[0] - padding[2]);
        int height = Math.max(1, view.getHeight() - padding[1] - padding[3]);
        double dx = Math.abs(worldX(bounds.northeast.longitude, 0) - worldX(bounds.southwest.longitude, 0));
        double dy = Math.abs(worldY(bounds.northeast.latitude, 0) - worldY(bounds.southwest.latitude, 0));
        double fit = MAX_ZOOM;
        if (dx > 0) fit = Math.min(fit, log2(width / dx));
        if (dy > 0) fit = Math.min(fit, log2(height / dy));
        zoom = (float) Math.max(minZoomLevel, Math.min(MAX_ZOOM, fit));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private static double worldX(double longitude, float zoom) {
        return (longitude + 180) / 360 * 256 * Math.pow(2, zoom);
    }

    private static double worldY(double latitude, float zoom) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256 * Math.pow(2, zoom);
    }

    @Override
    public Point toScreenLocation(LatLng latLng) {
        double x = worldX(latLng.longitude, zoom) - worldX(target.longitude, zoom) + view.getWidth() / 2.0;
        double y = worldY(latLng.latitude, zoom) - worldY(target.latitude, zoom) + view.getHeight() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    @Override
    public Projection getProjection() {
        return this;
    }

    @Override
    public int getMinZoomLevel() {
        return minZoomLevel;
    }

    @Override
    public void setMinZoomLevel(int level) {
        minZoomLevel = level;
        if (zoom < level) zoom = level;
    }

    @Override
    public void setRestrictBounds(LatLngBounds bounds, RestrictBoundsFitMode mode) {
        // The bounds are only stored and the fit mode is ignored: moveCamera and panBy never keep
        // the camera inside them, unlike the SDK.
        restrictBounds = bounds;
    }

    // ---- drawing and touches: each shown marker is drawn (its icon, or a dot) where the projection puts it ----

    /** Where the marker draws itself in the view: its icon (or a 24 dp dot) placed by its anchor at its point. */
    android.graphics.Rect drawnAt(Marker marker) {
        MarkerImpl m = (MarkerImpl) marker;
        Point p = toScreenLocation(m.position);
        android.graphics.Bitmap bitmap = m.icon == null ? null : m.icon.getBitmap(view.getContext());
        int dot = (int) (24 * view.getResources().getDisplayMetrics().density);
        // A marker with no icon is drawn as a 24 dp dot centred on its point, ignoring its anchor,
        // and its getWidth and getHeight report 0. The SDK shows its default marker image instead.
        int w = bitmap == null ? dot : bitmap.getWidth();
        int h = bitmap == null ? dot : bitmap.getHeight();
        int left = Math.round(p.x - w * (bitmap == null ? 0.5f : m.anchorU));
        int top = Math.round(p.y - h * (bitmap == null ? 0.5f : m.anchorV));
        return new android.graphics.Rect(left, top, left + w, top + h);
    }

    /** The shown markers, bottom to top (by z-index, then in the order they were added). */
    List<Marker> shownMarkers() {
        List<Marker> out = new ArrayList<>();
        for (Object o : overlays) {
            if (o instanceof MarkerImpl && ((MarkerImpl) o).visible && ((MarkerImpl) o).position != null) out.add((Marker) o);
        }
        out.sort(java.util.Comparator.comparingInt(m -> ((MarkerImpl) m).zIndex));
        return out;
    }

    void draw(android.graphics.Canvas canvas) {
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        canvas.drawColor(0xFFE8EFD8);
        for (Marker marker : shownMarkers()) {
            MarkerImpl m = (MarkerImpl) marker;
            android.graphics.Rect at = drawnAt(m);
            android.graphics.Bitmap bitmap = m.icon == null ? null : m.icon.getBitmap(view.getContext());
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, at, paint);
            } else {
                paint.setColor(0xFF3A7BD5);
                canvas.drawCircle(at.exactCenterX(), at.exactCenterY(), at.width() / 2f, paint);
            }
        }
    }

    /** A drag by the pixels: the point that lay there comes to the centre. */
    void panBy(float dx, float dy) {
        moveCamera(CameraUpdateFactory.newLatLng(fromScreenLocation(new Point(Math.round(view.getWidth() / 2f + dx), Math.round(view.getHeight() / 2f + dy)))));
        view.invalidate();
    }

    /** A tap at the point: the top marker drawn there gets it, else the map itself. */
    void tapAt(float x, float y) {
        // Of all gestures only single taps reach these listeners, and any value onSingleTap
        // returns is ignored. Drags, flings and long presses are not reported to them as they are
        // by the SDK.
        for (TencentMapGestureListener listener : new ArrayList<>(gestureListeners)) {
            listener.onSingleTap(x, y);
        }
        List<Marker> shown = shownMarkers();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (drawnAt(shown.get(i)).contains((int) x, (int) y)) {
                if (markerClickListener != null) markerClickListener.onMarkerClick(shown.get(i));
                return;
            }
        }
        if (mapClickListener != null) mapClickListener.onMapClick(fromScreenLocation(new Point((int) x, (int) y)));
    }

    /** The inverse of toScreenLocation. */
    LatLng fromScreenLocation(Point point) {
        double scale = 256 * Math.pow(2, zoom);
        double wx = worldX(target.longitude, zoom) + point.x - view.getWidth() / 2.0;
        double wy = worldY(target.latitude, zoom) + point.y - view.getHeight() / 2.0;
        double lng = wx / scale * 360 - 180;
        double n = Math.PI * (1 - 2 * wy / scale);
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), lng);
    }

    // ---- overlays ----

    @Override
    public Marker addMarker(MarkerOptions options) {
        MarkerImpl marker = new MarkerImpl(newId("Marker"), options);
        overlays.add(marker);
        view.postInvalidate();
        return marker;
    }

    @Override
    public Polyline addPolyline(PolylineOptions options) {
        // Polylines, ground overlays and custom layers are only kept in the overlay list. They are
        // never drawn, and adding one does not redraw the view.
        PolylineImpl polyline = new PolylineImpl(newId("Polyline"), options.getPoints());
        overlays.add(polyline);
        return polyline;
    }

    @Override
    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlayImpl overlay = new GroundOverlayImpl(newId("GroundOverlay"), options);
        overlays.add(overlay);
        return overlay;
    }

    @Override
    public CustomLayer addCustomLayer(CustomLayerOptions options) {
        CustomLayerImpl layer = new CustomLayerImpl(options.getLayerId());
        overlays.add(layer);
        return layer;
    }

    @Override
    public void clearAllOverlays() {
        // Clearing does not invalidate the view, so markers already drawn stay on screen until the
        // next redraw, such as after a drag or a new marker.
        overlays.clear();
    }

    // ---- listeners ----

    @Override
    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    @Override
    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    @Override
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    @Override
    public void addOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallbacks.add(callback);
        if (loaded) {
            handler.post(callback::onMapLoaded);
        }
    }

    @Override
    public void addTencentMapGestureListener(TencentMapGestureListener listener) {
        gestureListeners.add(listener);
    }

    // ---- flags ----

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void setMapStyle(int style) {
        // The style, and the building, POI and indoor flags below, are only stored and change
        // nothing on screen. setLogoPositionWithMargin likewise has an empty body.
        mapStyle = style;
    }

    @Override
    public UiSettings getUiSettings() {
        return this;
    }

    @Override
    public boolean isBuildingEnable() {
        return buildingEnable;
    }

    @Override
    public void setBuildingEnable(boolean enable) {
        buildingEnable = enable;
    }

    @Override
    public boolean isPoisEnabled() {
        return poisEnabled;
    }

    @Override
    public void setPoisEnabled(boolean enable) {
        poisEnabled = enable;
    }

    @Override
    public boolean isIndoorEnabled() {
        return indoorEnabled;
    }

    @Override
    public void setIndoorEnabled(boolean enable) {
        indoorEnabled = enable;
    }

    @Override
    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Turning the location layer on activates the location source, as the engine does. */
    @Override
    public void setMyLocationEnabled(boolean enable) {
        if (enable == myLocationEnabled) return;
        myLocationEnabled = enable;
        if (locationSource != null) {
            if (enable) {
                // The listener handed to the source discards every location, so no location is
                // ever shown on the map, unlike the SDK's location layer.
                locationSource.activate(location -> { });
            } else {
                locationSource.deactivate();
            }
        }
    }

    @Override
    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    @Override
    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    @Override
    public void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (source != null && myLocationEnabled) {
            source.activate(location -> { });
        }
    }

    @Override
    public boolean isRotateGesturesEnabled() {
        return rotateGestures;
    }

    @Override
    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    @Override
    public boolean isTiltGesturesEnabled() {
        return tiltGestures;
    }

    @Override
    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    @Override
    public boolean isIndoorLevelPickerEnabled() {
        return indoorLevelPicker;
    }

    @Override
    public void setIndoorLevelPickerEnabled(boolean enabled) {
        indoorLevelPicker = enabled;
    }

    @Override
    public boolean isScaleViewEnabled() {
        return scaleView;
    }

    @Override
    public void setScaleViewEnabled(boolean enabled) {
        scaleView = enabled;
    }

    @Override
    public void setLogoPositionWithMargin(int position, int top, int bottom, int left, int right) {
    }

    // ---- overlay objects ----

    private final class MarkerImpl implements Marker {
        private final String id;
        private LatLng position;
        private BitmapDescriptor icon;
        private Object tag;
        private boolean visible = true;
        private int zIndex;
        private int level;
        private float rotation;
        private Animation animation;
        private float anchorU = 0.5f;
        private float anchorV = 1f;

        @Override
        public int getWidth(android.content.Context context) {
            android.graphics.Bitmap bitmap = icon == null ? null : icon.getBitmap(context);
            return bitmap == null ? 0 : bitmap.getWidth();
        }

        @Override
        public int getHeight(android.content.Context context) {
            android.graphics.Bitmap bitmap = icon == null ? null : icon.getBitmap(context);
            return bitmap == null ? 0 : bitmap.getHeight();
        }

        MarkerImpl(String id, MarkerOptions options) {
            this.id = id;
            this.position = options.getPosition();
            this.icon = options.getIcon();
            this.tag = options.getTag();
            this.zIndex = (int) options.getZIndex();
            this.anchorU = options.getAnchorU();
            this.anchorV = options.getAnchorV();
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public void remove() {
            overlays.remove(this);
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public void setPosition(LatLng position) {
            // The marker setters and remove do not invalidate the view, so a change shows only at
            // the next redraw. The SDK updates the marker on screen right away.
            this.position = position;
        }

        @Override
        public boolean isVisible() {
            return visible;
        }

        @Override
        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        @Override
        public void setIcon(BitmapDescriptor icon) {
            this.icon = icon;
        }

        @Override
        public void setZIndex(int zIndex) {
            this.zIndex = zIndex;
        }

        @Override
        public Object getTag() {
            return tag;
        }

        @Override
        public void setTag(Object tag) {
            this.tag = tag;
        }

        @Override
        public void setLevel(int level) {
            this.level = level;
        }

        @Override
        public void setRotation(float rotation) {
            // Rotation is stored and returned, but drawnAt and draw ignore it, so the icon is
            // never turned; level is likewise only stored.
            this.rotation = rotation;
        }

        @Override
        public float getRotation() {
            return rotation;
        }

        @Override
        public void setAnimation(Animation animation) {
            this.animation = animation;
        }

        @Override
        public boolean startAnimation() {
            if (animation == null) return false;
            startAnimation(animation);
            return true;
        }

        /** A translation ends with the marker at its target; other animations leave it as it is. */
        @Override
        public void startAnimation(Animation animation) {
            Runnable end = null;
            if (animation instanceof TranslateAnimation) {
                LatLng to = ((TranslateAnimation) animation).mTargetLatLng;
                end = () -> position = to;
            }
            BaseAnimation.run(animation, end);
        }
    }

    private final class PolylineImpl implements Polyline {
        private final String id;
        private final List<LatLng> points;
        private boolean visible = true;

        PolylineImpl(String id, List<LatLng> points) {
            this.id = id;
            this.points = new ArrayList<>(points);
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public void remove() {
            overlays.remove(this);
        }

        @Override
        public List<LatLng> getPoints() {
            return points;
        }

        @Override
        public boolean isVisible() {
            return visible;
        }

        @Override
        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        @Override
        public void startAnimation(Animation animation) {
            BaseAnimation.run(animation, null);
        }
    }

    private final class GroundOverlayImpl implements GroundOverlay {
        private final String id;
        private LatLng position;
        private int level;
        private boolean visible;

        GroundOverlayImpl(String id, GroundOverlayOptions options) {
            this.id = id;
            this.position = options.getPosition();
            this.level = options.getLevel();
            this.visible = options.isVisible();
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public void remove() {
            overlays.remove(this);
        }

        @Override
        public void setPosition(LatLng position) {
            this.position = position;
        }

        @Override
        public void setLevel(int level) {
            this.level = level;
        }

        @Override
        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }

    private final class CustomLayerImpl implements CustomLayer {
        private final String id;

        CustomLayerImpl(String id) {
            this.id = id;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public void remove() {
            overlays.remove(this);
        }
    }
}
