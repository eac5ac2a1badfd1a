package app.util;

/**
 * A point of a polygon fence: lat as x, lng as y.
 */
public final class Point2 {
    public double lat;
    public double lng;

    public Point2(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
