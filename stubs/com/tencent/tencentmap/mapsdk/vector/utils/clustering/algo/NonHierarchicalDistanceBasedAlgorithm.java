// Stand-in for the marker clustering utilities of the Tencent map SDK (vector utils), which come
// with its native map engine. Clustering is done here in plain Java, synchronously.
package com.tencent.tencentmap.mapsdk.vector.utils.clustering.algo;

import android.content.Context;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.Cluster;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Greedy grouping: each item not yet taken collects the free items within the distance. */
public class NonHierarchicalDistanceBasedAlgorithm<T extends ClusterItem> {
    private final float density;
    private int maxDistanceDp = 100;

    public NonHierarchicalDistanceBasedAlgorithm(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public void setMaxDistanceAtZoom(int maxDistanceDp) {
        this.maxDistanceDp = maxDistanceDp;
    }

    public Set<Cluster<T>> getClusters(Collection<T> items, float zoom) {
        // World size in pixels at this zoom, used unrounded: at zoom 10 it is 256 × 1024 = 262144,
        // and the 100 dp limit at density 2 gives 200 px, so an item joins a seed when both its x
        // and y gaps are at most 200 px, a square rather than a circle.
        double scale = 256 * Math.pow(2, zoom);
        double maxDistance = maxDistanceDp * density;
        List<T> free = new ArrayList<>(items);
        Set<Cluster<T>> clusters = new LinkedHashSet<>();
        while (!free.isEmpty()) {
            T seed = free.remove(0);
            double[] s = project(seed.getPosition(), scale);
            List<T> members = new ArrayList<>();
            members.add(seed);
            for (int i = free.size() - 1; i >= 0; i--) {
                double[] p = project(free.get(i).getPosition(), scale);
                if (Math.abs(p[0] - s[0]) <= maxDistance && Math.abs(p[1] - s[1]) <= maxDistance) {
                    members.add(free.remove(i));
                }
            }
            clusters.add(new StaticCluster<>(seed.getPosition(), members));
        }
        return clusters;
    }

    /** One cluster per item, for when clustering is switched off. */
    public static <T extends ClusterItem> Set<Cluster<T>> singles(Collection<T> items) {
        Set<Cluster<T>> clusters = new LinkedHashSet<>();
        for (T item : items) {
            List<T> one = new ArrayList<>();
            one.add(item);
            clusters.add(new StaticCluster<>(item.getPosition(), one));
        }
        return clusters;
    }

    private static double[] project(LatLng latLng, double scale) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        double x = (latLng.longitude + 180) / 360 * scale;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale;
        return new double[]{x, y};
    }

    private static final class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final LatLng position;
        private final List<T> items;

        StaticCluster(LatLng position, List<T> items) {
            this.position = position;
            this.items = items;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
