package app.map.event;

import com.torbetix.app.map.widget.ClusterBean;

/**
 * A marker of the map tab was tapped; marker.position is its index in the tab's list.
 */
public final class MarkerClickEvent {
    public final ClusterBean marker;

    public MarkerClickEvent(ClusterBean marker) {
        this.marker = marker;
    }

    public final ClusterBean getMarker() {
        return this.marker;
    }
}
