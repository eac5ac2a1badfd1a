/*
 * Holds an immutable, possibly null Integer count exposed through a getter.
 */
package app.map.cluster;

public final class ClusterIndex {
    public final Integer count;

    public ClusterIndex(Integer count) {
        this.count = count;
    }

    public final Integer getCount() {
        return this.count;
    }
}
