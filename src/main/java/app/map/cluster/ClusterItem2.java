/*
 * Wraps one ClusterBean; the constructor rejects null through a Kotlin parameter check, and the
 * getter returns that same reference.
 */
package app.map.cluster;

import com.torbetix.app.map.widget.ClusterBean;

import kotlin.jvm.internal.Intrinsics;

public final class ClusterItem2 {
    public final ClusterBean clusterBean;

    public ClusterItem2(ClusterBean clusterBean) {
        Intrinsics.checkNotNullParameter(clusterBean, "clusterBean");
        this.clusterBean = clusterBean;
    }

    public final ClusterBean getClusterBean() {
        return this.clusterBean;
    }
}
