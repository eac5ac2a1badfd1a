// Stand-in for the marker clustering utilities of the Tencent map SDK (vector utils), which come
// with its native map engine. Clustering is done here in plain Java, synchronously.
package com.tencent.tencentmap.mapsdk.vector.utils.clustering;

import android.content.Context;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> implements TencentMap.OnCameraChangeListener, TencentMap.OnMarkerClickListener {
    private final TencentMap map;
    private final List<T> items = new ArrayList<>();
    private NonHierarchicalDistanceBasedAlgorithm<T> algorithm;
    private DefaultClusterRenderer<T> renderer;
    private boolean clusterEnabled = true;
    private float lastZoom = -1f;
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> itemClickListener;

    /**
     * No renderer is made here, and context is only handed to the algorithm, so until setRenderer
     * is called cluster() groups items without adding any marker and onMarkerClick returns false.
     */
    public ClusterManager(Context context, TencentMap map) {
        this.map = map;
        this.algorithm = new NonHierarchicalDistanceBasedAlgorithm<>(context);
    }

    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    public void clearItems() {
        items.clear();
    }

    /** Groups the items for the current zoom and hands the groups to the renderer. */
    public void cluster() {
        // Runs on the calling thread and is done before returning; the zoom is stored so that
        // onCameraChangeFinished skips a pass when the zoom has not changed.
        float zoom = map.getCameraPosition().zoom;
        lastZoom = zoom;
        Set<Cluster<T>> clusters = clusterEnabled
                ? algorithm.getClusters(items, zoom)
                : NonHierarchicalDistanceBasedAlgorithm.singles(items);
        if (renderer != null) {
            renderer.render(clusters);
        }
    }

    /** Clustering runs synchronously, so there is never a pending pass to cancel. */
    public void cancel() {
    }

    public NonHierarchicalDistanceBasedAlgorithm<T> getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(NonHierarchicalDistanceBasedAlgorithm<T> algorithm) {
        this.algorithm = algorithm;
    }

    public DefaultClusterRenderer<T> getRenderer() {
        return renderer;
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public boolean isClusterEnabled() {
        return clusterEnabled;
    }

    public void setClusterEnabled(boolean enabled) {
        this.clusterEnabled = enabled;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        this.clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    /**
     * Empty here, so camera moves still in progress never regroup.
     */
    @Override
    public void onCameraChange(CameraPosition position) {
    }

    /** Groups again when the zoom has changed since the last pass. */
    @Override
    public void onCameraChangeFinished(CameraPosition position) {
        if (position != null && position.zoom != lastZoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (renderer == null) return false;
        T item = renderer.getClusterItem(marker);
        if (item != null) {
            return itemClickListener != null && itemClickListener.onClusterItemClick(item);
        }
        Cluster<T> cluster = renderer.getCluster(marker);
        return cluster != null && clusterClickListener != null && clusterClickListener.onClusterClick(cluster);
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }
}
