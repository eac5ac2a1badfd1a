package app.util;

/**
 * Segment between two points of a fence, with lat as x and lng as y: the line through it is
 * y = slope * x + intercept unless it is vertical (both ends at the same lat).
 */
public final class LineSegment {
    public final Point2 start;
    public final Point2 end;

    public LineSegment(Point2 start, Point2 end) {
        this.start = start;
        this.end = end;
    }

    public final Point2 getStart() {
        return this.start;
    }

    public final Point2 getEnd() {
        return this.end;
    }

    public final boolean isVertical() {
        return this.start.lat == this.end.lat;
    }

    public final double getSlope() {
        return (this.end.lng - this.start.lng) / (this.end.lat - this.start.lat);
    }

    public final double getIntercept() {
        return this.start.lng - getSlope() * this.start.lat;
    }

    /**
     * Whether a point of the line lies between the two ends (ends included).
     */
    public final boolean contains(Point2 point) {
        return point.lat >= Math.min(this.start.lat, this.end.lat) && point.lat <= Math.max(this.start.lat, this.end.lat)
                && point.lng >= Math.min(this.start.lng, this.end.lng) && point.lng <= Math.max(this.start.lng, this.end.lng);
    }
}
